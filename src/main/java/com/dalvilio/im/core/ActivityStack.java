/*
 * Keeps one process-wide list of activities, added to by addActivity and pruned by removeActivity.
 */
package com.dalvilio.im.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open activities, in the order they were added.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Class<?> cls) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
            // Compares exact classes, so every open instance of cls is removed but subclasses
            // stay; the iterator allows removal while looping.
            if (it.next().getClass() == cls) {
                it.remove();
            }
        }
    }
}
