/*
 * Sends a tap on a mood's comment area to the adapter's listener with the row position.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 评论区: opens the mood with its comments.
 */
class CommentAreaClickListener extends MoodRowClickListener {
	CommentAreaClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		// This is the same call a row tap makes.
		adapter.listener.onMoodClick(position);
	}
}
