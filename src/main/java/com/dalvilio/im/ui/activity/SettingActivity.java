package com.dalvilio.im.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseSwipeActivity;

public class SettingActivity extends BaseSwipeActivity {

    protected com.a.a.a swipeBackHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Created after setContentView, with the same call sequence as SearchActivity.
        swipeBackHelper = new com.a.a.a(this);
        swipeBackHelper.a(true);
        swipeBackHelper.b(true);
        swipeBackHelper.a(Color.argb(255, 0, 179, 255));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
