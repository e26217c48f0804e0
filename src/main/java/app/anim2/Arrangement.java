/*
 * Defines how an item is offset along an axis from the total space, its size, the paddings and its
 * index among count items; StartArrangement is one shared instance.
 */
package app.anim2;

import androidx.compose.runtime.Stable;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@Stable
public interface Arrangement {

    /**
     * Arrangement that always places at offset 0.
     */
    @StabilityInferred(parameters = 1)
    final class StartArrangement implements Arrangement {
        public static final int STABILITY_VERSION = 0;
        @NotNull
        public static final StartArrangement START = new StartArrangement();

        @Override
        public int arrange(final int total, final int size, final int startPadding, final int endPadding, final int index, final int count) {
            // Every input is ignored, so every item sits at offset 0, even ahead of any start
            // padding.
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Start";
        }
    }

    int arrange(final int total, final int size, final int startPadding, final int endPadding, final int index, final int count);
}
