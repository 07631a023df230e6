/*
 * Handles the server's reply to the code check. On success it opens FavoriteSelectActivity for a
 * result and passes the activity's userId as the "uid" extra. A refused reply toasts the server's
 * "msg", and a network failure toasts a fixed message.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A verified code finishes the registration: the interests come next, with request code 2.
 */
class VerifyCodeResponseHandler extends JsonHttpResponseHandler {

	final RegisterActivity activity;

	VerifyCodeResponseHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			Intent intent = new Intent(activity, FavoriteSelectActivity.class);
			// The id is sent as a decimal String, so the receiver must read it with
			// getStringExtra.
			intent.putExtra("uid", Integer.toString(activity.userId));
			activity.startActivityForResult(intent, 2);
		} else {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
