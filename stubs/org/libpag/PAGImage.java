// Stand-in for libpag's PAGImage (PAG animation library, not served by any registry here): an
// image that replaces an image layer. It only holds the bitmap; nothing draws it.
package org.libpag;

import android.graphics.Bitmap;

public class PAGImage {
    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null for a null bitmap, as there is nothing to show. */
    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }
}
