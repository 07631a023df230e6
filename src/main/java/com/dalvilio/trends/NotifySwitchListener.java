/*
 * Stores the switch state as boolean preference "notify" through PreferenceSwitchListener.
 */
package com.dalvilio.trends;

class NotifySwitchListener extends PreferenceSwitchListener {

	NotifySwitchListener(LCSettingsActivity activity) {
		super(activity, "notify");
	}
}
