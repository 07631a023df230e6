/*
 * Writes each switch change at once as a boolean under key in the activity's preferences;
 * subclasses only choose the key.
 */
package com.dalvilio.trends;

import android.widget.CompoundButton;

/**
 * Saves a switch of the settings screen under its key.
 */
class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final LCSettingsActivity activity;
	private final String key;

	PreferenceSwitchListener(LCSettingsActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// commit writes synchronously, so the value is stored before this returns.
		activity.preferences.edit().putBoolean(key, isChecked).commit();
	}
}
