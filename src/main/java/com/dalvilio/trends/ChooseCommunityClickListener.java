/*
 * Handles a click on the map popup. It finishes the current search activity and opens
 * ChooseCommunityActivity, passing the uid, uname and password extras along with the whole
 * nearbyCommunities array from the last search.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

class ChooseCommunityClickListener implements View.OnClickListener {
	final CommunitySearchListener parent;

	ChooseCommunityClickListener(CommunitySearchListener l) {
		this.parent = l;
	}

	@Override
	public void onClick(View v) {
		parent.activity.finish();
		Intent intent = new Intent(parent.activity,
				ChooseCommunityActivity.class);
		intent.putExtra("uid", parent.activity.uid);
		intent.putExtra("communityBeans", parent.activity.nearbyCommunities);
		intent.putExtra("uname", parent.activity.uname);
		intent.putExtra("password", parent.activity.password);
		parent.activity.startActivity(intent);
	}
}
