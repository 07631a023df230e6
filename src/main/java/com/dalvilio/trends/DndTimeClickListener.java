/*
 * Runs two time pickers in sequence, using the start field to tell the first callback from the
 * second. Both times are stored under their keys only after the second choice.
 */
package com.dalvilio.trends;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalvilio.im.R;

/**
 * Asks for the start, then the end of the do-not-disturb period, saves and shows them.
 */
class DndTimeClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
	final LCSettingsActivity activity;
	/**
	 * Holds the chosen start while the end dialog is open. Null means the next onTimeSet is the
	 * start.
	 */
	private String start;

	DndTimeClickListener(LCSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reset here so a pair left unfinished earlier does not make the first pick count as the
		// end.
		start = null;
		ask("notdisturb_start_time", "22:00", "免打扰开始时间");
	}

	private void ask(String key, String def, String title) {
		// Saved times use the HH:mm format. The default applies when nothing is saved yet.
		String[] time = activity.preferences.getString(key, def).split(":");
		TimePickerDialog dialog = new TimePickerDialog(activity, this, Integer.parseInt(time[0]),
				Integer.parseInt(time[1]), true);
		dialog.setTitle(title);
		dialog.show();
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		// Example: hour 7 and minute 5 give 07:05, the same format ask later splits on the colon.
		String time = String.format("%02d:%02d", hour, minute);
		if (start == null) {
			start = time;
			ask("notdisturb_end_time", "08:00", "免打扰结束时间");
			return;
		}
		// Both keys are written only after the second pick. Cancelling the end dialog leaves the
		// saved pair unchanged.
		activity.preferences.edit().putString("notdisturb_start_time", start)
				.putString("notdisturb_end_time", time).commit();
		((TextView) activity.findViewById(R.id.setting_tv_dnd_time)).setText(start + "-" + time);
	}
}
