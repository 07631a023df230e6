/*
 * Confirms and removes one blocked user, then reloads the blacklist from the server.
 */
package com.dalvilio.trends;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilio.im.R;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 黑名单点击监听器: after a confirm, takes the user off the blacklist and lists it again.
 */
class BlackListItemClickListener implements AdapterView.OnItemClickListener {
	final BlackListActivity activity;

	BlackListItemClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The nickname at the tapped position becomes the dialog message. position is final so the
		// nested listeners can read it when a button is pressed.
		new AlertDialog.Builder(activity).setMessage(activity.blackListUsers[position].getNickname())
				.setPositiveButton(R.string.cancel_shield, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is captured once, so the removal and the reload use the same
						// account.
						final String uid = AccountManager.getInstance().getUserId();
						// blackListUsers is read again when the button is pressed, so it must
						// still hold the same users as when the row was tapped.
						MoodApi.removeBlackList(uid, activity.blackListUsers[position].getUid(), new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								// Any successful HTTP reply triggers the reload, even one whose
								// body reports failure. The list then shows the server's current
								// state.
								MoodApi.getBlackList(uid, new BlackListResponseHandler(activity));
							}
						});
					}
				}).setNegativeButton("取消", null).show();
	}
}
