/*
 * Swipe-enabled activity that only shows the user info layout; all other behaviour comes from that
 * layout and BaseSwipeActivity.
 */
package com.dalvilio.im.ui.activity;

import android.os.Bundle;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseSwipeActivity;

public class UserInfoActivity extends BaseSwipeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_layout);
    }

}
