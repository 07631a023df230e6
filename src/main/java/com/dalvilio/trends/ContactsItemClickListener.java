/*
 * Toggles a friend's selection flag on each tap and redraws the list.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

import com.dalvilio.trends.bean.FriendBean;

/**
 * 选中或取消选中一个好友
 */
class ContactsItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsActivity activity;

	ContactsItemClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendBean friend = (FriendBean) activity.adapter.getItem(position);
		// The flag lives on the FriendBean itself, so it lasts through scrolling for as long as
		// the adapter holds the same objects.
		friend.setSec(!friend.isSec());
		// Redraws the rows so the new check state shows.
		activity.adapter.notifyDataSetChanged();
	}
}
