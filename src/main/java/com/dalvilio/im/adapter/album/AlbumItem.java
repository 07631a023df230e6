/*
 * Holds an album's folder name, the pictures AlbumManager found in it, and the selected flag that
 * PhotoAdapter flips.
 */
package com.dalvilio.im.adapter.album;

import java.util.ArrayList;

/**
 * A folder of pictures on the device.
 */
public class AlbumItem {
    final String name;
    final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    boolean selected;

    AlbumItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public boolean isSelected() {
        return selected;
    }
}
