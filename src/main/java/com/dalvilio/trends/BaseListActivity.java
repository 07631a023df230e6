/*
 * Builds the common list screen: a fixed layout, with the refresh container and the list looked up
 * before initViews runs.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;
import com.dalvilio.trends.ui.custmeview.BingListView;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A title bar over a pull-to-refresh list. onCreate sets the layout and calls initViews, so a
 * subclass only overrides initViews.
 */
public class BaseListActivity extends BaseActivity
{
    protected SwipeRefreshLayout swipeRefresh;
    protected BingListView listView;
    protected boolean loading = false;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // The layout must contain list_swipe, m_listview and the title-bar ids, because both this
        // method and bindTitleBar look them up.
        setContentView (R.layout.activity_base_list);
        swipeRefresh = (SwipeRefreshLayout)findViewById (R.id.list_swipe);
        listView = (BingListView)findViewById (R.id.m_listview);
        // initViews runs after both fields are set, so an override can use them. Calling
        // super.initViews binds the title bar.
        initViews ();
    }
}
