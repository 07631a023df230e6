/*
 * Reads the tapped tile's position from tag R.id.key_tagi and reacts only to the last entry of
 * imagePaths, the add tile. It then offers the camera or the image selector.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;
import com.dalvilio.trends.common.util.FileHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 九宫格图片的点击: the add tile offers the camera (request code 1) or the image selector.
 */
class NineGridAddListener implements View.OnClickListener {
	final PublishActivity activity;

	NineGridAddListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int position = (Integer) v.getTag(R.id.key_tagi);
		if (position != activity.imagePaths.size() - 1) {
			return;
		}
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// The target Uri is kept in FileHelper.tempPhoto, where the activity's
							// result for request code 1 can read it; the millisecond name keeps
							// shots from overwriting each other.
							FileHelper.tempPhoto = Uri.fromFile(new File(activity.getExternalCacheDir(),
									System.currentTimeMillis() + ".jpg"));
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
									.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.tempPhoto), 1);
						} else {
							// Any other choice opens the selector with the add tile's position.
							activity.openImageSelector(position);
						}
					}
				}).show();
	}
}
