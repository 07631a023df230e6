/*
 * Picks a new profile photo or opens a mood's author, depending on which constructor built it.
 */
package com.dalvilio.trends;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 头像点击监听器: on the profile it picks a new avatar (request code 0), on a mood row it opens the
 * author like the nickname does.
 */
class AvatarClickListener extends NicknameClickListener {

	AvatarClickListener(PersonalInfoActivity activity) {
		super(activity);
	}

	AvatarClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	/**
	 * Only the profile case is overridden. The mood-row case keeps NicknameClickListener's
	 * behaviour.
	 */
	@Override
	void editProfile() {
		MultiImageSelectorActivity.start(activity, 0, 1, 0, true, null);
	}
}
