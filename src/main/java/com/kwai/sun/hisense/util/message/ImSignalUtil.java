package com.kwai.sun.hisense.util.message;

/**
 * The push switch of the IM signal channel: PushIntentFactory turns it on again when the last
 * screen that held pushes back (an editor, between retain() and release()) lets go.
 */
public final class ImSignalUtil {

    private static volatile boolean pushEnabled = true;

    private ImSignalUtil() {
    }

    public static void enablePush() {
        pushEnabled = true;
    }
}
