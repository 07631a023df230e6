/*
 * Process-wide singleton that decodes image files down to the screen's longer side and caches them
 * by path. The LruCache is sized to an eighth of the maximum heap, counted in bytes.
 */
package com.dalvilio.im.ui.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decodes pictures from files, scaled down to fit the screen, and keeps the latest in memory.
 */
public class BitmapLoader {
    private static BitmapLoader instance;
    private final int maxSide;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counting entries in bytes makes the byte budget bound memory rather than the number
            // of entries.
            return value.getByteCount();
        }
    };

    private BitmapLoader(Context context) {
        maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    public static synchronized BitmapLoader getInstance(Context context) {
        if (instance == null) {
            // Only the display size is read from the context; the loader keeps no reference to it.
            instance = new BitmapLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The picture of the file, or null when it cannot be read.
     */
    public Bitmap load(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For a 4000x3000 file on a 1920
        // screen, 4000 and then 2000 are too large and 1000 fits, so inSampleSize becomes 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }
}
