/*
 * Acts as its own scroll listener and fires onLoadMore once each time the last row comes into
 * view.
 */
package com.dalvilio.trends.ui.custmeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its LoadMoreListener for more rows each time its last row comes into
 * view. It adds no header or footer, so item positions stay list indexes.
 */
public class BingListView extends ListView implements AbsListView.OnScrollListener
{
    private LoadMoreListener listener;
    private boolean atEnd = false;

    public BingListView (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        setOnScrollListener (this);
    }

    public void setXListViewListener (LoadMoreListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // With 10 rows, first visible 6 and 4 visible, 6 + 4 >= 10 counts as the end. An empty
        // list never counts, so an empty adapter does not trigger loading.
        boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (end && !atEnd && listener != null)
        {
            listener.onLoadMore ();
        }
        // Keeping the last state means resting at the end fires only once; the list must scroll
        // away from the end and back to ask again.
        atEnd = end;
    }

    @Override
    public void onScrollStateChanged (AbsListView view, int scrollState)
    {
    }
}
