/*
 * Same call as ImageLoader.displayImage under another name; the view shows what the shared loader
 * fetches for the url.
 */
package com.dalvilio.trends.common.util;

import android.widget.ImageView;

import com.dalvilio.im.imlib.IMApplication;

/**
 * Shows an image from an address in a view, through the app's image loader.
 */
public class ImageHelper {

	public static void display(ImageView view, String url) {
		IMApplication.imageLoader.displayImage(url, view);
	}
}
