package app.guard;

import androidx.compose.runtime.Stable;

import app.flow.Flow2;

import org.jetbrains.annotations.NotNull;

/**
 * Source of Interaction events; getEvents is declared never to return null.
 */
@Stable
public interface GuardProvider {
    @NotNull
    Flow2<Interaction> getEvents();
}
