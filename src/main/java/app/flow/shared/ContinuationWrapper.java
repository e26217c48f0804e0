/*
 * Continuation that resumes a wrapped continuation but reports its own CoroutineContext instead of
 * the wrapped one's. As a stack frame it names the delegate as the caller frame when the delegate
 * is itself a CoroutineStackFrame, and it supplies no stack trace element of its own.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {

    @NotNull
    public final Continuation<T> delegate;

    @NotNull
    public  final CoroutineContext context;

    public ContinuationWrapper(@NotNull Continuation<? super T> delegate, @NotNull CoroutineContext context) {
        this.delegate = (Continuation<T>)delegate;
        this.context = context;
    }

    @Nullable
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        // A delegate that is not a frame gives null, so the frame chain ends at this wrapper.
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
    }


    @NotNull
    public CoroutineContext getContext() {
        return context;
    }

    @Nullable
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    public void resumeWith(@NotNull Object result) {
        // Results pass straight through; the stored context is only reported by getContext and is
        // not applied here.
        delegate.resumeWith(result);
    }
}
