/*
 * A ScreenClickListener that opens LCFeedbackActivity from any Activity.
 */
package com.dalvilio.trends;

import android.app.Activity;

class FeedbackClickListener extends ScreenClickListener {

	FeedbackClickListener(Activity activity) {
		super(activity, LCFeedbackActivity.class);
	}
}
