/*
 * Holds process-wide static settings: userId after login, and SERVER read from the manifest
 * meta-data by init, which must run before MoodApi builds any URL.
 */
package com.dalvilio.trends.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide settings.
 */
public class AppConfig {

	/** The signed-in user's id, set by LoginActivity. */
	public static String userId;

	/** The server's base URL without a trailing slash. Tests and runs may overwrite it after init. */
	public static String SERVER;

	/** Reads SERVER from the application meta-data "com.dalvilio.im.SERVER". */
	public static void init(Context context) {
		try {
			SERVER = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.dalvilio.im.SERVER");
		} catch (PackageManager.NameNotFoundException e) {
			// The failure is only logged, and SERVER then stays as it was.
			e.printStackTrace();
		}
	}
}
