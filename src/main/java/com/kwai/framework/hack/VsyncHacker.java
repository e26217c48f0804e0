/*
 * Static bridge whose beforeOnVsync and afterOnVsync fan out, in list order, to every registered
 * listener, but only when called on the main looper's thread.
 */
package com.kwai.framework.hack;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.UiThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards vsync callbacks from the native hook to the registered listeners on the main thread.
 */
public class VsyncHacker {
    public static final String LOG_TAG = "VsyncHacker";

    public static boolean callbackEnabled = false;
    public static boolean vsyncHooked = false;

    public interface OnVsyncListener {
        @UiThread
        void beforeOnVsync();

        @UiThread
        void afterOnVsync();
    }

    /**
     * Copy-on-write lets listeners be added or removed from any thread, even during dispatch; each
     * loop walks a snapshot.
     */
    public static final List<OnVsyncListener> vsyncListeners = new CopyOnWriteArrayList<>();

    @Keep
    public static native void hookDispatchVsync();
    @Keep
    public static native void enableCallback(boolean enabled);

    @Keep
    public static void beforeOnVsync() {
        // Calls from any other thread return without notifying any listener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        for (OnVsyncListener listener : vsyncListeners) {
            listener.beforeOnVsync();
        }
    }

    @Keep
    public static void afterOnVsync() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        for (OnVsyncListener listener : vsyncListeners) {
            listener.afterOnVsync();
        }
    }
}
