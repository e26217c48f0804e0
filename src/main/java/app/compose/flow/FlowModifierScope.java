/*
 * Minimal modifier scope for flow items: applyAlignment combines a modifier with an Alignment, and
 * fillCrossAxis extends a modifier to fill the cross axis. Each takes the modifier explicitly and
 * returns a Modifier.
 */
package app.compose.flow;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;

import app.ui.layout.Alignment;

import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;
import com.kwai.kcmp.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
public interface FlowModifierScope {
    @Stable
    @NotNull
    Modifier applyAlignment(@NotNull Modifier modifier, @NotNull Alignment alignment);

    @Stable
    @NotNull
    Modifier fillCrossAxis(@NotNull Modifier modifier);
}
