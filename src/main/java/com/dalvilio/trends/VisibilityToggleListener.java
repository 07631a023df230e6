/*
 * Maps the switch to activity.visibility at every change, 0 when checked and 1 when not; the value
 * is only stored on the activity.
 */
package com.dalvilio.trends;

import android.widget.CompoundButton;

/**
 * 可见范围开关: on means friends only (0), off all neighbours (1).
 */
class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PublishActivity activity;

	VisibilityToggleListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.visibility = isChecked ? 0 : 1;
	}
}
