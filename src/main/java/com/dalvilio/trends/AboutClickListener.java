/*
 * Passes the settings screen and AboutActivity to ScreenClickListener, which holds all the
 * behaviour.
 */
package com.dalvilio.trends;

class AboutClickListener extends ScreenClickListener {

	AboutClickListener(LCSettingsActivity activity) {
		super(activity, AboutActivity.class);
	}
}
