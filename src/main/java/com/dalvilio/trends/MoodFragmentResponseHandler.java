/*
 * Connects one HTTP request for moods to a BaseMoodListFragment. onStart sets fragment.loading and
 * shows the spinner, and onFinish clears both. On success, a refresh calls replaceMoods only when
 * the response text differs from fragment.lastResponse, so an unchanged refresh does nothing. A
 * load-more call goes to appendMoods. Failures are logged and passed to the base class, leaving
 * the list as it was.
 */
package com.dalvilio.trends;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class MoodFragmentResponseHandler extends JsonHttpResponseHandler {
	final BaseMoodListFragment fragment;
	boolean refresh = true;

	public MoodFragmentResponseHandler(BaseMoodListFragment fragment, boolean refresh) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets loading and shows the swipe spinner. onFinish() clears both.
		fragment.loading = true;
		fragment.swipeRefresh.setRefreshing(true);
	}

	@Override
	public void onFailure(int httpStatusCode, Header[] headers, String str, Throwable t) {
		Log.i(BaseMoodListFragment.tag, "onFailure error is: " + str);
		super.onFailure(httpStatusCode, headers, str, t);
	}

	@Override
	public void onFailure(int httpStatusCode, Header[] headers, Throwable t,
			JSONObject response) {
		Log.i(BaseMoodListFragment.tag, "onFailure response is: " + response);
		super.onFailure(httpStatusCode, headers, t, response);
	}

	@Override
	public void onSuccess(int httpStatusCode, Header[] headers, JSONObject response) {
		super.onSuccess(httpStatusCode, headers, response);
		Log.i(BaseMoodListFragment.tag, "onSuccess response is: " + response);
		if (this.refresh) {
			// The full JSON text is compared, so any change, even one field of one mood, triggers
			// a full replace.
			if(!fragment.lastResponse.equals(response.toString())) {
				fragment.replaceMoods(response);
			}
		} else {
			fragment.appendMoods(response);
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.loading = false;
		fragment.swipeRefresh.setRefreshing(false);
	}
}
