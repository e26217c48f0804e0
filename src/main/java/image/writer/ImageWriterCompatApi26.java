/*
 * Looks up the three-argument ImageWriter.newInstance by reflection once, when the class loads,
 * and calls it to create a writer on a surface with a caller-chosen image format. Every failure
 * path ends in a RuntimeException that carries the underlying cause.
 */
package image.writer;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import camera3.Preconditions;

@RequiresApi(26)
public final class ImageWriterCompatApi26 {
    public static final String TAG = "ImageWriterCompatApi26";
    public static Method newInstanceMethod;
    /**
     * Keeps the lookup exception so that a later call can report it as the cause.
     */
    private static NoSuchMethodException lookupFailure;

    static {
        try {
            newInstanceMethod = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            lookupFailure = e;
        }
    }

    @NonNull
    public static ImageWriter newInstance2(@NonNull Surface surface, @IntRange(from = 1) int maxImages, int imageFormat) {
        Throwable th = null;
        // Below API 26 this block is skipped and the final throw fires with a null cause.
        if (Build.VERSION.SDK_INT >= 26) {
            if (newInstanceMethod == null) {
                throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", lookupFailure);
            }
            try {
                // The static method is invoked with a null receiver, and a null result fails the
                // not-null check instead of reaching the caller.
                return (ImageWriter) Preconditions.checkNotNull(newInstanceMethod.invoke(null, new Object[]{surface, Integer.valueOf(maxImages), Integer.valueOf(imageFormat)}));
            } catch (IllegalAccessException e) {
                th = e;
            } catch (InvocationTargetException e2) {
                // InvocationTargetException wraps whatever newInstance itself threw, and both
                // caught exceptions become the cause of the final throw.
                th = e2;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", th);
    }
}
