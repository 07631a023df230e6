/*
 * Looks up key in the application's manifest meta-data. A missing key, absent meta-data or a
 * failed lookup returns defaultValue; any value that is present, even a boolean, comes back
 * through String.valueOf.
 */
package com.dalvilio.im.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest. A number comes back as its decimal text.
 */
public class MetaDataUtil {

    public static String getValue(Context context, String key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
