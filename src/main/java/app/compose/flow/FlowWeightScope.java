/*
 * Declares the horizontal-axis counterparts of FlowAlignScopeBase: alignment by a value computed
 * from a measured child, by a horizontal alignment line or by a horizontal bias, plus weight. Each
 * method takes the modifier to extend first and returns a Modifier, so calls chain. WeightDefaults
 * supplies fill's default when a caller omits it. This interface is the root of the
 * FlowOffsetScope branch.
 */
package app.compose.flow;

import androidx.annotation.FloatRange;
import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;

import app.layout3.HorizontalAlignmentLine;
import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;
import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.layout.Measured;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
public interface FlowWeightScope {

    final class WeightDefaults {
        // Default-argument bridge: when bit 1 of the mask is set, fill defaults to true
        public static Modifier weight(FlowWeightScope flowWeightScope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
            // Only a null marker is handled; a non-null marker throws
            // UnsupportedOperationException rather than dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: weight");
            }
            // Example: mask 2 forces fill to true even if false was passed; mask 0 forwards fill
            // unchanged.
            return flowWeightScope.weight(modifier, weight, (mask & 2) != 0 ? true : fill);
        }
    }

    @Stable
    @NotNull
    Modifier alignBy(@NotNull Modifier modifier, @NotNull Function1<? super Measured, Integer> alignmentBlock);

    @Stable
    @NotNull
    Modifier weight(@NotNull Modifier modifier, @FloatRange(from = 0.0d, fromInclusive = false) float weight, boolean fill);

    @Stable
    @NotNull
    Modifier withAlignment(@NotNull Modifier modifier, @NotNull HorizontalAlignmentLine alignmentLine);

    @Stable
    @NotNull
    Modifier withSpacing(@NotNull Modifier modifier, @NotNull Alignment.HorizontalBias horizontalBias);
}
