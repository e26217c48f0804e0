/*
 * Supplies a Kotlin Flow of Interaction events; @Stable marks the type as stable for Compose.
 */
package app.guard;

import androidx.compose.runtime.Stable;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Stable
public interface GuardProvider {
    @NotNull
    Flow<Interaction> getEvents();
}
