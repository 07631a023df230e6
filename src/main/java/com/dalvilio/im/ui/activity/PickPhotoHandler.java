package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalvilio.im.adapter.album.AlbumItem;

/**
 * When a touch on the album list ends (25), opens the pictures of the album it chose.
 */
class PickPhotoHandler extends Handler {
    private final PickPhotoActivity activity;

    PickPhotoHandler(PickPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 25) {
            return;
        }
        for (AlbumItem album : activity.albumImages) {
            if (album.isSelected()) {
                activity.startActivity(new Intent(activity, ImageGridActivity.class)
                        .putExtra("name", album.getName())
                        .putExtra("imagelist", album.getImages())
                        .putExtra("chat_user_id", activity.chatUserId));
                return;
            }
        }
    }
}
