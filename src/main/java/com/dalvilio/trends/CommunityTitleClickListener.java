/*
 * Scrolls the community feed back to its first row when the title is tapped.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 点击标题: back to the top of the feed.
 */
class CommunityTitleClickListener implements View.OnClickListener {
	final CommunityFragment fragment;

	CommunityTitleClickListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
