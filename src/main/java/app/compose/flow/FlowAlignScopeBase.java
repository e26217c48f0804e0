/*
 * Declares the vertical-axis modifiers for flow content: alignment by a value computed from a
 * measured child, by a vertical alignment line or by a vertical bias, plus weight and
 * fill-max-size. Each method takes the modifier to extend as its first argument and returns a
 * Modifier, so calls chain. AlignScopeDefaults supplies the default for weight's fill argument
 * when a caller leaves it out.
 */
package app.compose.flow;

import androidx.annotation.FloatRange;
import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;

import app.layout3.VerticalAlignmentLine;
import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;
import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.layout.Measured;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
public interface FlowAlignScopeBase {

    final class AlignScopeDefaults {
        // Default-argument bridge: when bit 1 of the mask is set, fill defaults to true
        public static Modifier weight(FlowAlignScopeBase flowAlignScopeBase, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
            // Only the direct call path with a null marker is handled; any non-null marker throws
            // UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: weight");
            }
            // Example: mask 2 with fill false still passes true; mask 0 forwards fill unchanged.
            return flowAlignScopeBase.weight(modifier, weight, (mask & 2) != 0 ? true : fill);
        }
    }

    @Stable
    @NotNull
    Modifier alignBy(@NotNull Modifier modifier, @NotNull Function1<? super Measured, Integer> alignmentBlock);

    @Stable
    @NotNull
    Modifier fillMaxSize(@NotNull Modifier modifier);

    @Stable
    @NotNull
    Modifier weight(@NotNull Modifier modifier, @FloatRange(from= 0.0d, fromInclusive= false) float weight, boolean fill);

    @Stable
    @NotNull
    Modifier withAlignment(@NotNull Modifier modifier, @NotNull VerticalAlignmentLine alignmentLine);

    @Stable
    @NotNull
    Modifier withSpacing(@NotNull Modifier modifier, @NotNull Alignment.VerticalBias verticalBias);
}
