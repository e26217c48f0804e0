/*
 * Returns the same DefaultStateStore instance on every call.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

public final class StateStores {
    @NotNull
    public static final StateStore getStateStore() {
        return DefaultStateStore.INSTANCE;
    }
}
