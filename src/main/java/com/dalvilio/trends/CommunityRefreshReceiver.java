/*
 * Reloads the community feed whenever this broadcast arrives. Nothing in the intent is read, so
 * any matching broadcast triggers a full reload.
 */
package com.dalvilio.trends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A mood was published: reload the feed.
 */
class CommunityRefreshReceiver extends BroadcastReceiver {
	final CommunityFragment fragment;

	CommunityRefreshReceiver(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshMoods();
	}
}
