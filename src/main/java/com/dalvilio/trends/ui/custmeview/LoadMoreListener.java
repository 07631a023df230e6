/*
 * Callback that BingListView calls when its last row comes into view.
 */
package com.dalvilio.trends.ui.custmeview;

public interface LoadMoreListener
{
    void onLoadMore ();
}
