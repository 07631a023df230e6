/*
 * Drives the loading state and list updates of a TopicTrendsListActivity from one JSON request.
 * onStart sets activity.loading and the spinner, and onFinish clears them after success or failure
 * alike. A successful refresh calls refreshMoods only when the response text differs from
 * activity.lastJson, so an identical refresh changes nothing and shows nothing. A load-more
 * response goes to appendMoods. Both failure callbacks log under the activity's tag and then defer
 * to the base class.
 */
package com.dalvilio.trends;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class TopicTrendsResponseHandler extends JsonHttpResponseHandler {
	final TopicTrendsListActivity activity;
	boolean refresh = true;
	public TopicTrendsResponseHandler(TopicTrendsListActivity activity,
			boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets loading and shows the spinner. onFinish() clears both.
		activity.loading = true;
		activity.refreshLayout.setRefreshing(true);
	}

	@Override
	public void onFailure(int httpStatusCode, Header[] headers, String str, Throwable t) {
		Log.i("TopicTrendsListActivity", "onFailure error is: " + str);
		super.onFailure(httpStatusCode, headers, str, t);
	}

	@Override
	public void onFailure(int httpStatusCode, Header[] headers, Throwable t,
			JSONObject response) {
		Log.i("TopicTrendsListActivity", "onFailure response is: " + response);
		super.onFailure(httpStatusCode, headers, t, response);
	}

	@Override
	public void onSuccess(int httpStatusCode, Header[] headers, JSONObject response) {
		super.onSuccess(httpStatusCode, headers, response);
		Log.i("TopicTrendsListActivity", "onSuccess response is: " + response);
		if (this.refresh) {
			if(!activity.lastJson.equals(response.toString())) {
				activity.refreshMoods(response);
			}
		} else {
			activity.appendMoods(response);
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
	}
}
