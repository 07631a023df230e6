/*
 * Home-screen tab view that inflates tt_navi_tab_button into itself and drives its title and
 * unread badge. notified records whether a badge of either kind is showing.
 */
package com.dalvilio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvilio.im.R;

/**
 * A tab of the home screen: its title and an unread badge.
 */
public class NaviTabButton extends FrameLayout {
    private TextView titleView;
    private TextView countView;
    private View dotView;
    private boolean notified;

    public NaviTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tt_navi_tab_button, this);
        titleView = (TextView) findViewById(R.id.tab_btn_title);
        countView = (TextView) findViewById(R.id.tab_unread_notify);
        dotView = findViewById(R.id.tab_unread_notify_no_count);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * -1 hides the badge, 0 shows a dot, a larger count shows the count.
     */
    public void setUnreadNotify(int count) {
        // Any count from 0 up counts as notified, so a dot alone makes getIsNotified true; below 0
        // both badge views hide.
        notified = count >= 0;
        dotView.setVisibility(count == 0 ? VISIBLE : GONE);
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        // The text is set even while the count view is hidden, as for -1 or 0.
        countView.setText(String.valueOf(count));
    }

    public boolean getIsNotified() {
        return notified;
    }
}
