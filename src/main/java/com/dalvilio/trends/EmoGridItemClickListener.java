/*
 * Inserts a tapped emoji into the publish text.
 */
package com.dalvilio.trends;

import com.dalvilio.im.widget.EmoGridView;

/**
 * 点击表情: the emoji goes in at the cursor.
 */
class EmoGridItemClickListener implements EmoGridView.OnEmoGridViewItemClick {
	final PublishActivity activity;

	EmoGridItemClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmoClick(String emoji) {
		// getSelectionStart is -1 when the field has no selection. Math.max turns that into 0, the
		// start of the text.
		activity.contentEdit.getText().insert(Math.max(0, activity.contentEdit.getSelectionStart()), emoji);
	}
}
