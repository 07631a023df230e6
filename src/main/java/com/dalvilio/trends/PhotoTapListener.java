/*
 * Finishes PhotoPagerActvity on any tap on the photo, wherever it lands, so a single tap leaves
 * the viewer.
 */
package com.dalvilio.trends;

import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on the photo closes the viewer.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final PhotoPagerActvity activity;
	final PhotoView photoView;

	PhotoTapListener(PhotoPagerActvity activity, PhotoView photoView) {
		this.activity = activity;
		this.photoView = photoView;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}
}
