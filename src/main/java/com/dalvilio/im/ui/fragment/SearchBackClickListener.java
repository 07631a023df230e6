/*
 * Keeps the fragment rather than its activity, so the host is looked up at tap time; getActivity
 * returns null once the fragment is detached.
 */
package com.dalvilio.im.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Closes the screen that holds the fragment.
 */
class SearchBackClickListener implements View.OnClickListener {
    private final Fragment fragment;

    SearchBackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
