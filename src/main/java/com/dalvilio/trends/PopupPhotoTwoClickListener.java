/*
 * Closes the row popup, then opens CommentActivity with the row mood's id as "id", the extra
 * MoodInfoActivity also uses.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;

/**
 * 弹窗第二项: comment.
 */
class PopupPhotoTwoClickListener extends MoodRowClickListener {
	PopupPhotoTwoClickListener(MoodListAdapter adapter, int position) {
		super(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
		adapter.context.startActivity(new Intent(adapter.context, CommentActivity.class)
				.putExtra("id", adapter.moods.get(position).getId()));
	}
}
