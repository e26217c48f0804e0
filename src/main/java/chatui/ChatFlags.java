/*
 * Singleton holding two flags, enabled and visible. Both fields are static, so every instance
 * reads and writes the same values.
 */
package chatui;

import org.jetbrains.annotations.NotNull;

public final class ChatFlags {

    @NotNull
    public static final ChatFlags INSTANCE = new ChatFlags();
    public static boolean enabled;
    public static boolean visible;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
