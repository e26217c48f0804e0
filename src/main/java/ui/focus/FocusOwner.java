/*
 * Declares the focus owner contract, extending FocusTraversable with access to the root node and
 * the current area, operations that move, clear, search or request focus, and registration points
 * for state and event listeners.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.focus.FocusDirection;
import com.kwai.kcmp.compose.ui.focus.FocusTargetNode;

import focusarea.FocusArea;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FocusOwner extends FocusTraversable {

    @NotNull
    RootFocusNode getRootFocusNode();

    @Nullable
    FocusArea getActiveNode();

    boolean moveFocusTo(int direction, @Nullable FocusArea area);

    void clearFocus();

    void addFocusStateListener(@NotNull FocusStateListener listener);

    @Nullable
    Boolean searchFocus(int direction, @Nullable FocusArea area, @NotNull y22.l<? super FocusTargetNode, Boolean> onFound);

    void addFocusEventListener(@NotNull FocusEventListener listener);

    boolean moveFocusInternal(boolean force, boolean notifyChange, boolean releaseOwner, int direction);

    void requestFocusNode(@NotNull FocusTargetNode node);

    boolean dispatchKeyEvent(@Nullable FocusDirection direction, @Nullable FocusArea area);

    @NotNull
    Modifier getFocusProperties();

    @NotNull
    FocusState getFocusState();
}
