/*
 * Turns a Uri from the gallery or camera into a file path. For content Uris it queries the media
 * store's DATA column; otherwise it uses the Uri's path.
 */
package com.dalvilio.trends.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径工具
 */
public class FileHelper {
	/** Where the camera writes the photo it takes. */
	public static Uri tempPhoto;

	/** The file path behind a file:// or media content:// address. */
	public static String getPath(Uri uri, Context context) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		// Also reached when the query returns no row, so a content Uri can yield its path part
		// rather than a file path.
		return uri.getPath();
	}
}
