/*
 * Mutable holder exposing one nullable DiffEngine listener through a public field and a getter.
 */
package app.holder;

import org.jetbrains.annotations.Nullable;

public final class ListenerHolder {
    @Nullable
    public DiffEngine listener;

    @Nullable
    public final DiffEngine getListener() {
        return this.listener;
    }
}
