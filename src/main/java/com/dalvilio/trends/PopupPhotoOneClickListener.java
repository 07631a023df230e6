/*
 * Closes the row popup first, then runs LaudClickListener's like handling for the same position.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * 弹窗第一项: like.
 */
class PopupPhotoOneClickListener extends LaudClickListener {
	PopupPhotoOneClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		super.onClick(v);
	}
}
