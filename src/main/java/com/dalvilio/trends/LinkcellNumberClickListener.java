/*
 * Opens the shared edit screen in mode 2 so the user can set the number.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

/**
 * 邻舍号点击监听器, set only while the user has no number.
 */
class LinkcellNumberClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	LinkcellNumberClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Title and hint travel as extras, which lets ModifyPersonalMsgActivity serve several
		// fields.
		activity.startActivity(new Intent(activity, ModifyPersonalMsgActivity.class)
				.putExtra("title", "设置邻舍号").putExtra("hint", "请输入邻舍号").putExtra("enter", 2));
	}
}
