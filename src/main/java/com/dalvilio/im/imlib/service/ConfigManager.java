/*
 * Gives each section its own private preferences file and reads or writes one boolean at a time;
 * it is created only from within its own package.
 */
package com.dalvilio.im.imlib.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean settings by section and key, kept in one preferences file per section.
 */
public class ConfigManager {
    private final Context context;

    ConfigManager(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs(String section) {
        // A section s uses the file named "im_config_" followed by s.
        return context.getSharedPreferences("im_config_" + section, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String section, String key, boolean defValue) {
        return prefs(section).getBoolean(key, defValue);
    }

    public void setBoolean(String section, String key, boolean value) {
        // commit writes before it returns, so the next read sees the value.
        prefs(section).edit().putBoolean(key, value).commit();
    }
}
