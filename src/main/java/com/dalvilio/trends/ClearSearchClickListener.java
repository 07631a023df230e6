/*
 * Puts the search screen back into keyword entry by resetting the field and replacing the button's
 * listener.
 */
package com.dalvilio.trends;

import android.view.View;

/**
 * Starts a new keyword search: empties the field and lets it take the keyboard, and the button
 * searches again instead of confirming the community on the map.
 */
class ClearSearchClickListener implements View.OnClickListener {
	final SearchCommunityActivity activity;

	ClearSearchClickListener(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
		// The field is made focusable in touch mode before requestFocus, since a view that cannot
		// take focus refuses it.
		activity.searchEdit.setFocusableInTouchMode(true);
		activity.searchEdit.requestFocus();
		// A view keeps one click listener, so this replaces the confirm action.
		activity.searchButton.setOnClickListener(new SearchClickListener(activity));
	}
}
