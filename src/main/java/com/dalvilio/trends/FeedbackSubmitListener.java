/*
 * Sends the feedback text and contact details to the server.
 */
package com.dalvilio.trends;

import android.view.View;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;

/**
 * 提交反馈
 */
class FeedbackSubmitListener implements View.OnClickListener {
	final LCFeedbackActivity activity;

	FeedbackSubmitListener(LCFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The user id comes from AppConfig, not the account manager. The reply handler is given
		// this listener.
		MoodApi.feedback(AppConfig.userId, activity.contentInput.getText().toString(),
				activity.contactInput.getText().toString(), new FeedbackResponseHandler(this));
	}
}
