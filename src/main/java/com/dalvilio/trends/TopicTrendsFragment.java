package com.dalvilio.trends;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;

import org.json.JSONObject;

/**
 * 话题广场 as a fragment: all moods of the topic given by the "parentId" argument, reloaded by a
 * pull. A tapped mood opens without a result.
 */
public class TopicTrendsFragment extends BaseMoodListFragment implements SwipeRefreshLayout.OnRefreshListener,
		MoodActionListener {
	static String TAG = TopicTrendsFragment.class.getSimpleName();
	SwipeRefreshLayout refreshLayout;
	String lastJson = "";
	Context context;

	@Override
	protected void bindViews() {
		super.bindViews();
		context = activity;
		refreshLayout = swipeRefresh;
		refreshLayout.setOnRefreshListener(this);
		adapter = new MoodListAdapter(moods, activity);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		onRefresh();
	}

	void refreshMoods(JSONObject response) {
		replaceMoods(response);
		lastJson = lastResponse;
	}

	@Override
	public void onRefresh() {
		if (!loading)
			MoodApi.getMoods(AppConfig.userId, 0, Integer.MAX_VALUE, getArguments().getInt("parentId", -1),
					new MoodListResponseHandler(this, true));
	}

	@Override
	public void onMoodClick(int position) {
		startActivity(new Intent(activity, MoodInfoActivity.class).putExtra("moodBean", moods.get(position))
				.putExtra("position", position));
	}

	@Override
	public void onLikeClick(int position) {
		if (MoodInfoActivity.like(moods.get(position)))
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onPhotoClick(int moodPosition, int picPosition) {
		startActivity(new Intent(activity, PhotoPagerActvity.class).putExtra("picpostion", picPosition)
				.putExtra("mood", moods.get(moodPosition)));
	}
}
