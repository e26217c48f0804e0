/*
 * Abstracts axis-specific measuring for a flow. getMainAxisSize and getCrossAxisSize read a
 * placeable's extent along each axis. createConstraints returns constraints for given min and max
 * main and cross limits as a long. measure builds a MeasureResult from placeables, positions and
 * cross offsets, and place works on child sizes and positions. MeasurePolicyDefaults fills in
 * prioritize when a caller omits it.
 */
package app.compose.flow;

import com.kwai.kcmp.compose.ui.layout.MeasureResult;
import com.kwai.kcmp.compose.ui.layout.Density;
import com.kwai.kcmp.compose.ui.layout.Placeable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlowMeasurePolicy {

    final class MeasurePolicyDefaults {
        // Default-argument bridge: when bit 4 of the mask is set, prioritize defaults to false
        public static long createConstraints(FlowMeasurePolicy flowMeasurePolicy, int minMain, int minCross, int maxMain, int maxCross, boolean prioritize, int mask, Object marker) {
            // Only a null marker is handled; any other marker throws UnsupportedOperationException
            // instead of dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createConstraints-myIur_M");
            }
            // Example: mask 16 with prioritize true passes false; mask 0 forwards prioritize
            // unchanged. Other mask bits have no effect here.
            return flowMeasurePolicy.createConstraints(minMain, minCross, maxMain, maxCross, (mask & 16) != 0 ? false : prioritize);
        }
    }

    long createConstraints(int minMain, int minCross, int maxMain, int maxCross, boolean prioritize);

    int getCrossAxisSize(@NotNull Placeable placeable);

    int getMainAxisSize(@NotNull Placeable placeable);

    @NotNull
    MeasureResult measure(@NotNull Placeable[] placeables, @NotNull Density density, int mainSize, @NotNull int[] positions, int crossSize, int crossOffset, @Nullable int[] crossOffsets, int lineIndex, int startIndex, int endIndex);

    void place(int mainSize, @NotNull int[] childSizes, @NotNull int[] positions, @NotNull Density density);
}
