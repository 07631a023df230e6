/*
 * Receives the JSON reply to the version check started by UpdateManager.checkUpdate and writes the
 * result back into that manager's shared fields. On failure it only logs and shows a toast,
 * leaving hasUpdate as it was. On success it parses the version code, url and release message and
 * sets hasUpdate, then always finishes by posting message 3 to the manager's handler, whatever the
 * outcome.
 */
package com.dalvilio.im.update;

import android.widget.Toast;

import com.dalvilio.im.R;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseHandler extends JsonHttpResponseHandler {

    final UpdateManager outerManager;

    UpdateResponseHandler(UpdateManager updateManager) {
        outerManager = updateManager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        LogUtil.debug("UpdateManager", "JsonHttpResponseHandler onFailure statusCode is:"
                + statusCode + ", response is: " + errorResponse);
        Toast.makeText(outerManager.context, R.string.faile_to_check_version,
                Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtil.debug("UpdateManager", "JsonHttpResponseHandler onSuccess statusCode is:"
                + statusCode + ", response is: " + response);
        super.onSuccess(statusCode, headers, response);

        if (JsonUtil.isValid(response)) {
            try {
                //获取当前软件版本
                int versionCode = outerManager.getVersionCode(outerManager.context);
                //获取服务器上的最新版本号
                int serverCode = response.getInt("vercode");
                String realseMsg = null;
                // All three fields are read before any put, so a missing key throws before
                // updateInfo changes, leaving earlier values in place.
                String downloadUrl = response.getString("url");
                // lastIndexOf returns -1 when there is no slash, so the whole url becomes the
                // name.
                String appName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                realseMsg = response.getString("releasemsg");
                LogUtil.debug("UpdateManager", "App url: " + downloadUrl + ", name: " + appName);
                outerManager.updateInfo.put("url", downloadUrl);
                outerManager.updateInfo.put("name", appName);
                outerManager.updateInfo.put("realseMsg", realseMsg);

                // E.g. a server code of 12 against an installed 11 is an update; an equal code is
                // not.
                if (serverCode > versionCode) {
                    outerManager.hasUpdate = true;
                } else {
                    outerManager.hasUpdate = false;
                }

            } catch (JSONException e) {
                outerManager.hasUpdate = false;
                e.printStackTrace();
            }
        } else {
            outerManager.hasUpdate = false;
        }
        // Sent on every success path, including invalid or unparsable replies, so the receiver
        // must check hasUpdate.
        outerManager.handler.sendEmptyMessage(3);
    }
}
