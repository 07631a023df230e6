/*
 * Handles the reply to binding a community from the choose screen, sharing the success path with
 * the search screen.
 */
package com.dalvilio.trends;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class BindCommunityResponseHandler extends JsonHttpResponseHandler {
	final ChooseCommunityActivity activity;

	BindCommunityResponseHandler(ChooseCommunityActivity cca) {
		this.activity = cca;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// userName and password pass through, so a fresh registration still ends at login.
		CommunityResponseHandler.onCommunitySet(activity, response, activity.userName, activity.password);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// Only transport or HTTP failures come here. A refusal in the body arrives in onSuccess.
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
