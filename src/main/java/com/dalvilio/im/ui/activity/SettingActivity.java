/*
 * Shows the settings layout on the swipe-enabled base activity. After setting the content view, it
 * tints the status and navigation bars with one fully opaque colour (alpha 255). onDestroy adds
 * nothing beyond the base class.
 */
package com.dalvilio.im.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseSwipeActivity;

public class SettingActivity extends BaseSwipeActivity {

    protected com.readystatesoftware.systembartint.SystemBarTintManager swipeBackHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        swipeBackHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        swipeBackHelper.setStatusBarTintEnabled(true);
        swipeBackHelper.setNavigationBarTintEnabled(true);
        swipeBackHelper.setTintColor(Color.argb(255, 0, 179, 255));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
