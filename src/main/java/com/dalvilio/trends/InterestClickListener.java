/*
 * Opens FavoriteSelectActivity from the profile screen with the signed-in user's interests.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.ui.activity.FavoriteSelectActivity;

/**
 * 兴趣点击监听器: opens the interest screen with the user's interests.
 */
class InterestClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	InterestClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// uid comes from AccountManager, not from the profile on screen, so it is always the
		// signed-in user's own interests that open.
		activity.startActivity(new Intent(activity, FavoriteSelectActivity.class)
				.putExtra("uid", AccountManager.getInstance().getUserId())
				.putExtra("interest", activity.interests).putExtra("need_back_action", true));
	}
}
