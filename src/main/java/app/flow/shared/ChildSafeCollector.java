/*
 * Scope coroutine that ignores a child cancellation carrying ChildCancelledException and cancels
 * itself for any other child cause.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import org.jetbrains.annotations.NotNull;

public final class ChildSafeCollector<T> extends ScopeCoroutine<T> {
    @Override
    public boolean onChildCancelled(@NotNull Throwable cause) {
        // The short-circuit returns true for ChildCancelledException without calling cancelImpl;
        // for any other cause, cancelImpl's result decides.
        return cause instanceof ChildCancelledException || cancelImpl(cause);
    }

    public ChildSafeCollector(@NotNull CoroutineContext context, @NotNull Continuation<? super T> uncompleted) {
        super(context, (Continuation<? super T>)uncompleted);
    }
}
