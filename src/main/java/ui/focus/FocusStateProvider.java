/*
 * Modifier node that reports its current, always non-null FocusState.
 */
package ui.focus;

import ui.measure.ModifierNode;

import org.jetbrains.annotations.NotNull;

public interface FocusStateProvider extends ModifierNode {

    @NotNull
    FocusState getFocusState();
}
