/*
 * Routes clicks on the comment screen. Only the title bar's right button reacts, by asking the
 * activity to validate the entered comment; other views are ignored.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;

/**
 * 评论界面点击监听器
 */
class CommentClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_btn:
			activity.validateContent();
			break;

		default:
			break;
		}
	}
}
