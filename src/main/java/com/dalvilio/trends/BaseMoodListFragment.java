/*
 * Keeps a list of moods for a swipe-refresh list and fills it from JSON responses that carry a
 * "moods" array. Request callbacks call replaceMoods for a refresh or appendMoods for a further
 * page. Both update moods and moodCount, run the onMoodsLoaded hook, and then notify adapter, or
 * fallbackAdapter when adapter is null. A receiver for "del.mood.action" is registered in onCreate
 * and unregistered in onDestroy. View fields stay null until onCreateView binds them.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilio.im.ui.base.BaseFragment;
import com.dalvilio.trends.adapter.SimpleMoodAdapter;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.ui.custmeview.BingListView;
import com.dalvilio.trends.helper.ListUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMoodListFragment extends BaseFragment {
	static final String tag = CommunityFragment.class.getSimpleName();
	protected Activity activity;
	protected SwipeRefreshLayout swipeRefresh;
	protected BingListView listView;
	protected MoodListAdapter adapter;
	protected SimpleMoodAdapter fallbackAdapter;
	protected RelativeLayout emptyLayout;
	protected TextView emptyText;
	/**
	 * Shared with the adapters, so each change here is followed by notifyDataSetChanged on the
	 * adapter in use.
	 */
	protected List<MoodBean> moods = new ArrayList<MoodBean>();
	protected boolean loading = false;
	protected int moodCount = 0;
	protected View rootView;
	/**
	 * Text of the last response that appendMoods or replaceMoods applied. Response handlers
	 * compare against it to skip a refresh whose content is unchanged.
	 */
	String lastResponse = "";
	protected JsonHttpResponseHandler responseHandler = new BaseMoodResponseHandler(this);
	private Handler handler = new Handler(new MoodHandlerCallback(this));
	private BroadcastReceiver deleteReceiver = new DeleteMoodReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set first because registerDeleteReceiver registers on it, and onDestroy
		// unregisters on the same object.
		activity = getActivity();
		registerDeleteReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a non-null root, inflate(int, ViewGroup) attaches the layout to that root and
		// returns the root itself, so rootView is the container. findViewById in bindViews still
		// reaches the inflated children.
		rootView = inflater.inflate(R.layout.activity_topic_trends_list,
				rootContainer);
		bindViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(deleteReceiver);
	}

	private void registerDeleteReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("del.mood.action");
		activity.registerReceiver(deleteReceiver, filter);
	}

	
	/**
	 * Removes only the first mood whose id equals moodId and returns at once, so the loop never
	 * reads past the shrunk list. For ids [a, b, b], removeMood("b") leaves [a, b].
	 */
	void removeMood(String moodId) {
		if (moods == null || moods.size() == 0)
			return;
		int size = moods.size();
		for (int i = 0; i < size; i++) {
			if (moodId.equals(moods.get(i).getId())) {
				moods.remove(i);
				if (adapter != null)
					adapter.notifyDataSetChanged();
				else if (fallbackAdapter != null)
					fallbackAdapter.notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * Adds the parsed moods after the ones already held. An invalid response, or a valid one with
	 * an empty array, shows the no-more-content toast. The empty case still runs the hook,
	 * notifies the adapter and records lastResponse. With 20 moods held and a page of 10,
	 * moodCount becomes 30.
	 */
	void appendMoods(JSONObject response) {
		if (JsonUtil.isValid(response)) {
			try {
				JSONArray json = response.getJSONArray("moods");
				int size = json.length();
				if (size == 0)
					Toast.makeText(activity, R.string.no_more_content,
							Toast.LENGTH_SHORT).show();
				// Parsed into a separate list first, so a JSONException leaves moods untouched.
				List<MoodBean> page = new ArrayList<MoodBean>();
				for (int i = 0; i < size; i++) {
					MoodBean kid = JsonUtil.parseMood(json.getJSONObject(i));
					page.add(kid);
				}
				moods.addAll(page);
				moodCount = moods.size();
				onMoodsLoaded();
				if (adapter != null)
					adapter.notifyDataSetChanged();
				else
					fallbackAdapter.notifyDataSetChanged();
				lastResponse = response.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, R.string.no_more_content,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Swaps the whole list for the response's moods. Every entry is parsed before moods is
	 * cleared, so a JSONException keeps the old list. An invalid response changes nothing and
	 * shows no message. onMoodsLoaded runs before moodCount is updated, so an override that reads
	 * moodCount sees the previous count.
	 */
	void replaceMoods(JSONObject response) {
		boolean isValid = JsonUtil.isValid(response);
		try {
			if (isValid) {
				JSONArray json = response.getJSONArray("moods");
				int size = json.length();
				List<MoodBean> moodBeans = new ArrayList<MoodBean>();
				for (int i = 0; i < size; i++) {
					MoodBean kid = JsonUtil.parseMood(json.getJSONObject(i));
					moodBeans.add(kid);
				}
				moods.clear();
				ListUtil.merge(moods, moodBeans);
				onMoodsLoaded();
				moodCount = moods.size();

				if (adapter != null)
					adapter.notifyDataSetChanged();
				else
					fallbackAdapter.notifyDataSetChanged();
				lastResponse = response.toString();
				LogUtil.debug(tag, "parseNewJson first is: " + moodCount
						+ "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void bindViews() {
		swipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.topic_trends_list_refresh_layout);
		listView = (BingListView) rootView.findViewById(R.id.topics_list_view);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_text);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text_view);
		// emptyLayout takes the list's place while the adapter has no items.
		listView.setEmptyView(emptyLayout);
		// The layout also carries TopicTrendsListActivity's title bar and list.
		rootView.findViewById(R.id.topic_trends_bar).setVisibility(View.GONE);
	}

	/**
	 * should be override
	 */
	protected void onMoodsLoaded() {

	}

}
