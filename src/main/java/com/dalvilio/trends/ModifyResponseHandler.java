/*
 * Handles the server's reply to a profile change made in ModifyPersonalMsgActivity. onSuccess
 * passes the JSON to keepUser, which stores the returned user through LoginManager. On success it
 * shows a toast and closes the activity; otherwise it shows the server's msg. A transport failure
 * only shows a failure toast and leaves the activity open for another try.
 */
package com.dalvilio.trends;

import android.widget.Toast;

import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.trends.core.http.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改个人信息回调
 */
class ModifyResponseHandler extends JsonHttpResponseHandler {
	final ModifyPersonalMsgActivity activity;

	ModifyResponseHandler(ModifyPersonalMsgActivity activity) {
		this.activity = activity;
	}

	/** Keeps the user the server sent back as the logged-in user; false when the change was refused. */
	static boolean keepUser(JSONObject response) {
		if (!JsonUtil.isSuccess(response)) {
			return false;
		}
		// The logged-in user is replaced as a whole by the User that Gson builds from the reply's
		// "user" object.
		LoginManager.getInstance().setLoginUser(new Gson().fromJson(response.optJSONObject("user").toString(), User.class));
		return true;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (keepUser(response)) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
