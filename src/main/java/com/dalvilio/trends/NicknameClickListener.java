/*
 * One listener serves two screens. The constructor that is used decides whether activity or
 * adapter is set, and onClick branches on activity being non-null.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

import com.dalvilio.im.ui.activity.UserInfoActivity;

/**
 * 昵称点击监听器: on the profile it edits the nickname, on a mood row it opens the author.
 */
class NicknameClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	final MoodListAdapter adapter;
	final int position;

	NicknameClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
		this.adapter = null;
		this.position = -1;
	}

	NicknameClickListener(MoodListAdapter adapter, int position) {
		this.activity = null;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// With the adapter constructor activity is null, so the uid of row position's author is
		// passed as "uid" to UserInfoActivity.
		if (activity != null) {
			editProfile();
		} else {
			adapter.context.startActivity(new Intent(adapter.context, UserInfoActivity.class)
					.putExtra("uid", adapter.moods.get(position).getUser().getUid()));
		}
	}

	void editProfile() {
		// "enter" 0 selects the nickname edit; SignatureClickListener sends 1 for the signature.
		activity.startActivity(new Intent(activity, ModifyPersonalMsgActivity.class)
				.putExtra("title", "修改昵称").putExtra("hint", "请输入昵称").putExtra("enter", 0));
	}
}
