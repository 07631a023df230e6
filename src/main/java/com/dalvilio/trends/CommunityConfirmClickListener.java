/*
 * On click, sends the first community of the last nearby search, with its address, name and
 * coordinates, to MoodApi.setCommunity. The activity's responseHandler receives the reply. Index 0
 * is the same POI the map popup shows.
 */
package com.dalvilio.trends;

import android.view.View;

import com.dalvilio.trends.bean.CommunityBean;
import com.dalvilio.trends.common.api.MoodApi;

class CommunityConfirmClickListener implements View.OnClickListener {
	final CommunitySearchListener parent;
	CommunityConfirmClickListener(CommunitySearchListener l) {
		this.parent = l;
	}
	@Override
	public void onClick(View v) {
		CommunityBean cb = parent.activity.nearbyCommunities[0];
		MoodApi.setCommunity(parent.activity.uid, cb.getAddress(), cb.getName(),
				cb.getLontitude(), cb.getLatitude(), parent.activity.responseHandler);
	}
}
