/*
 * Reads a coroutine's debugging data from a DebugCoroutineInfoImpl once, in the constructor, and
 * keeps it in final fields. The getters return those fields as stored and do no work of their own.
 * Because each field is assigned only at construction, reassignments inside debugInfo afterwards
 * do not change an existing snapshot. To see newer data, a caller builds a fresh snapshot. The
 * coroutine context is the one value not taken from debugInfo; the caller passes it in.
 */
package coroutine.debug;

import java.util.List;

import app.coroutine.blocking.CallerFrame;

import kotlin.PublishedApi;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmName;

import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Snapshot of the debugging information of a coroutine.
 */
@PublishedApi
public final class CoroutineDebugSnapshot {
    /**
     * Supplied by the caller as a separate constructor argument.
     */
    @NotNull
    public final CoroutineContext context;

    @Nullable
    public final CallerFrame creationStackBottom;

    /**
     * Sequence number of the coroutine.
     */
    public final long sequenceNumber;

    /**
     * Coroutine creation stack trace.
     */
    @NotNull
    public final List<StackTraceElement> creationStackTrace;

    /**
     * State of the coroutine.
     */
    @NotNull
    public final String state;

    /**
     * May be null, since the constructor takes debugInfo's field without a check.
     */
    @Nullable
    public final Thread lastObservedThread;

    /**
     * Every field except context is taken from debugInfo at this moment, so the snapshot reflects
     * the coroutine as it stands when constructed.
     */
    public CoroutineDebugSnapshot(@NotNull final DebugCoroutineInfoImpl debugInfo, @NotNull final CoroutineContext context) {
        this.context = context;
        this.creationStackBottom = debugInfo.d();
        this.sequenceNumber = debugInfo.b;
        this.creationStackTrace = debugInfo.e();
        this.state = debugInfo.g();
        this.lastObservedThread = debugInfo.lastObservedThread;
        this.lastObservedFrame = debugInfo.f();
        this.lastObservedStackTrace = debugInfo.h();
    }

    /**
     * Context of the coroutine.
     */
    @NotNull
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Nullable
    public final CallerFrame getCreationStackBottom() {
        return this.creationStackBottom;
    }

    /**
     * Sequence number of the coroutine.
     */
    public final long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Coroutine creation stack trace.
     */
    @NotNull
    public final List<StackTraceElement> getCreationStackTrace() {
        return this.creationStackTrace;
    }

    /**
     * Last observed thread of the coroutine.
     */
    @Nullable
    public final Thread getLastObservedThread() {
        return this.lastObservedThread;
    }

    @Nullable
    public final CallerFrame getLastObservedFrame() {
        return this.lastObservedFrame;
    }

    /**
     * Last observed stack trace of the coroutine.
     */
    @JvmName(name = "lastObservedStackTrace")
    @NotNull
    public final List<StackTraceElement> getLastObservedStackTrace() {
        return this.lastObservedStackTrace;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    /**
     * Declared after the getters but assigned in the constructor like the other final fields;
     * declaration position has no effect on when it is set.
     */
    @Nullable
    public final CallerFrame lastObservedFrame;
    @NotNull
    public final List<StackTraceElement> lastObservedStackTrace;
}
