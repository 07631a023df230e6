/*
 * Same back behavior as SearchBackClickListener, limited to SettingFragment.
 */
package com.dalvilio.im.ui.fragment;

class SettingBackClickListener extends SearchBackClickListener {

    SettingBackClickListener(SettingFragment fragment) {
        super(fragment);
    }
}
