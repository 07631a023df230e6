/*
 * Starts an update check from the settings screen on every tap, using a new UpdateManager each
 * time.
 */
package com.dalvilio.trends;

import android.view.View;

import com.dalvilio.im.update.UpdateManager;

class CheckUpdateClickListener implements View.OnClickListener {
	final LCSettingsActivity activity;

	CheckUpdateClickListener(LCSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UpdateManager(activity).checkUpdate(true);
	}
}
