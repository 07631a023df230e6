/*
 * Passes a tapped row's position to CommunityFragment.onMoodClick.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped row opens that mood.
 */
class CommunityMoodClickListener implements AdapterView.OnItemClickListener {
	final CommunityFragment fragment;

	CommunityMoodClickListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the AdapterView's position, which counts any header views the list has.
		fragment.onMoodClick(position);
	}
}
