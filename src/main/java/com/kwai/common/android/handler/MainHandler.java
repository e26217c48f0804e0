package com.kwai.common.android.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper that fragments post to before they have a view.
 */
public final class MainHandler extends Handler {

    private static volatile MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (sInstance == null) {
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }
}
