/*
 * Returns from the choose screen to the search screen, carrying the same account details.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

/**
 * The search screen was closed on the way here, so going back opens it again.
 */
class ChooseCommunityBackClickListener implements View.OnClickListener {
	final ChooseCommunityActivity activity;

	ChooseCommunityBackClickListener(ChooseCommunityActivity cca) {
		this.activity = cca;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchCommunityActivity.class);
		// uid, uname and password are carried across, so the account being set up is not lost on
		// the way back.
		intent.putExtra("uid", activity.userId);
		intent.putExtra("uname", activity.userName);
		intent.putExtra("password", activity.password);
		activity.startActivity(intent);
		// The screen finishes after starting the next one, so back from the search screen does not
		// return here.
		activity.finish();
	}
}
