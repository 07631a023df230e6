/*
 * Handles the server's reply to an avatar upload on the personal info screen.
 */
package com.dalvilio.trends;

import android.widget.Toast;

import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.trends.common.util.ImageHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 头像上传回调: shows the new avatar once the server keeps it.
 */
class AvatarUploadCallback extends JsonHttpResponseHandler {
	final PersonalInfoActivity activity;

	AvatarUploadCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The image path is read from the login user, not from this response. It therefore shows
		// whatever avatar URL that user holds once keepUser returns true.
		if (ModifyResponseHandler.keepUser(response)) {
			// The stored avatar URL is appended to a fixed service prefix to form the full
			// address.
			ImageHelper.display(activity.avatarImage, "http://www.app.example/service/upload/avatar"
					+ LoginManager.getInstance().getLoginUser().getAvatarUrl());
		} else {
			// A rejected upload shows the server's msg instead.
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// Network or HTTP failures show a fixed upload-failed message.
		Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
	}
}
