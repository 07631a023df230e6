/*
 * Copies the anonymous switch's state into PublishActivity.anonymous on every change, so the field
 * follows the switch.
 */
package com.dalvilio.trends;

import android.widget.CompoundButton;

/**
 * 匿名开关
 */
class AnonymousToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PublishActivity activity;

	AnonymousToggleListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.anonymous = isChecked;
	}
}
