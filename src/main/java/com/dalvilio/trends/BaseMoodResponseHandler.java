/*
 * A MoodFragmentResponseHandler fixed to one mode by its true flag.
 */
package com.dalvilio.trends;

/**
 * Replaces the fragment's moods with the first page it loads.
 */
class BaseMoodResponseHandler extends MoodFragmentResponseHandler {
	BaseMoodResponseHandler(BaseMoodListFragment fragment) {
		super(fragment, true);
	}
}
