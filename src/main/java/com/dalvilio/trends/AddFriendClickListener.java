/*
 * Searches for a user from the add-friend screen by sending the typed keyword to the search API,
 * with a handler that receives this listener.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.Toast;

import com.dalvilio.trends.common.api.MoodApi;

/**
 * 添加好友点击监听器
 */
class AddFriendClickListener implements View.OnClickListener {
	final AddNewFriendActivity activity;

	AddFriendClickListener(AddNewFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String keyword = activity.searchInput.getText().toString();
		// Only a zero-length string is rejected, so text made only of spaces is still sent.
		if (keyword.isEmpty()) {
			Toast.makeText(activity, "请输入用户的手机号或邻舍号进行搜索", Toast.LENGTH_SHORT).show();
		} else {
			MoodApi.searchUser(keyword, new SearchFriendResponseHandler(this));
		}
	}
}
