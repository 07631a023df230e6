/*
 * Lets the user pick one of two radio options and keeps the choice in the static range field: 1
 * for the first button and 0 for the second. The value outlives this screen.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class VisibleRangeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private RadioButton r1, r2;
	public static int range = 1;

	@Override
	protected void initViews() {
		super.initViews();
		radioGroup = (RadioGroup) findViewById(R.id.group);
		// The listener is set before the saved choice is restored, so checking the second button
		// also runs onCheckedChanged, which sets range to 0 again.
		radioGroup.setOnCheckedChangeListener(this);

		r1 = (RadioButton) findViewById(R.id.r1);
		r2 = (RadioButton) findViewById(R.id.r2);

		if (range == 0) {
			r1.setChecked(false);
			r2.setChecked(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903075);
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.r1:
			range = 1;
			break;

		case R.id.r2:
			range = 0;
			break;
		}
	}
}
