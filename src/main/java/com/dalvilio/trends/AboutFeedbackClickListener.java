/*
 * A FeedbackClickListener bound to the about screen that adds nothing of its own.
 */
package com.dalvilio.trends;

class AboutFeedbackClickListener extends FeedbackClickListener {

	AboutFeedbackClickListener(AboutActivity activity) {
		super(activity);
	}
}
