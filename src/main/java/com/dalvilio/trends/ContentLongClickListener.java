/*
 * Shows the shared like/comment popup for one mood row on long press.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;

/**
 * 长按内容: shows the like/comment popup under the content, its items acting on this row.
 */
class ContentLongClickListener implements View.OnLongClickListener {
	final MoodListAdapter adapter;
	final int position;

	ContentLongClickListener(MoodListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		View popup = adapter.popupWindow.getContentView();
		// All rows share one popup, so its two items are bound again on every long press to this
		// row's position. Otherwise they would act on whichever row was pressed before.
		popup.findViewById(R.id.photo_one).setOnClickListener(new PopupPhotoOneClickListener(adapter, position));
		popup.findViewById(R.id.photo_two).setOnClickListener(new PopupPhotoTwoClickListener(adapter, position));
		adapter.popupWindow.showAsDropDown(v);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
