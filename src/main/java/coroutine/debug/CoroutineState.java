/*
 * Holds the three coroutine state names as string constants so callers compare against one shared
 * spelling.
 */
package coroutine.debug;

import org.jetbrains.annotations.NotNull;

public final class CoroutineState {
    @NotNull
    public static final String STATE_CREATED = "CREATED";
    @NotNull
    public static final String STATE_RUNNING = "RUNNING";
    @NotNull
    public static final String STATE_SUSPENDED = "SUSPENDED";
}
