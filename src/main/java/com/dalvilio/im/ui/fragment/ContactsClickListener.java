/*
 * Tap listener that opens ContactsActivity; the fragment must already be attached when this is
 * built.
 */
package com.dalvilio.im.ui.fragment;

import com.dalvilio.trends.ContactsActivity;
import com.dalvilio.trends.ScreenClickListener;

class ContactsClickListener extends ScreenClickListener {

    ContactsClickListener(MyFragment fragment) {
        super(fragment.getActivity(), ContactsActivity.class);
    }
}
