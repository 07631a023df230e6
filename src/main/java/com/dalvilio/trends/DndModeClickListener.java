/*
 * Persists the notdisturb preference through PreferenceSwitchListener, driven by the check box's
 * click.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalvilio.im.R;

/**
 * The do-not-disturb row is a check box; its saved state is shown when the screen opens.
 */
class DndModeClickListener extends PreferenceSwitchListener implements View.OnClickListener {

	DndModeClickListener(LCSettingsActivity activity) {
		// Building this listener also sets the check box from the preferences, so the settings
		// layout must be in place first.
		super(activity, "notdisturb");
		((CheckBox) activity.findViewById(R.id.setting_layout_notification_dnd_mode_row))
				.setChecked(activity.preferences.getBoolean("notdisturb", false));
	}

	@Override
	public void onClick(View v) {
		// The click has already toggled the box, so isChecked is the new state passed on.
		onCheckedChanged((CompoundButton) v, ((CompoundButton) v).isChecked());
	}
}
