/*
 * Exposes per-item spacing, alignment and count values on top of FlowModifierScope's alignment and
 * cross-axis fill modifiers.
 */
package app.compose.flow;

import androidx.compose.runtime.Stable;

@Stable
public interface FlowItemScope extends FlowModifierScope {
    float getCrossAlignment();

    float getCrossSpacing();

    long getFlowCount();

    float getMainAlignment();

    float getMainSpacing();
}
