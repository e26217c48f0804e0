/*
 * Shared continuation singleton whose context is EmptyCoroutineContext and which accepts any
 * result it is resumed with.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE;
    @NotNull
    public static final CoroutineContext EMPTY_CONTEXT;

    @NotNull
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Both success and failure results are dropped, so an exception passed here is lost without a
     * trace.
     */
    public void resumeWith(@NotNull Object result) {
    }

    static {
        EmptyContinuation instance = new EmptyContinuation();
        INSTANCE = instance;
        EMPTY_CONTEXT = (CoroutineContext) EmptyCoroutineContext.INSTANCE;
    }
}
