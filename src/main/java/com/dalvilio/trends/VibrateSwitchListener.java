/*
 * Stores the switch state as boolean preference "vibrate" through PreferenceSwitchListener.
 */
package com.dalvilio.trends;

class VibrateSwitchListener extends PreferenceSwitchListener {

	VibrateSwitchListener(LCSettingsActivity activity) {
		super(activity, "vibrate");
	}
}
