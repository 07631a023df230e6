/*
 * The tapped position indexes activity.users, so the list must show that same array. The request
 * pairs the current account's id with that user's uid and reports to AddFriendResponseHandler.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.common.api.MoodApi;

/**
 * 搜索结果点击监听器: adds the tapped user as a friend.
 */
class MyOnItemClickLintener implements AdapterView.OnItemClickListener {
	final AddNewFriendActivity activity;

	MyOnItemClickLintener(AddNewFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MoodApi.addFriend(AccountManager.getInstance().getUserId(), activity.users[position].getUid(),
				new AddFriendResponseHandler(activity));
	}
}
