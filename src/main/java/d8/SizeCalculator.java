/*
 * Strategy deriving a float size from a visible-bounds rectangle, which must be non-null.
 */
package d8;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface SizeCalculator {
    float calculate(@NonNull RectF visibleBound);
}
