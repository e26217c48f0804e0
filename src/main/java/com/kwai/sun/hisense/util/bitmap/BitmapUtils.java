package com.kwai.sun.hisense.util.bitmap;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file: PNG for a ".png" path, JPEG otherwise, at the given quality.
 */
public class BitmapUtils {
    public static void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    quality, out);
        }
    }
}
