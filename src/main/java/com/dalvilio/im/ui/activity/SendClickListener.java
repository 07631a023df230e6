package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalvilio.im.adapter.album.ImageItem;
import com.dalvilio.im.entity.MessageInfo;

/**
 * Sends each chosen picture as a picture message and goes back to the chat.
 */
class SendClickListener implements View.OnClickListener {
    private final ImageGridActivity activity;

    SendClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageInfo sent = null;
        for (ImageItem item : ImageGridActivity.getAlbumAdapter().getImageMap().values()) {
            if (item.isSelected()) {
                sent = ImageGridActivity.createPictureMessage(activity, item);
            }
        }
        if (sent != null) {
            activity.startActivity(new Intent(activity, MessageActivity.class).putExtra("chat_user_id", sent.getTargetId())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        }
    }
}
