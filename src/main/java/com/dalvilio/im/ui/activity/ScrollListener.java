package com.dalvilio.im.ui.activity;

import android.widget.AbsListView;

/**
 * Stops decoding thumbnails while the grid flings.
 */
class ScrollListener implements AbsListView.OnScrollListener {

    ScrollListener(ImageGridActivity activity) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageGridActivity.getAlbumAdapter().setBusy(scrollState == SCROLL_STATE_FLING);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
