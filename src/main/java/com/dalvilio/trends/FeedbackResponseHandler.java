/*
 * Handles the reply to a feedback submission, using the sending listener's activity for toasts. A
 * transport failure and a reply without the success flag both show the same error message. A
 * successful reply thanks the user and closes the activity.
 */
package com.dalvilio.trends;

import android.widget.Toast;

import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 反馈执行监听
 */
class FeedbackResponseHandler extends JsonHttpResponseHandler {
	final FeedbackSubmitListener holder;

	FeedbackResponseHandler(FeedbackSubmitListener holder) {
		this.holder = holder;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		LogUtil.debug("LCFeedbackActivity",
				"JsonHttpResponseHandler onFailure statusCode is:" + statusCode
						+ ", response is: "
						+ errorResponse);
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Toast.makeText(holder.activity, 2131099772, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		LogUtil.debug("LCFeedbackActivity",
				"JsonHttpResponseHandler onSuccess response is: " + response);
		// An HTTP success is tested again with JsonUtil.isSuccess on the body, and only a true
		// result closes the activity.
		if (JsonUtil.isSuccess(response)) {
			Toast.makeText(holder.activity, "非常感谢您的反馈，我们将尽快改进。", Toast.LENGTH_SHORT).show();
			holder.activity.finish();
		} else {
			Toast.makeText(holder.activity, 2131099772, Toast.LENGTH_SHORT).show();
		}
	}
}
