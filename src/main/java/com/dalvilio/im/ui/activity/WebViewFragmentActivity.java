/*
 * Hosts WebviewFragment through its layout and tints the status and navigation bars. A
 * "WEBVIEW_URL" extra is passed to the fragment class's static setUrl before setContentView
 * inflates the layout. Without that extra, setUrl is not called.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseSwipeActivity;
import com.dalvilio.im.ui.fragment.WebviewFragment;

/**
 * 
 * 类说明： 集成Fragment打造自己的WebView
 */
public class WebViewFragmentActivity extends BaseSwipeActivity  {

    protected com.readystatesoftware.systembartint.SystemBarTintManager swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent.hasExtra("WEBVIEW_URL")){
            String weburl = intent.getStringExtra("WEBVIEW_URL");
            WebviewFragment.setUrl(weburl);
        }
        setContentView(R.layout.webview_activity_layout);
        // The tint is fully opaque (alpha 255) and applied to both bars.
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
