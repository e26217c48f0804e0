/*
 * SizeCalculator that ignores the visible bounds and returns the size fixed at construction, with
 * value equality on that size.
 */
package d8;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedSize implements SizeCalculator {
    public final float size;

    public FixedSize(float size) {
        this.size = size;
    }

    @Override
    public float calculate(@NonNull RectF visibleBound) {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FixedSize)) {
            return false;
        } else {
            FixedSize that = (FixedSize)o;
            // Uses ==, so two instances holding NaN are unequal, though one instance still equals
            // itself through the identity check.
            return this.size == that.size;
        }
    }

    @Override
    public int hashCode() {
        // Boxes the float into a one-element array, giving 31 plus Float.hashCode(size).
        return Arrays.hashCode(new Object[]{this.size});
    }
}
