/*
 * Adds no behavior of its own; construction takes the host activity from the fragment, which must
 * be attached.
 */
package com.dalvilio.im.ui.fragment;

/**
 * The top-left icon opens the user's profile, as the profile row does.
 */
class MyTopLeftClickListener extends ProfileClickListener {

    MyTopLeftClickListener(MyFragment fragment) {
        super(fragment);
    }
}
