/*
 * Reaches the activity through the AddFriendClickListener that sent the search. It replaces
 * activity.users, the adapter and the list's adapter with the parsed result.
 */
package com.dalvilio.trends;

import android.widget.Toast;

import com.dalvilio.trends.adapter.LaundUserAdapter;
import com.dalvilio.trends.bean.LaundUsersBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 搜索好友回调: lists the users found.
 */
class SearchFriendResponseHandler extends JsonHttpResponseHandler {
	final AddFriendClickListener holder;

	SearchFriendResponseHandler(AddFriendClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		AddNewFriendActivity activity = holder.activity;
		if (!JsonUtil.isSuccess(response)) {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		// users is set before the adapter is built, so MyOnItemClickLintener indexes the same
		// array the list shows.
		activity.users = new Gson().fromJson(response.optJSONArray("users").toString(), LaundUsersBean[].class);
		activity.adapter = new LaundUserAdapter(activity.users, activity);
		activity.resultList.setAdapter(activity.adapter);
		// An empty array still replaces and clears the old list before the toast.
		if (activity.users.length == 0) {
			Toast.makeText(activity, "没有找到该用户", Toast.LENGTH_SHORT).show();
		}
	}
}
