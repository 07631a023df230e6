/*
 * One object is both the delete button's click listener and the response handler of the request it
 * sends. The same instance therefore carries the activity's mood from the click to the reply.
 */
package com.dalvilio.trends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 删除动态: once the server has deleted it, the lists drop it ("del.mood.action") and the screen
 * closes without a result.
 */
class MoodDeleteClickListener extends JsonHttpResponseHandler implements View.OnClickListener {
	final MoodInfoActivity activity;

	MoodDeleteClickListener(MoodInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends the mood id together with AppConfig.userId; this object receives the reply.
		MoodApi.deleteMood(activity.mood.getId(), AppConfig.userId, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (JsonUtil.isSuccess(response)) {
			// The broadcast carries the id so that receivers can drop that mood; a refused delete
			// only shows the server's msg and keeps the screen open.
			activity.sendBroadcast(new Intent("del.mood.action").putExtra("id", activity.mood.getId()));
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		} else {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
}
