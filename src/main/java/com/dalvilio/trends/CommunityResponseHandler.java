package com.dalvilio.trends;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.im.ui.activity.LoginActivity;
import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.trends.core.http.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Finishes community setup. The search screen's reply lands here, and onCommunitySet is the shared
 * path that BindCommunityResponseHandler also uses.
 */
class CommunityResponseHandler extends JsonHttpResponseHandler {
	final SearchCommunityActivity activity;

	CommunityResponseHandler(SearchCommunityActivity sca) {
		this.activity = sca;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The search screen's uname decides the route: passing it through is what sends a new
		// registration to login.
		onCommunitySet(activity, response, activity.uname, activity.password);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * With the community set, a user who has just registered (uname given) logs in with that
	 * account, saved for the automatic login; a logged-in user goes on to the home screen.
	 */
	static void onCommunitySet(Activity activity, JSONObject response, String uname, String password) {
		// A reply marked failed keeps the user on this screen with the server's msg, so they can
		// choose again.
		if (!JsonUtil.isSuccess(response)) {
			Toast.makeText(activity, response.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		Class<?> next = MainActivity.class;
		// Example: after registering, uname is set, so the account is saved and LoginActivity
		// opens. A caller passing null goes straight to MainActivity and saves nothing.
		if (uname != null) {
			AccountStore.getInstance(activity).saveAccount(uname, password);
			next = LoginActivity.class;
		}
		// finish removes the community screen, so back does not return to it.
		activity.startActivity(new Intent(activity, next));
		activity.finish();
	}
}
