/*
 * Opens TopicTrendsListActivity with the parent description and parent id of the row's mood. The
 * mood is read from adapter.moods at click time, not when the listener was made.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

import com.dalvilio.trends.bean.MoodBean;

/**
 * 话题: opens the topic's moods.
 */
class TopicClickListener extends MoodRowClickListener {
	TopicClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		MoodBean mood = adapter.moods.get(position);
		adapter.context.startActivity(new Intent(adapter.context, TopicTrendsListActivity.class)
				.putExtra("parentDesc", mood.getParentContentDesc()).putExtra("parentId", mood.getParentId()));
	}
}
