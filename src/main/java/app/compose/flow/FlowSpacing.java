/*
 * Supplies spacing values for a flow. Leading and trailing spacing take a LayoutDirection so they
 * can differ by direction, while center and outer spacing do not.
 */
package app.compose.flow;

import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

@Stable
public interface FlowSpacing {
    float getCenterSpacing();

    float getLeadingSpacing(@NotNull LayoutDirection layoutDirection);

    float getOuterSpacing();

    float getTrailingSpacing(@NotNull LayoutDirection layoutDirection);
}
