package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ImageLoadListener {
    void onCompletedDrawable(@Nullable Drawable drawable);

    void onCompletedUrl(String url);

    void onCompletedBitmap(@Nullable Bitmap bitmap);

    void onError(Exception error);

    void onProgress(float progress);
}
