/*
 * Tap listener that opens SearchActivity, taking the host activity from the fragment at
 * construction.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.im.ui.activity.SearchActivity;
import com.dalvilio.trends.ScreenClickListener;

class DepartmentsClickListener extends ScreenClickListener {

    DepartmentsClickListener(MyFragment fragment) {
        super(fragment.getActivity(), SearchActivity.class);
    }
}
