/*
 * Computes the bounding rectangle of a flat array of x,y pairs, after rounding each coordinate to
 * one decimal place.
 */
package app.sticker;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class StickerBoundsUtils {
    public static final String TAG = "StickerView";

    public static void computeBounds(@NonNull RectF rect, @NonNull float[] points) {
        // Inverted infinities let the first pair set all four edges. With fewer than two values
        // the loop never runs, and sort() then swaps these into an unbounded rect.
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Example: 12.345 times 10 rounds to 123, giving 12.3. A trailing odd value is
            // skipped.
            float x = ((float) Math.round(points[i - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[i] * 10.0f)) / 10.0f;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }
        rect.sort();
    }
}
