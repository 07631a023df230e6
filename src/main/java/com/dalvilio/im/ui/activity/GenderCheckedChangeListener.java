package com.dalvilio.im.ui.activity;

import android.widget.RadioGroup;

import com.dalvilio.im.R;

/**
 * Keeps the chosen gender: 0 男, 1 女.
 */
class GenderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final RegisterActivity activity;

	GenderCheckedChangeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.sex = checkedId == R.id.gender_female ? 1 : 0;
	}
}
