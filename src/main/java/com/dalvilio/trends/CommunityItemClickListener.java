/*
 * Turns a tap on a row of the community result list into a nearby search around that community's
 * latitude and longitude. position indexes activity.communities, the array the list's adapter was
 * built from.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityListSearchListener parent;
	CommunityItemClickListener(CommunityListSearchListener l) {
		this.parent = l;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.parent.activity.searchNearby(this.parent.activity.communities[position].getLatitude(),
				this.parent.activity.communities[position].getLontitude());
	}
}
