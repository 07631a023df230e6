/*
 * Searches external storage once per refresh and keeps the albums in a single shared instance.
 * getImages hands back that same list, so a refresh empties and refills the list that callers
 * already hold. The context passed to getInstance is not used.
 */
package com.dalvilio.im.adapter.album;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The albums of the device: each folder of the external storage, hidden ones left out, that holds
 * pictures, with its pictures sorted by name.
 */
public class AlbumManager {
    private static AlbumManager instance;
    private final List<AlbumItem> albums = new ArrayList<AlbumItem>();

    public static synchronized AlbumManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    /**
     * The albums found by the last search of the storage; refresh searches it again.
     */
    public List<AlbumItem> getImages(boolean refresh) {
        if (refresh) {
            albums.clear();
            // Depth 4 searches folders up to four levels below the storage root.
            collect(Environment.getExternalStorageDirectory(), 4);
        }
        return albums;
    }

    private void collect(File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting makes both the pictures and the albums come out in name order; a folder's album
        // is added after those of its subfolders.
        Arrays.sort(files);
        AlbumItem album = new AlbumItem(dir.getName());
        for (File f : files) {
            // Lower-cased so that ".JPG" and ".Png" also count as pictures.
            String name = f.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory() && depth > 0) {
                collect(f, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                album.images.add(new ImageItem(f.getAbsolutePath()));
            }
        }
        if (!album.images.isEmpty()) {
            albums.add(album);
        }
    }
}
