/*
 * Gives every trends screen a context field and title-bar views that are bound lazily. The three
 * init methods are interchangeable entry points to the same binding, and loadData is an empty
 * hook.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the trends screens. Each screen sets its own layout, which includes the title bar
 * (custom_actionbar), and then calls one of initViews, setupViews or initTitleBar to bind it.
 * The left part of the bar finishes the screen unless the screen sets its own listener.
 */
public class BaseActivity extends Activity
{
    protected Context context;
    protected TextView titleView;
    protected TextView titleText;
    protected TextView rightButton;
    protected ImageView rightIcon;
    protected View rightContainer;
    protected View leftButton;
    protected View backView;
    protected ImageView backButton;
    protected View actionView;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // context is set only here, so a subclass must call super.onCreate before it uses it.
        context = this;
    }

    private void bindTitleBar ()
    {
        // This guard makes binding run once. Calling several init methods, or one of them twice,
        // neither binds again nor replaces a listener the screen has since put on leftButton.
        if (titleView != null)
        {
            return;
        }
        // findViewById needs setContentView to have run first. Pairs of fields (titleView and
        // titleText, rightContainer and actionView, backView and leftButton) name the same view,
        // so a change through one name shows through the other.
        titleView = titleText = (TextView)findViewById (R.id.action_title);
        rightButton = (TextView)findViewById (R.id.title_right_btn);
        rightIcon = (ImageView)findViewById (R.id.right_btn);
        rightContainer = actionView = findViewById (R.id.right_container);
        backView = leftButton = findViewById (R.id.top_left_container);
        backButton = (ImageView)findViewById (R.id.left_btn);
        // A view holds a single click listener, so a screen that sets its own after binding
        // replaces this default finish.
        leftButton.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                finish ();
            }
        });
    }

    protected void initViews ()
    {
        bindTitleBar ();
    }

    protected void setupViews ()
    {
        bindTitleBar ();
    }

    protected void initTitleBar ()
    {
        bindTitleBar ();
    }

    protected void loadData ()
    {
    }
}
