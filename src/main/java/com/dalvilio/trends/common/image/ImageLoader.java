/*
 * Static shortcut to IMApplication.imageLoader, which must be set up before the first call;
 * loading follows that loader's settings.
 */
package com.dalvilio.trends.common.image;

import android.widget.ImageView;

import com.dalvilio.im.imlib.IMApplication;

/**
 * Loads an image from its URL into a view through the application's image loader.
 */
public class ImageLoader {

	public static void displayImage(ImageView view, String url) {
		IMApplication.imageLoader.displayImage(url, view);
	}
}
