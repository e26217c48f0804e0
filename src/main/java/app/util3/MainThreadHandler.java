package app.util3;

import android.os.Looper;

import app.util8.ThreadUtils2;

/**
 * The main thread's handler for the TK layer: tells whether the caller is on the main thread and
 * hands runnables to it (through ThreadUtils2's main handler).
 */
public final class MainThreadHandler {

    private MainThreadHandler() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Whether the TK runtime may be loaded synchronously on this call: only a caller on the main
     * thread, which needs the engine at once, loads it in place; others wait for the async load.
     */
    public static boolean canSyncInit() {
        return isMainThread();
    }

    public static void post(Runnable runnable) {
        ThreadUtils2.post(runnable);
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils2.runOnUiThread(runnable);
    }
}
