/*
 * Hands SettingFragment's host activity to the shared logout listener; the fragment must be
 * attached at construction.
 */
package com.dalvilio.im.ui.fragment;

/**
 * Logs out and returns to the login page, closing the screens opened before.
 */
class SettingLogoutClickListener extends com.dalvilio.trends.LogoutClickListener {

    SettingLogoutClickListener(SettingFragment fragment) {
        super(fragment.getActivity());
    }
}
