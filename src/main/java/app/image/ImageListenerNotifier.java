/*
 * Static entry points for each ImageLoadListener callback kind; every method body is empty, so a
 * call never reaches the listener.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ImageListenerNotifier {
    public static void notifyCompletedUrl(ImageLoadListener listener, String url) {
    }

    public static void notifyCompletedBitmap(ImageLoadListener listener, Bitmap bitmap) {
    }

    public static void notifyCompletedDrawable(ImageLoadListener listener, Drawable drawable) {
    }

    public static void notifyError(ImageLoadListener listener, Exception error) {
    }

    public static void notifyProgress(ImageLoadListener listener, float progress) {
    }
}
