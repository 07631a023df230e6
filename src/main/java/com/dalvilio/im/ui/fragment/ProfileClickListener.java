/*
 * Tap listener that opens PersonalInfoActivity from the activity hosting the given MyFragment.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.trends.PersonalInfoActivity;
import com.dalvilio.trends.ScreenClickListener;

class ProfileClickListener extends ScreenClickListener {

    ProfileClickListener(MyFragment fragment) {
        super(fragment.getActivity(), PersonalInfoActivity.class);
    }
}
