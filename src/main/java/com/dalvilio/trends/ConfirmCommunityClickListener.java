/*
 * Sends the selected community to the server. The activity's responseHandler handles the reply.
 */
package com.dalvilio.trends;

import android.view.View;

import com.dalvilio.trends.bean.CommunityBean;
import com.dalvilio.trends.common.api.MoodApi;

/**
 * Binds the user to the community chosen in the list (the first one until another is tapped).
 */
class ConfirmCommunityClickListener implements View.OnClickListener {
	final ChooseCommunityActivity activity;

	ConfirmCommunityClickListener(ChooseCommunityActivity cca) {
		this.activity = cca;
	}

	@Override
	public void onClick(View v) {
		// selectedIndex must lie within communities, so an empty array has no valid selection.
		CommunityBean cb = activity.communities[activity.selectedIndex];
		// Longitude goes before latitude here, the order setCommunity takes.
		MoodApi.setCommunity(activity.userId, cb.getAddress(), cb.getName(),
				cb.getLontitude(), cb.getLatitude(), activity.responseHandler);
	}
}
