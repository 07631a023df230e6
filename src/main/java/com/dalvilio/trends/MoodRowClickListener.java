/*
 * Base for mood-row listeners: holds the adapter and the row position fixed when the listener was
 * made.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * A click on a part of the mood row at position.
 */
abstract class MoodRowClickListener implements View.OnClickListener {
	final MoodListAdapter adapter;
	final int position;

	MoodRowClickListener(MoodListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
