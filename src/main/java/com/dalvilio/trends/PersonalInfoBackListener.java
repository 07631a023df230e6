/*
 * Finishes PersonalInfoActivity when its back view is clicked; nothing is saved or returned.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 个人信息返回监听器
 */
class PersonalInfoBackListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	PersonalInfoBackListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
