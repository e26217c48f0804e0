// Stand-in for the push SDK's client (com.velbeno.drabelia.push.PushManager), which no registry
// serves. With no push service here it registers no channel and receives nothing: init keeps the
// app and the receiver, handleIntent hands a tapped notification's extras to the callback, stop
// forgets both, register has no channel to register with.
package com.velbeno.drabelia.push;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    /** Told about a notification that the user tapped. */
    public interface IntentCallback {
        void onPushClicked(Intent intent);
    }

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Object receiver;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setReceiver(Object receiver) {
        this.receiver = receiver;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Only intents that a push notification started (they carry "provider") are handed on. */
    public void handleIntent(Intent intent, IntentCallback callback) {
        if (intent == null || intent.getStringExtra("provider") == null) {
            return;
        }
        if (callback != null) {
            callback.onPushClicked(intent);
        }
    }

    /**
     * Registers this device for pushes. With no push channel here there is no token to send, so
     * nothing is registered.
     */
    public void register() {
    }

    public void stop() {
        context = null;
        receiver = null;
    }
}
