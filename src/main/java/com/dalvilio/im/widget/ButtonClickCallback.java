/*
 * nToIndex is the button's child position, from 0 to 4, fixed when the callback is set.
 */
package com.dalvilio.im.widget;

import android.view.View;

/**
 * Hears a tap on a button of a ButtonLinlearLayout, with the button's index in its row.
 */
public interface ButtonClickCallback {
    void onTagClick(View v, int nToIndex);
}
