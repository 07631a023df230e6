/*
 * Samples the image down by powers of two until its longer side is at most 1280, then writes it as
 * JPEG at quality 80 to a new temporary file named upload*.jpg. A file that cannot be decoded
 * raises IOException.
 */
package com.dalvilio.im.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a picked image into a smaller JPEG for upload and returns the new file's path.
 */
public class ImagePathUtil {
    private static final int MAX_SIDE = 1280;

    public static String convert(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // A 5000x3000 picture gives 5000/4 = 1250, so inSampleSize stops at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File out = File.createTempFile("upload", ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            // The stream closes even when compress throws.
            stream.close();
        }
        return out.getAbsolutePath();
    }
}
