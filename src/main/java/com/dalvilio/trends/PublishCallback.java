/*
 * Chains image uploads against the new mood. Each successful reply starts the upload of imagePaths
 * at nextIndex with a new callback for nextIndex + 1. This goes on until the index reaches the
 * image count. onStart is empty, so the progress dialog is not opened again for each image.
 */
package com.dalvilio.trends;

import android.content.Intent;

import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.helper.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Uploads the chosen images one after another against the new mood; after the last one the
 * feed is told to refresh.
 */
class PublishCallback extends PublishResponseHandler {
	final int nextIndex;
	final String moodId;

	PublishCallback(PublishActivity activity, int nextIndex, String moodId) {
		super(activity);
		this.nextIndex = nextIndex;
		this.moodId = moodId;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		int size = activity.imagePaths.size();
		// The trailing "ling" entry is the add tile, not an image.
		if (activity.imagePaths.get(size - 1).endsWith("ling")) {
			// For example, three images plus the add tile give size 3, so uploads continue up to
			// index 2 before the success dialog.
			size--;
		}
		if (!JsonUtil.isSuccess(response)) {
			onFailure(statusCode, headers, null, response);
		} else if (nextIndex < size) {
			try {
				MoodApi.uploadImage(moodId, activity.imagePaths.get(nextIndex), new PublishCallback(activity, nextIndex + 1, moodId));
			} catch (Exception e) {
				// A path that cannot be uploaded ends the chain with the same failure dialog as a
				// refused reply.
				onFailure(0, null, e, (JSONObject) null);
			}
		} else {
			DialogUtil.dismissProgress(0, activity);
			DialogUtil.showSuccess(activity);
			activity.sendBroadcast(new Intent("com.dalvilio.trends.action.REFRESH_MY_MOOD"));
		}
	}
}
