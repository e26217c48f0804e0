package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Callbacks of one image load; a listener overrides only those it needs (the others do nothing).
 */
public interface ImageLoadListener {
    default void onCompletedDrawable(@Nullable Drawable drawable) {
    }

    default void onCompletedUrl(String url) {
    }

    default void onCompletedBitmap(@Nullable Bitmap bitmap) {
    }

    default void onError(Exception error) {
    }

    default void onProgress(float progress) {
    }
}
