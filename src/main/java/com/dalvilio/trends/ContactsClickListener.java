/*
 * Handles clicks on the contacts screen. The title bar's right button hands the chosen contacts
 * back through the activity, and every other view is ignored.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;

/**
 * 联系人列表的监听器
 */
class ContactsClickListener implements View.OnClickListener {
	final ContactsActivity activity;

	ContactsClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 返回已经选中的内容
			case R.id.title_right_btn:
				activity.returnSelected();
				break;

			default:
				break;
		}
	}
}
