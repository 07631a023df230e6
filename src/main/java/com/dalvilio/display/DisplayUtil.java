/*
 * Wraps a context to read the screen width in pixels and to turn dp into pixels; each getInstance
 * call builds a new wrapper.
 */
package com.dalvilio.display;

import android.content.Context;

import com.dalvilio.im.ui.widget.DisplayUtils;

/**
 * Screen sizes in pixels for the given context.
 */
public class DisplayUtil {
    private final Context context;

    private DisplayUtil(Context context) {
        this.context = context;
    }

    public static DisplayUtil getInstance(Context context) {
        return new DisplayUtil(context);
    }

    public int getScreenWidth() {
        // Width from the current display metrics, so it changes when the screen turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int dpToPx(int dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
