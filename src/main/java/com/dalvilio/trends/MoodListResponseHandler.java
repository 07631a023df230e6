/*
 * Runs the same request lifecycle for a TopicTrendsFragment: loading and the refresh spinner are
 * set in onStart and cleared in onFinish. A successful refresh replaces the moods through
 * refreshMoods when the JSON text differs from fragment.lastJson; otherwise it shows the
 * refresh-no-data toast. A load-more response goes to appendMoods. The failure override only
 * defers to the base class.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.widget.Toast;

import com.dalvilio.trends.core.config.LogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class MoodListResponseHandler extends JsonHttpResponseHandler {
	final TopicTrendsFragment fragment;
	boolean refresh = true;

	public MoodListResponseHandler(TopicTrendsFragment fragment, boolean refresh) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		super.onStart();
		// loading stays true until onFinish() clears it.
		fragment.loading = true;
		fragment.refreshLayout.setRefreshing(true);
	}

	@Override
	public void onFailure(int httpStatusCode, Header[] headers, Throwable t,
			JSONObject response) {
		super.onFailure(httpStatusCode, headers, t, response);
	}

	@Override
	public void onSuccess(int httpStatusCode, Header[] headers, JSONObject response) {
		super.onSuccess(httpStatusCode, headers, response);
		LogUtil.debug(TopicTrendsFragment.TAG, "onSuccess response is: "
				+ response);
		if (this.refresh) {
			if (!fragment.lastJson.equals(response.toString())) {
				fragment.refreshMoods(response);
			} else {
				// Unlike the other handlers, this one reports an unchanged refresh to the user
				// instead of passing over it silently.
				Toast.makeText(fragment.context, R.string.refresh_no_data,
						Toast.LENGTH_LONG).show();
			}
		} else {
			fragment.appendMoods(response);
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
