/*
 * Reports the outcome of a comment submission. The activity is closed as soon as the request
 * starts, and a progress dialog is shown in the activity's context. When the reply arrives, that
 * dialog is replaced by a success or failure dialog, depending on the HTTP result and the success
 * flag in the response body.
 */
package com.dalvilio.trends;

import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.helper.DialogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CommentResponseHandler extends JsonHttpResponseHandler {
	final CommentActivity activity;

	CommentResponseHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		DialogUtil.showProgress(activity.context, activity.getString(2131099766), 1);
		activity.finish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		DialogUtil.dismissProgress(1, activity.context);
		DialogUtil.showFailure(activity.context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// The 1 here pairs with the 1 passed to showProgress in onStart, so the same dialog is
		// dismissed on both paths.
		DialogUtil.dismissProgress(1, activity.context);
		if (JsonUtil.isSuccess(response)) {
			DialogUtil.showSuccess(activity.context);
		} else {
			DialogUtil.showFailure(activity.context);
		}
	}
}
