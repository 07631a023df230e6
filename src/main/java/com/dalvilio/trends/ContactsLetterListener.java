/*
 * Scrolls the contacts list to the first entry of the letter picked on the index bar.
 */
package com.dalvilio.trends;

import com.dalvilio.trends.ui.custmeview.SectionChangeListener;

/**
 * 字母监听器
 */
class ContactsLetterListener implements SectionChangeListener {
	final ContactsActivity activity;

	ContactsLetterListener(ContactsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The section must not be empty, since only its first character is looked up. A result of -1
	 * leaves the list where it is.
	 */
	@Override
	public void onSectionChanged(String section) {
		// 该字母首次出现的位置
		int position = activity.adapter.getPositionForSection(section.charAt(0));
		if (position != -1) {
			activity.friendListView.setSelection(position);
		}
	}
}
