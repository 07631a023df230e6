/*
 * Hides the new-moods banner and reloads the community feed.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * The empty view and the new-moods banner reload the feed; the banner goes away.
 */
class CommunityEmptyClickListener implements View.OnClickListener {
	final CommunityFragment fragment;

	CommunityEmptyClickListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The banner is hidden before the reload starts, so it goes away whether or not the reload
		// succeeds.
		fragment.newMoodsLayout.setVisibility(View.GONE);
		fragment.refreshMoods();
	}
}
