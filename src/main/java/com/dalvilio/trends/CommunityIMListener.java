/*
 * Listens for IM broadcasts on the community page and acts only on interaction notifications,
 * whose content is a JSON array of objects with a type and a count. Counts of some types are
 * summed into a new-moods banner on the fragment, while type 8 makes the fragment reload its first
 * ten moods.
 */
package com.dalvilio.trends;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalvilio.im.ui.widget.IMServiceListener;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.common.api.MoodApi;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * IM监听器
 */
class CommunityIMListener implements IMServiceListener {
	final CommunityFragment fragment;

	CommunityIMListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(String action, Intent intent, BroadcastReceiver broadcastReceiver) {
		int totalCount;
		// 互动消息通知
		if (action.equals("com.dalvilio.im.action.interact_notify")) {
			LogUtil.debug(CommunityFragment.TAG, "onAction IMActions.ACTION_INTERACT_NOTIFY");
			String content = intent.getStringExtra("notify_content");
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(content);
				totalCount = 0;
				// Example: [{type:3,count:2},{type:5,count:1}] gives a total of 3 and the text
				// "3条新动态". Each type 8 entry starts its own request, and other types are skipped.
				for(int i=0; i < jsonArray.length(); i++){
					int type = jsonArray.getJSONObject(i).getInt("type");
					int count = jsonArray.getJSONObject(i).getInt("count");
					if (type == 3 ||
							type == 4 ||
							type == 5 ||
							type == 6) {
						totalCount += count;
					} else if (type == 8) {
						MoodApi.getMoods(AppConfig.userId, 0, 10,
								-1, new MoodFragmentResponseHandler(fragment, true));
					}
				}
				// A total of zero leaves the banner as it was rather than hiding it.
				if (totalCount > 0) {
					fragment.newMoodsLayout.setVisibility(View.VISIBLE);
					fragment.newMoodsText.setText(totalCount + "条新动态");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onIMServiceConnected() {
		Log.d(CommunityFragment.TAG, "onIMServiceConnected");
	}
}
