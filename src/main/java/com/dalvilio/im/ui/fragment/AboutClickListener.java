/*
 * Tap listener that opens AboutActivity from the activity hosting the given MyFragment.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.trends.AboutActivity;
import com.dalvilio.trends.ScreenClickListener;

class AboutClickListener extends ScreenClickListener {

    AboutClickListener(MyFragment fragment) {
        super(fragment.getActivity(), AboutActivity.class);
    }
}
