/*
 * Holds a picture's path and its chosen flag, which AlbumAdapter keeps in step with its check
 * marks. Being Serializable, the item can be put into an Intent or a Bundle.
 */
package com.dalvilio.im.adapter.album;

import java.io.Serializable;

/**
 * A picture of an album; the file itself serves as its thumbnail.
 */
public class ImageItem implements Serializable {
    private final String imagePath;
    private boolean selected;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnailPath() {
        return imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }
}
