/*
 * Binds a settings switch to the preference key auto_image through PreferenceSwitchListener.
 */
package com.dalvilio.trends;

class AutoImageSwitchListener extends PreferenceSwitchListener {

	AutoImageSwitchListener(LCSettingsActivity activity) {
		super(activity, "auto_image");
	}
}
