/*
 * One object is both the save button's listener and the listener of the image load it starts. A
 * click loads the current page's image through the shared image loader. The loaded bitmap is then
 * written at quality 100 as a JPEG under the app's external Pictures directory.
 */
package com.dalvilio.trends;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dalvilio.im.imlib.IMApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存: saves the shown photo as a JPEG in the app's Pictures folder on the device.
 */
class PhotoSaveClickListener extends SimpleImageLoadingListener implements View.OnClickListener {
	final PhotoPagerActvity activity;

	PhotoSaveClickListener(PhotoPagerActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.imageUrls[activity.viewPager.getCurrentItem()];
		// The stored image path is appended to the server's upload prefix.
		IMApplication.imageLoader.loadImage("http://www.app.example/service/upload" + url, this);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				imageUri.substring(imageUri.lastIndexOf('/') + 1).replaceAll("\\.\\w+$", "") + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Toast.makeText(activity, "图片已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// A write error reuses the failed-load toast, with failReason null.
			onLoadingFailed(imageUri, view, null);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}
}
