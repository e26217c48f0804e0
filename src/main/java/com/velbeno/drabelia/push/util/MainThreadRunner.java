/*
 * Runs work on the main thread through one shared main-looper Handler. Any Exception the work
 * throws is caught and printed, so it never reaches the looper.
 */
package com.velbeno.drabelia.push.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

    /**
     * Bound to the main looper when the class loads, so callers on any thread can post to it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts, even from the main thread, so the runnable runs no sooner than delay
     * milliseconds later.
     */
    public static void runOnMainThreadDelayed(final Runnable runnable, long delay) {
        mainHandler.postDelayed(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, delay);
    }

    public static void runOnMainThread(final Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from other threads it
        // is queued and this returns at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mainHandler.post(() -> {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

}
