/*
 * Closes the adapter's popup on any touch of a row. Returning false leaves the event to the row's
 * own click handling.
 */
package com.dalvilio.trends;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a row closes the popup; the row still gets its click.
 */
class MoodTouchListener implements View.OnTouchListener {
	final MoodListAdapter adapter;

	MoodTouchListener(MoodListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.popupWindow.dismiss();
		return false;
	}
}
