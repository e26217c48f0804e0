/*
 * Adds two things to GuardProvider's event Flow: a per-Interaction shouldGuard test, and evaluate,
 * which takes a Kotlin Continuation and so runs inside a coroutine.
 */
package app.guard;

import androidx.compose.runtime.Stable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface GuardPolicy extends GuardProvider {
    boolean shouldGuard(@NotNull Interaction event);
    @Nullable
    Object evaluate(@NotNull Interaction event, @NotNull Continuation<? super Unit> continuation);
}
