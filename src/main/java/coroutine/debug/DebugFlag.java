/*
 * One process-wide on/off switch: a static boolean, false by default, read and written through
 * methods on INSTANCE.
 */
package coroutine.debug;

import org.jetbrains.annotations.NotNull;

public final class DebugFlag {
    public static boolean enabled;

    @NotNull
    public static final DebugFlag INSTANCE = new DebugFlag();

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        DebugFlag.enabled = enabled;
    }
}
