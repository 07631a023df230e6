/*
 * Turns the blacklist reply into LaundUsersBean objects and shows them in the list.
 */
package com.dalvilio.trends;

import com.dalvilio.trends.adapter.LaundUserAdapter;
import com.dalvilio.trends.bean.LaundUsersBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 黑名单回调
 */
class BlackListResponseHandler extends JsonHttpResponseHandler {
	final BlackListActivity activity;

	BlackListResponseHandler(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// On a reply marked failed, the old array and adapter stay as they were.
		if (JsonUtil.isSuccess(response)) {
			// The array is stored on the activity before the adapter is set.
			// BlackListItemClickListener indexes blackListUsers by list position, so the two must
			// hold the same users.
			activity.blackListUsers = new Gson().fromJson(response.optJSONArray("users").toString(), LaundUsersBean[].class);
			activity.blackListView.setAdapter(new LaundUserAdapter(activity.blackListUsers, activity));
		}
	}
}
