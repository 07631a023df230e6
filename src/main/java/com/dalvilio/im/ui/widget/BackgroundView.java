/*
 * FrameLayout whose two methods pass straight to setBackgroundColor and setBackgroundResource,
 * each replacing whatever background was set before.
 */
package com.dalvilio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Full-screen holder whose background the login screen switches between a color and a picture.
 */
public class BackgroundView extends FrameLayout {

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void applyBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }
}
