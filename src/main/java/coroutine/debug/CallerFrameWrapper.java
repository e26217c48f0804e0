/*
 * Both values are fixed at construction and returned exactly as given, with no computation or
 * checks. Following getCallerFrame from any node walks the chain toward the wrapper whose
 * callerFrame is null, which ends it.
 */
package coroutine.debug;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One node in a CoroutineStackFrame chain: its own stack element plus a link to the next frame.
 */
public final class CallerFrameWrapper implements CoroutineStackFrame {
    @Nullable
    public final CoroutineStackFrame callerFrame;
    @NotNull
    public final StackTraceElement stackTraceElement;

    /**
     * callerFrame may be null to make this the last frame; stackTraceElement is required.
     */
    public CallerFrameWrapper(@Nullable final CoroutineStackFrame callerFrame, @NotNull final StackTraceElement stackTraceElement) {
        this.callerFrame = callerFrame;
        this.stackTraceElement = stackTraceElement;
    }

    @Override
    @Nullable
    public CoroutineStackFrame getCallerFrame() {
        return this.callerFrame;
    }

    @Override
    @NotNull
    public StackTraceElement getStackTraceElement() {
        return this.stackTraceElement;
    }
}
