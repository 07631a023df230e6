/*
 * Fetches messages, saves them to the local store and then redraws from that store. onStart and
 * onFinish drive the refresh spinner and the loading flag for the request.
 */
package com.dalvilio.trends;

import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表回调: keeps the fetched messages in the local store and shows the store again.
 */
class MessageResponseHandler extends JsonHttpResponseHandler {
	final MessageActivity activity;

	MessageResponseHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// onStart and onFinish bracket every request, success or failure, so loading is cleared
		// even when the request fails.
		activity.loading = true;
		activity.swipeRefresh.setRefreshing(true);
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			try {
				JSONArray array = response.getJSONArray("messages");
				// Every entry is parsed before anything is saved, so a bad entry throws and none
				// are saved.
				List<MoodBean> moods = new ArrayList<MoodBean>();
				for (int i = 0; i < array.length(); i++) {
					moods.add(JsonUtil.parseMood(array.getJSONObject(i)));
				}
				activity.messageDb.saveAll(moods);
				// The list is redrawn from the local store, not from this reply, so previously
				// saved messages stay in view.
				activity.loadLocalData();
			} catch (JSONException e) {
				// Parse errors are only logged, and the list on screen stays as it was.
				LogUtil.error(MessageActivity.TAG, e.getMessage());
			}
		}
	}
}
