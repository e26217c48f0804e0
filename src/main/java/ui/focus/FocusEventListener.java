/*
 * Modifier node that gets a callback with the current FocusState.
 */
package ui.focus;

import ui.measure.ModifierNode;

import org.jetbrains.annotations.NotNull;

public interface FocusEventListener extends ModifierNode {

    void onFocusEvent(@NotNull FocusState focusState);
}
