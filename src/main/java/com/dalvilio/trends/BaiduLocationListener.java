/*
 * Handles location fixes for the community search screen. It stops the client, then hands the city
 * and coordinates to the activity.
 */
package com.dalvilio.trends;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Takes the first fix of each start: its city for keyword searches, and a search for communities
 * around it.
 */
class BaiduLocationListener implements BDLocationListener {
	final SearchCommunityActivity activity;

	BaiduLocationListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Later fixes would search again and clear the keyword being typed.
		activity.locationClient.stop();
		activity.city = location.getCity();
		// The coordinates go in latitude-then-longitude order, the order searchNearby takes.
		activity.searchNearby(location.getLatitude(), location.getLongitude());
	}
}
