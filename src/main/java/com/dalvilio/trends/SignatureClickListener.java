/*
 * Opens ModifyPersonalMsgActivity for the signature; "enter" 1 tells it apart from the nickname
 * edit, which sends 0.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

/**
 * 个性签名点击监听器
 */
class SignatureClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	SignatureClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ModifyPersonalMsgActivity.class)
				.putExtra("title", "修改个性签名").putExtra("hint", "请输入个性签名").putExtra("enter", 1));
	}
}
