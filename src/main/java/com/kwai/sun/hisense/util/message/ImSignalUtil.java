package com.kwai.sun.hisense.util.message;

import com.kwai.chat.sdk.signal.KwaiSignalDispatcher;

/**
 * The push switch of the IM signal channel: PushIntentFactory turns it on again when the last
 * screen that held pushes back (an editor, between retain() and release()) lets go.
 */
public final class ImSignalUtil {

    /** The topic notifier signals arrive on; its listener runs the notifier action a message names. */
    private static final String NOTIFIER_TOPIC = "Push.Nova.Imv.Notifier";

    private static volatile boolean pushEnabled = true;

    private ImSignalUtil() {
    }

    public static void enablePush() {
        pushEnabled = true;
    }

    /**
     * A notifier message that came as a push is handled as a signal of the notifier topic, for the
     * current user, while pushes are let through.
     */
    public static void onSignalReceived(String msg) {
        if (!pushEnabled) {
            return;
        }
        KwaiSignalDispatcher.get(null).handlePush(NOTIFIER_TOPIC, msg.getBytes());
    }
}
