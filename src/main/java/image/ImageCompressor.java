package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a file. The format follows the path's extension (".png" is PNG, anything else
 * JPEG); quality applies to JPEG only, since PNG is lossless.
 */
public final class ImageCompressor {

    private ImageCompressor() {
    }

    public static void compressToFile(Bitmap bitmap, String path, int quality) throws IOException {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Bitmap could not be written to " + path);
            }
        }
    }

    /** Draws the drawable into a new ARGB bitmap of the given size (each side at least 1 px). */
    public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
