/*
 * Contract for something that draws a numbered frame into a given bitmap and reports its intrinsic
 * size and bounds.
 */
package app.drawable2;

import android.graphics.Bitmap;
import android.graphics.Rect;

import javax.annotation.Nullable;

public interface BoundsDrawable {
    boolean drawFrame(int frameNumber, Bitmap bitmap);

    int getIntrinsicHeight();

    int getIntrinsicWidth();

    void setBounds(@Nullable Rect rect);
}
