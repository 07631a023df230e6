/*
 * Holds the fields a mood-list response handler reads and writes.
 */
package com.dalvilio.trends;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import org.json.JSONObject;

/**
 * 话题广场 as a fragment: the state that MoodListResponseHandler reads and the refresh it applies.
 */
public class TopicTrendsFragment extends BaseMoodListFragment {
	static String TAG = TopicTrendsFragment.class.getSimpleName();
	SwipeRefreshLayout refreshLayout;
	/**
	 * Stays empty until the first refresh.
	 */
	String lastJson = "";
	Context context;

	void refreshMoods(JSONObject response) {
		replaceMoods(response);
		// Copied after replaceMoods, so lastJson is the response that last replaced the list.
		lastJson = lastResponse;
	}
}
