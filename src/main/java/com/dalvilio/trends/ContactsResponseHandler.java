/*
 * Hands the friend-list reply to ContactsActivity.parseFriends.
 */
package com.dalvilio.trends;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 好友列表的回调
 */
class ContactsResponseHandler extends JsonHttpResponseHandler {
	final ContactsActivity activity;

	ContactsResponseHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Any 2xx reply is passed on unchecked, so parseFriends must handle replies the server
		// marks as failed.
		activity.parseFriends(response);
	}
}
