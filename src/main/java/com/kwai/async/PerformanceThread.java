/*
 * Provides one lazily created, process-wide background HandlerThread and a Handler bound to its
 * looper. get and getHandler lock on the class before calling ensureThreadLocked, which creates,
 * starts and wraps the thread on first use; direct callers of ensureThreadLocked must hold that
 * lock. Every method except the constructor first asks PatchProxy and returns its result whenever
 * that is not PatchProxyResult.class.
 */
package com.kwai.async;

import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class PerformanceThread extends HandlerThread {
    public static PerformanceThread sInstance;
    public static Handler sHandler;

    public PerformanceThread() {
        super("kwai.perf", 10);
    }

    public static void ensureThreadLocked() {
        if (PatchProxy.applyVoid(null, null, PerformanceThread.class, "1")) {
            return;
        }
        if (sInstance == null) {
            sInstance = new PerformanceThread();
            // The thread must be started first, because getLooper blocks until the started thread
            // has prepared its looper.
            sInstance.start();
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    public static PerformanceThread get() {
        Object apply = PatchProxy.apply(null, null, PerformanceThread.class, "2");
        if (apply != PatchProxyResult.class) {
            return (PerformanceThread) apply;
        }
        synchronized (PerformanceThread.class) {
            ensureThreadLocked();
            return sInstance;
        }
    }

    public static Handler getHandler() {
        Object apply = PatchProxy.apply(null, null, PerformanceThread.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Handler) apply;
        }
        synchronized (PerformanceThread.class) {
            ensureThreadLocked();
            return sHandler;
        }
    }

    @Override
    public boolean quitSafely() {
        Object apply = PatchProxy.apply(null, this, PerformanceThread.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Stopping is refused so the looper behind the shared sHandler keeps running for every
        // caller.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean quit() {
        Object apply = PatchProxy.apply(null, this, PerformanceThread.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        throw new UnsupportedOperationException();
    }
}
