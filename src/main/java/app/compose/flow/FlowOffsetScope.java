/*
 * Adds a fractional offset modifier to the weight scope and is the shared parent of FlowIndexScope
 * and FlowPlaceable.
 */
package app.compose.flow;

import androidx.annotation.FloatRange;
import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.foundation.layout.ExperimentalLayoutApi;
import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;
import com.kwai.kcmp.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
@ExperimentalLayoutApi
public interface FlowOffsetScope extends FlowWeightScope {

    /**
     * fraction is annotated to range from 0 to 1 inclusive; the modifier being extended is passed
     * first and a Modifier is returned.
     */
    @ExperimentalLayoutApi
    @NotNull
    Modifier offset(@NotNull Modifier modifier, @FloatRange(from = 0.0d, to = 1.0d) float fraction);
}
