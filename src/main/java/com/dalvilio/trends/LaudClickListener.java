/*
 * Forwards a like tap, with its row position, to the adapter's listener.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 点赞
 */
class LaudClickListener extends MoodRowClickListener {
	LaudClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onLikeClick(position);
	}
}
