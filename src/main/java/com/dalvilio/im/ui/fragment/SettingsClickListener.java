/*
 * Tap listener that opens LCSettingsActivity from the activity hosting the given MyFragment.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.trends.LCSettingsActivity;
import com.dalvilio.trends.ScreenClickListener;

class SettingsClickListener extends ScreenClickListener {

    SettingsClickListener(MyFragment fragment) {
        super(fragment.getActivity(), LCSettingsActivity.class);
    }
}
