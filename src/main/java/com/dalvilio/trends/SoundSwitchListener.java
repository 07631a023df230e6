/*
 * Stores the switch state as boolean preference "sound" through PreferenceSwitchListener.
 */
package com.dalvilio.trends;

class SoundSwitchListener extends PreferenceSwitchListener {

	SoundSwitchListener(LCSettingsActivity activity) {
		super(activity, "sound");
	}
}
