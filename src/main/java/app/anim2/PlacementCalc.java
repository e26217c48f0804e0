/*
 * Computes an item's offset along an axis; Defaults supplies a centering calculator, exposed
 * through the interface's DEFAULTS constant.
 */
package app.anim2;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;

import org.jetbrains.annotations.NotNull;

@ExperimentalFoundationApi
public interface PlacementCalc {

    int compute(final int total, final int size, final int startPadding, final int endPadding, final int index);

    final class Defaults {

        @NotNull
        public static final PlacementCalc CALCULATOR = (total, size, startPadding, endPadding, index) -> calculate(total, size, startPadding, endPadding, index);

        // Centers an item of the given size within the space left between the paddings.
        public static final int calculate(final int total, final int size, final int startPadding, final int endPadding, final int index) {
            // Integer division floors each half: with total 100, paddings 10 and 10, and size 21,
            // the result is 80 / 2 - 10 = 30; index is ignored.
            return (total - startPadding - endPadding) / 2 - size / 2;
        }

        public static final Defaults INSTANCE = new Defaults();
    }

    @NotNull
    Defaults DEFAULTS = Defaults.INSTANCE;
}
