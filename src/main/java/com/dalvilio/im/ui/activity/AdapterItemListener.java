package com.dalvilio.im.ui.activity;

import com.dalvilio.im.adapter.album.AlbumAdapter;

/**
 * Shows the number of chosen pictures on the preview button.
 */
class AdapterItemListener implements AlbumAdapter.ItemListener {

    AdapterItemListener(ImageGridActivity activity) {
    }

    @Override
    public void onSelectCountChanged(int count) {
        ImageGridActivity.updateCountTitle(count);
    }
}
