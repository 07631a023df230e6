/*
 * Shows every mood under one topic, whose id and description come from the starting intent. The
 * whole topic is fetched in one request. refreshMoods and appendMoods turn a JSON reply into the
 * shared mood list, which a MoodListAdapter renders while reporting clicks back through the
 * MoodActionListener methods. A mood opened for detail is replaced at its position by the one the
 * detail screen returns.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.helper.ListUtil;
import com.dalvilio.trends.ui.custmeview.BingListView;
import com.dalvilio.trends.ui.custmeview.LoadMoreListener;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题广场
 */
public class TopicTrendsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
					MoodActionListener, LoadMoreListener{
	private BingListView listView;
	SwipeRefreshLayout refreshLayout;

	private MoodListAdapter adapter;

	private String parentDesc;
	private int parentId;

	protected boolean loading = false;
	/**
	 * This list is shared with every adapter built here, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	List<MoodBean> moods = new ArrayList<MoodBean>();
	protected int moodCount = 0;
	String lastJson = "";

	private static final int MOOD_INFO_ACTIVITY_REQUEST_CODE = 12;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903074);
		parentDesc = this.getIntent().getStringExtra("parentDesc");
		parentId = this.getIntent().getIntExtra("parentId", -1);
		initViews();

		LogUtil.debug("TopicTrendsListActivity", "parentDesc=" + parentDesc + ", parentId=" + parentId);
		this.titleText.setText("[话题] " + parentDesc);
		this.refreshLayout=(SwipeRefreshLayout)this.findViewById(R.id.trends_srl);
		listView = (BingListView) this.findViewById(R.id.moodlist);
		// Offset 0 with a limit of Integer.MAX_VALUE asks for all of the topic's moods at once,
		// the same request onRefresh repeats.
		MoodApi.getMoods(AppConfig.userId,  0, Integer.MAX_VALUE,
				parentId, new TopicTrendsResponseHandler(this, true));
	}

	/**
	 * The mood and its list position go with the intent so that onActivityResult can put the
	 * edited mood back at the same index.
	 */
	void openMoodInfo(MoodBean mood,int position) {
		Intent intent = new Intent();
		intent.putExtra("moodBean", mood);
		intent.putExtra("position", position);
		intent.setClass(this, MoodInfoActivity.class);
		this.startActivityForResult(intent, MOOD_INFO_ACTIVITY_REQUEST_CODE); 	
	}	

	/**
	 * Adds each parsed mood to the end of the list. An empty array and a reply without the success
	 * flag both show the same toast. A JSONException stops the loop, keeping moods already added
	 * but leaving moodCount and lastJson unchanged.
	 */
	void appendMoods(JSONObject jsonObject) {
		if (JsonUtil.isSuccess(jsonObject)) {
			try {
				JSONArray moodArray = jsonObject.getJSONArray("moods");
				int len = moodArray.length();
				if (len == 0) {
					Toast.makeText(this, 2131099771, Toast.LENGTH_SHORT).show();
				}
				for (int i = 0; i < len; i++) {
					MoodBean mood = JsonUtil.parseMood(
							moodArray.getJSONObject(i));
					moods.add(mood);
				}
								
				moodCount = moods.size();
				// An adapter exists only after onResume. Without one, the list is still filled and
				// the next onResume's adapter shows it.
				if (adapter != null)
					adapter.notifyDataSetChanged();
				lastJson = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, 2131099771, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses the whole reply into a temporary list before clearing, so a JSONException mid-array
	 * leaves the shown list unchanged. A reply without the success flag is ignored without any
	 * message.
	 */
	void refreshMoods(JSONObject jsonObject) {
		boolean ret = JsonUtil.isSuccess(jsonObject);

		try {
			if (ret) {
				JSONArray moodArray = jsonObject.getJSONArray("moods");
				int len = moodArray.length();
				List<MoodBean> tempMoods = new ArrayList<MoodBean>();
				for (int i = 0; i < len; i++) {
					MoodBean mood = JsonUtil.parseMood(
							moodArray.getJSONObject(i));	
					tempMoods.add(mood);
				}
				moods.clear();
				ListUtil.merge(moods, tempMoods);

				moodCount = moods.size();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				lastJson = jsonObject.toString();
				LogUtil.debug("TopicTrendsListActivity", "parseNewJson first is: " + moodCount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TopicTrendsListActivity", "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is applied, and its intent must carry a valid position, since the -1
		// default would make moods.set throw. A new adapter is then built and attached in place of
		// the one from onResume.
		if (requestCode == MOOD_INFO_ACTIVITY_REQUEST_CODE) {
			if (resultCode == 1) {
				Log.d("TopicTrendsListActivity", "onActivityResult requestCode == MOOD_INFO_ACTIVITY_REQUEST_CODE");
				int position = data.getIntExtra("position", -1);
				MoodBean moodBean = (MoodBean) data.getSerializableExtra("moodBean");
				moods.set(position, moodBean);
				adapter = new MoodListAdapter(moods, TopicTrendsListActivity.this);
				adapter.setListener(this);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		// A fresh adapter over the same list is made on every resume, and all list listeners are
		// wired to it again.
		adapter = new MoodListAdapter(moods, this);
		listView.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(this);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new TopicTrendsItemClickListener(this));
		adapter.setListener(this);
	}

	@Override
	public void onRefresh() {
    	if(loading){
    	}else{
    		MoodApi.getMoods(AppConfig.userId, 0,Integer.MAX_VALUE, parentId, new TopicTrendsResponseHandler(this, true));
    	}
		
	}

	@Override
	public void onLoadMore() {	
	}

	@Override
	public void onMoodClick(int position) {
		openMoodInfo(moods.get(position), position);
	}
	@Override
	public void onPhotoClick(int moodPosition, int imgPostion) {
		Intent intent = new Intent();
		intent.putExtra("picpostion", imgPostion);
		intent.putExtra("mood", moods.get(moodPosition));
		intent.setClass(this, PhotoPagerActvity.class);
		this.startActivity(intent);
	}

	/**
	 * A mood already marked by either check is not liked twice. The request's reply is ignored and
	 * the list updates at once: a count of 4 shows 5 with the filled icon, even if the request
	 * later fails.
	 */
	@Override
	public void onLikeClick(int position) {
		// 判断是否已经点过赞
		if (!moods.get(position).isIslaud() && !moods.get(position).isLauded(AppConfig.userId)) {
			MoodApi.likeMood(moods.get(position).getId(), AppConfig.userId, new JsonHttpResponseHandler());
			moods.get(position).setIslaud(true);
			moods.get(position).setLaudcount(moods.get(position).getLaudcount() + 1);
			adapter.notifyDataSetChanged();
		}
	}
}
