package com.dalvilio.im.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.dalvilio.im.R;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A reset password closes the screen. A refused reset goes back to the phone and code step, so
 * that the code can be typed again.
 */
class ResetPasswordResponseHandler extends JsonHttpResponseHandler {

	final RetrievepwdActivity activity;

	ResetPasswordResponseHandler(RetrievepwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			Toast.makeText(activity, "密码已重置，请重新登录", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			showError(response.optString("msg"));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		showError("网络连接失败");
	}

	private void showError(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		activity.findViewById(R.id.reset_button).setEnabled(true);
		activity.codeLayout.setVisibility(View.GONE);
		activity.phoneLayout.setVisibility(View.VISIBLE);
	}
}
