package app.util3;

import android.content.Context;

/**
 * The application context that the script engine's manager was started with
 * (ZalnedexManager.setInitParams), for the engine-side code that has no context of its own.
 * Null until the manager has been given its host params.
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
