/*
 * Callback that applies a drawable together with an integer argument.
 */
package zalnedex.host;

import android.graphics.drawable.Drawable;

public interface DrawableSetter {
    void applyDrawable(Drawable drawable, int i);
}
