/*
 * Passes a tapped grid image's row and image indexes, read from tags on the clicked view, to the
 * adapter's listener.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;

/**
 * 多图点击
 */
class NineGridClickListener implements View.OnClickListener {
	final MoodListAdapter adapter;

	NineGridClickListener(MoodListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag(R.id.key_picpostion);
		int j = (Integer) v.getTag(R.id.key_tagi);
		adapter.listener.onPhotoClick(i, j);
	}
}
