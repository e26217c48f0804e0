/*
 * Static pass-throughs to the API 23 ImageWriter calls, so a caller can create a writer on a
 * surface, take an input image, queue it back and close the writer.
 */
package image.writer;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class ImageWriterCompatApi23 {

    public static void closeImageWriter(ImageWriter writer) {
        writer.close();
    }

    @NonNull
    public static ImageWriter newInstance(@NonNull Surface surface, @IntRange(from = 1) int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    @NonNull
    public static Image dequeueInputImage(@NonNull ImageWriter writer) {
        return writer.dequeueInputImage();
    }

    public static void queueInputImage(@NonNull ImageWriter writer, @NonNull Image image) {
        writer.queueInputImage(image);
    }
}
