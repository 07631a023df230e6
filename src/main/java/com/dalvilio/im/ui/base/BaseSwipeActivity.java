package com.dalvilio.im.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host a fragment in their own layout.
 */
public class BaseSwipeActivity extends FragmentActivity {
}
