/*
 * Image-loader listener that mirrors a photo load into PhotoPagerActvity. Start shows the progress
 * bar. Completion, failure and cancellation all hide it, so every ending of a load clears the bar.
 */
package com.dalvilio.trends;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the progress bar while a photo loads.
 */
class PhotoLoadCallback extends SimpleImageLoadingListener {
	final PhotoPagerActvity activity;

	PhotoLoadCallback(PhotoPagerActvity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the activity's loading flag and the bar's visibility in step, so code reading loading
	 * sees what the user sees.
	 */
	private void setLoading(boolean loading) {
		activity.loading = loading;
		activity.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		setLoading(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		setLoading(false);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		setLoading(false);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		setLoading(false);
	}
}
