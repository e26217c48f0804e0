/*
 * Callback interface that receives a FocusChange when focus is requested.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.focus.FocusChange;

import org.jetbrains.annotations.NotNull;

public interface FocusRequestListener {

    void onFocusRequested(@NotNull FocusChange change);
}
