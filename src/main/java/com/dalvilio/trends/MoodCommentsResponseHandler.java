/*
 * Turns the reply to MoodInfoActivity's comment request into a CommentBean[] with Gson and passes
 * it to showComments.
 */
package com.dalvilio.trends;

import com.dalvilio.trends.bean.CommentBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the comments of MoodInfoActivity's mood.
 */
class MoodCommentsResponseHandler extends JsonHttpResponseHandler {
	final MoodInfoActivity activity;

	MoodCommentsResponseHandler(MoodInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			// A reply that is not a success, or has no "comments" array, leaves the shown list as
			// it was; the missing array only prints a stack trace.
			try {
				activity.showComments(new Gson().fromJson(response.getJSONArray("comments").toString(),
						CommentBean[].class));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
