/*
 * Shows each location fix's address on the publish screen.
 */
package com.dalvilio.trends;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果: the address is shown, and sent only while the location is switched on.
 */
class LocationReceiver implements BDLocationListener {
	final PublishActivity activity;

	LocationReceiver(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The text updates even while hidden, so switching location on later shows the latest
		// address.
		activity.locationText.setText(location.getAddrStr());
		if (activity.locationText.getVisibility() == View.VISIBLE) {
			activity.location = location.getAddrStr();
		}
	}
}
