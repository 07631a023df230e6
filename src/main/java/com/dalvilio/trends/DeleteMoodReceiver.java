/*
 * Removes a deleted mood from the fragment's list by its id.
 */
package com.dalvilio.trends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 删除动态: MoodInfoActivity sends "del.mood.action" with the mood's "id".
 */
class DeleteMoodReceiver extends BroadcastReceiver {
	final BaseMoodListFragment fragment;

	DeleteMoodReceiver(BaseMoodListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the id extra is missing, removeMood receives null.
		fragment.removeMood(intent.getStringExtra("id"));
	}
}
