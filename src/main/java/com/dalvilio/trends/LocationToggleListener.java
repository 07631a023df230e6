/*
 * Shows or hides the address and sets what is sent with the mood.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 位置开关: on shows the last located address and sends it with the mood.
 */
class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PublishActivity activity;

	LocationToggleListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.locationText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		// Off clears location so nothing is sent. On copies the shown text, which LocationReceiver
		// keeps current.
		activity.location = isChecked ? activity.locationText.getText().toString() : "";
	}
}
