// Stand-in for the Tachikoma (TK) engine's view-capture helper, util.BaseCommentViewHolder (a shortened name in
// the outside engine, which no registry serves and which is not rebuilt here): draws a view into a bitmap and
// writes a bitmap to a PNG file.
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BaseCommentViewHolder {

    private BaseCommentViewHolder() {
    }

    /** The view drawn at the given size, or null when the size is empty. */
    public static Bitmap createBitmap(View view, int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The written file, or null when there is no bitmap or it could not be written. */
    public static File saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
