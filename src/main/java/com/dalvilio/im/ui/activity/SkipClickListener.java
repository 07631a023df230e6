/*
 * Finishing without setResult leaves the starting screen with the default canceled result.
 */
package com.dalvilio.im.ui.activity;

import android.view.View;

/**
 * 跳过: leaves the interests unsaved.
 */
class SkipClickListener implements View.OnClickListener {

	final FavoriteSelectActivity activity;

	SkipClickListener(FavoriteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
