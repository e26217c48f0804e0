/*
 * Contract for a bitmap cache keyed by CacheKey2. init takes a Context and may throw IOException,
 * getBitmap may return null, and close ends use.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BitmapCache2 {
    @Nullable
    Bitmap getBitmap(@NotNull CacheKey2 key);
    void putBitmap(@NotNull CacheKey2 key, @NotNull Bitmap bitmap);
    void init(@NotNull Context context) throws IOException;

    void close();
}
