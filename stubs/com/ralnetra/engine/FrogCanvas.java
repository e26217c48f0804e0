/*
 * Stand-in for the game canvas engine's entry point (com.ralnetra.engine.FrogCanvas), which is not
 * in src/main/java and no registry serves. The engine (its native renderer and script runtime) is
 * not rebuilt: init keeps the application context once, as the engine's start-up does.
 */
package com.ralnetra.engine;

import android.content.Context;

public final class FrogCanvas {
    private static Context appContext;

    private FrogCanvas() {
    }

    public static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
