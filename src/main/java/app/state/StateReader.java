/*
 * Returns the value held for a given StateHolder, typed by that holder.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

public interface StateReader {
    <T> T readState(@NotNull StateHolder<T> stateHolder);
}
