package com.dalvilio.im.ui.activity;

import android.widget.Toast;

import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.trends.core.http.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Saved interests close the screen with RESULT_OK; a logged-in user is replaced by the one the
 * server sends back, so the profile shows the new interests.
 */
class SaveResultCallback extends JsonHttpResponseHandler {

	final FavoriteSelectActivity activity;

	SaveResultCallback(FavoriteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			LoginManager manager = LoginManager.getInstance();
			if (manager != null && manager.getLoginUser() != null) {
				manager.setLoginUser(new Gson().fromJson(response.optJSONObject("user").toString(), User.class));
			}
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			activity.setResult(FavoriteSelectActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
