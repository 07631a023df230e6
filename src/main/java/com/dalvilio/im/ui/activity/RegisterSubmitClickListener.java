package com.dalvilio.im.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.dalvilio.trends.common.api.MoodApi;

import java.io.FileNotFoundException;

/**
 * Checks that every field is filled in and sends the register request, which registerCallback
 * answers.
 */
class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.usernameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		String nickname = activity.nicknameInput.getText().toString();
		String tip = phone.equals("") ? "请填写手机号" : password.equals("") ? "请填写密码"
				: nickname.equals("") ? "请填写昵称" : activity.codeInput.getText().toString().equals("") ? "请填写收到的验证码" : null;
		if (tip != null) {
			Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.username = phone;
		activity.password = password;
		activity.registerButton.setEnabled(false);
		try {
			MoodApi.register(phone, password, nickname, activity.sex, activity.avatarPath, activity.registerCallback);
		} catch (FileNotFoundException e) {
			activity.registerButton.setEnabled(true);
			Toast.makeText(activity, "头像文件不存在", Toast.LENGTH_SHORT).show();
		}
	}
}
