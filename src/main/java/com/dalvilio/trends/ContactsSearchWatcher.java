/*
 * Filters the contacts list again on every edit of the search box.
 */
package com.dalvilio.trends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框的监听器
 */
class ContactsSearchWatcher implements TextWatcher {
	final ContactsActivity activity;

	ContactsSearchWatcher(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s holds the whole new text, so each keystroke filters against the full query rather than
		// just the change.
		activity.filterFriends(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
