/*
 * An abstract store keyed by StateHolder. hasState tests presence, readState may return null, and
 * writeState stores a value typed by the holder.
 */
package app.state;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class StateStore {
    public static final int STABILITY = 0;

    public abstract boolean hasState(@NotNull StateHolder<?> stateHolder);

    @Nullable
    public abstract <T> T readState(@NotNull StateHolder<T> stateHolder);

    public abstract <T> void writeState(@NotNull StateHolder<T> stateHolder, T value);
}
