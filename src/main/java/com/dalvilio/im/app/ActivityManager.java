/*
 * Passes each activity given to addActivity on to the ActivityStack singleton and keeps no list of
 * its own.
 */
package com.dalvilio.im.app;

import android.app.Activity;

import com.dalvilio.im.core.ActivityStack;

/**
 * Records the screens the app opens on the activity stack.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityStack.getInstance().addActivity(activity);
    }
}
