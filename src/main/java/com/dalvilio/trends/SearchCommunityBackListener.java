/*
 * Finishes SearchCommunityActivity on click, going back to the previous screen.
 */
package com.dalvilio.trends;

import android.view.View;

class SearchCommunityBackListener implements View.OnClickListener {
	final SearchCommunityActivity activity;

	SearchCommunityBackListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
