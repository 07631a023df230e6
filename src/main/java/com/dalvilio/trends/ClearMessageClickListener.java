/*
 * Forwards the clear-messages tap to MessageActivity.clearMessages, which does the work.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 清空消息监听器
 */
class ClearMessageClickListener implements View.OnClickListener {
	final MessageActivity activity;

	ClearMessageClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.clearMessages();
	}
}
