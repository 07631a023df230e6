package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalvilio.im.adapter.album.ImageItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens the preview of the chosen pictures, after dropping from the image map those left out in an
 * earlier preview.
 */
class SelectCountClickListener implements View.OnClickListener {
    private final ImageGridActivity activity;

    SelectCountClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<Integer, ImageItem> chosen = new LinkedHashMap<Integer, ImageItem>();
        for (Map.Entry<Integer, ImageItem> entry : ImageGridActivity.getAlbumAdapter().getImageMap().entrySet()) {
            if (entry.getValue().isSelected()) {
                chosen.put(entry.getKey(), entry.getValue());
            }
        }
        if (!chosen.isEmpty()) {
            ImageGridActivity.applySelection(chosen);
            activity.startActivityForResult(new Intent(activity, PreviewActivity.class), 3);
        }
    }
}
