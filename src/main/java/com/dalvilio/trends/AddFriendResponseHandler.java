/*
 * Reports the outcome of a friend request as a short toast.
 */
package com.dalvilio.trends;

import android.content.Context;
import android.widget.Toast;

import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 添加好友回调
 */
public class AddFriendResponseHandler extends JsonHttpResponseHandler {
	final Context context;

	public AddFriendResponseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			// A reply marked successful is read as carrying a friend object, and its nickname goes
			// into the confirmation.
			Toast.makeText(context, "已添加" + response.optJSONObject("friend").optString("nickname") + "为好友", Toast.LENGTH_SHORT).show();
		} else {
			// A reply the server marks as failed shows the server's own msg text.
			Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// Network or HTTP failures get a fixed message, whatever the error body holds.
		Toast.makeText(context, "添加好友失败", Toast.LENGTH_SHORT).show();
	}
}
