package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.view.View;

/**
 * 九宫格图片的点击: the add tile opens the image selector.
 */
class NineGridAddListener implements View.OnClickListener {
	final PublishActivity activity;

	NineGridAddListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openImageSelector((Integer) v.getTag(R.id.key_tagi));
	}
}
