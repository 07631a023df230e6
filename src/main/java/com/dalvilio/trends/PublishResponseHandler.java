/*
 * Handles the first publish request. onStart shows the sending progress and a success is passed to
 * onPublishResponse. A failure closes the progress and shows the failure dialog. PublishCallback
 * inherits that failure path and the activity field.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import com.dalvilio.trends.helper.DialogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 发布心情的回调
 */
class PublishResponseHandler extends JsonHttpResponseHandler {
	final PublishActivity activity;

	PublishResponseHandler(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogUtil.showProgress(activity, activity.getString(R.string.sending), 0);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.onPublishResponse(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		DialogUtil.dismissProgress(0, activity);
		DialogUtil.showFailure(activity);
	}
}
