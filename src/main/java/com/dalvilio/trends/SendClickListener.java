/*
 * Passes the send button's click to PublishActivity.submit, which starts the publish.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 发送按钮的监听器
 */
class SendClickListener implements View.OnClickListener {
	final PublishActivity activity;

	SendClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
