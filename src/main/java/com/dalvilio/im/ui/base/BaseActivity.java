/*
 * Gives every screen the same frame from tt_activity_base and keeps its parts in protected fields
 * set in onCreate. Subclasses must call super.onCreate before touching any of these fields,
 * because they stay null until then.
 */
package com.dalvilio.im.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.widget.BackgroundView;

/**
 * Sets the base layout: a top bar over baseRoot, which holds contentLayout, all on a background
 * holder. Subclasses inflate their own page into baseRoot or contentLayout.
 */
public class BaseActivity extends Activity {
    protected BackgroundView backgroundView;
    protected View topBar;
    protected TextView topTitleText;
    protected TextView titleView;
    protected View topActionView;
    protected View rightButton;
    protected ViewGroup baseRoot;
    protected ViewGroup contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces any earlier content view, so a subclass that later calls setContentView
        // itself would drop the whole frame.
        setContentView(R.layout.tt_activity_base);
        backgroundView = (BackgroundView) findViewById(R.id.base_background);
        topBar = findViewById(R.id.topbar);
        // topTitleText and titleView are two names for one TextView; text set through either shows
        // in the same title.
        topTitleText = titleView = (TextView) findViewById(R.id.base_activity_title);
        topActionView = findViewById(R.id.left_txt);
        rightButton = findViewById(R.id.right_btn);
        baseRoot = (ViewGroup) findViewById(R.id.base_root);
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
