package com.dalvilio.trends;

import android.view.View;

/**
 * 长按内容: shows the like/comment popup under the content.
 */
class ContentLongClickListener implements View.OnLongClickListener {
	final MoodListAdapter adapter;

	ContentLongClickListener(MoodListAdapter adapter, int position) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.popupWindow.showAsDropDown(v);
		return true;
	}
}
