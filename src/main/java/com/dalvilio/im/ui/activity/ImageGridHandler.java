package com.dalvilio.im.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the grid when a thumbnail has been decoded, unless the grid is closing.
 */
class ImageGridHandler extends Handler {
    private final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            ImageGridActivity.getAlbumAdapter().notifyDataSetChanged();
        }
    }
}
