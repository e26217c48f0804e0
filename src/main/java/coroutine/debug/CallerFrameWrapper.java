package coroutine.debug;

import app.coroutine.blocking.CallerFrame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One node in a CallerFrame chain: its own stack element plus a link to the next frame.
 */
public final class CallerFrameWrapper implements CallerFrame {
    /**
     * Null ends the chain.
     */
    @Nullable
    public final CallerFrame callerFrame;
    @NotNull
    public final StackTraceElement stackTraceElement;

    public CallerFrameWrapper(@Nullable final CallerFrame callerFrame, @NotNull final StackTraceElement stackTraceElement) {
        this.callerFrame = callerFrame;
        this.stackTraceElement = stackTraceElement;
    }

    @Override
    @Nullable
    public CallerFrame getCallerFrame() {
        return this.callerFrame;
    }

    @Override
    @NotNull
    public StackTraceElement getStackTraceElement() {
        return this.stackTraceElement;
    }
}
