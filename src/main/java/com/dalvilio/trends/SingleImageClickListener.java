/*
 * Reports picture index 0 of its row to the adapter's listener, since the row shows a single
 * image.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 单张图片: opens it full screen.
 */
class SingleImageClickListener extends MoodRowClickListener {
	SingleImageClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPhotoClick(position, 0);
	}
}
