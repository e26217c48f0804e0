package com.kwai.sun.hisense.ui.push;

import android.content.Context;

/**
 * The app's receiver of push messages, handed to the push SDK when push is initialised.
 */
public class PushReceiver {
    private final Context context;

    public PushReceiver(Context context) {
        this.context = context;
    }
}
