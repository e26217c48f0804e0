/*
 * An abstract base that wraps one state object of element type T and returns it unchanged from
 * getState.
 */
package app.state;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@Stable
public abstract class StateHolder<T> {
    public static final int STABILITY = 0;
    @NotNull
    public final y22.a_2<T> state;

    public StateHolder(y22.a_2<? extends T> state) {
        this.state = (y22.a_2<T>) state;
    }

    @NotNull
    public final y22.a_2<T> getState() {
        return this.state;
    }
}
