/*
 * Modifier node that is notified with a FocusChange whenever the focus state changes.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.focus.FocusChange;

import ui.measure.ModifierNode;

import org.jetbrains.annotations.NotNull;

public interface FocusStateListener extends ModifierNode {

    void onFocusStateChanged(@NotNull FocusChange change);
}
