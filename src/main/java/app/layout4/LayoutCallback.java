/*
 * Lets layout code turn a string view id into an integer id, or null when none exists, and send a
 * node an event code with a payload.
 */
package app.layout4;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutCallback {
    @Nullable
    Integer resolveId(@NotNull String viewId);

    void dispatchEvent(@NotNull LayoutNode2 node, int event, @NotNull Object payload);
}
