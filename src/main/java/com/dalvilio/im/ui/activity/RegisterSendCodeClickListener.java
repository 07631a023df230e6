package com.dalvilio.im.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dalvilio.trends.common.api.MoodApi;

/**
 * Sends a code to the phone number typed in; the button waits until the code has gone out.
 */
class RegisterSendCodeClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.usernameInput.getText().toString();
		if (phone.equals("")) {
			Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		v.setEnabled(false);
		MoodApi.sendCode(phone, new SendCodeResponseHandler(activity, (Button) v));
	}
}
