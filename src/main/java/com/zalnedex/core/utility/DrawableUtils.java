package com.zalnedex.core.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileNotFoundException;

import file.PathUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Decodes a bundle's local images (placeholders, fallbacks) off the main thread.
 */
public class DrawableUtils {

    /**
     * path is a bundle path ("bundle://a.png" or "a.png") under rootDir, or a "file://" path. A
     * positive width and height scale the bitmap to that size. Delivered on the main thread; a file
     * that does not decode is an error.
     */
    public static Single<BitmapDrawable> loadDrawable(Context context, String path, String rootDir, int width, int height) {
        return Single.fromCallable(() -> {
            String file = path.startsWith("file://") ? PathUtils.getFilePath(path) : PathUtils.getBundleFilePath(path, rootDir);
            Bitmap bitmap = BitmapFactory.decodeFile(file);
            if (bitmap == null) {
                throw new FileNotFoundException("no image at " + file);
            }
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
