/*
 * Opens the detail of a tapped mood. The row position indexes activity.moods directly and is
 * passed along with the mood to openMoodInfo.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

class TopicTrendsItemClickListener implements AdapterView.OnItemClickListener {
	final TopicTrendsListActivity activity;
	TopicTrendsItemClickListener(TopicTrendsListActivity mtla) {
		this.activity = mtla;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openMoodInfo(activity.moods.get(position), position);
		
	}
}
