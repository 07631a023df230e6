/*
 * Handles the server's reply to a send-code request. A success, as judged by JsonUtil.isSuccess,
 * starts a SendCodeTimer on the button and hands it to RetrievepwdActivity's progressDialog field.
 * A refused reply or a network failure re-enables the button and toasts the reason. With the
 * one-argument constructor, the button is read from the activity only when the reply arrives.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.dalvilio.im.ui.widget.SendCodeTimer;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Once the code has gone out, counts down on the send-code button; otherwise enables the button
 * again and says why.
 */
class SendCodeResponseHandler extends JsonHttpResponseHandler {

	final Activity activity;
	private final Button button;

	SendCodeResponseHandler(RetrievepwdActivity activity) {
		this(activity, null);
	}

	SendCodeResponseHandler(Activity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (!JsonUtil.isSuccess(response)) {
			showError(response.optString("msg"));
			return;
		}
		SendCodeTimer timer = new SendCodeTimer(button());
		timer.start();
		// Only RetrievepwdActivity keeps the timer; under any other activity it runs unreferenced.
		if (activity instanceof RetrievepwdActivity) {
			((RetrievepwdActivity) activity).progressDialog = timer;
		}
		Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		showError("网络连接失败");
	}

	// RetrievepwdActivity makes its handler before it looks its button up.
	private Button button() {
		return button != null ? button : ((RetrievepwdActivity) activity).sendCodeButton;
	}

	private void showError(String msg) {
		// The button must be non-null here; when no button was given, it comes from
		// sendCodeButton.
		button().setEnabled(true);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
