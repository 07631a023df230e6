/*
 * Adapts the shared logout listener to MyFragment by passing it the host activity.
 */
package com.dalvilio.im.ui.fragment;

class LogoutClickListener extends com.dalvilio.trends.LogoutClickListener {

    LogoutClickListener(MyFragment fragment) {
        super(fragment.getActivity());
    }
}
