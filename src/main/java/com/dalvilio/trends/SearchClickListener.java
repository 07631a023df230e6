/*
 * Forwards the search button's click to SearchCommunityActivity.searchInCity; no state is kept
 * here.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * Searches the city for communities by the keyword typed in.
 */
class SearchClickListener implements View.OnClickListener {
	final SearchCommunityActivity activity;

	SearchClickListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onClick(View v) {
		activity.searchInCity();
	}
}
