package app.runtime;

import android.content.Context;

/**
 * Holds the context the Application attached with, and the app's debuggable flag, channel and
 * version code once the global config sets them.
 */
public class AppContext {
    public static Context context;
    public static boolean debuggable;
    public static String channel;
    public static int versionCode;

    public static void init(Context base) {
        context = base;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void setDebuggable(boolean isDebuggable) {
        debuggable = isDebuggable;
    }

    public static void init(String appChannel, int appVersionCode) {
        channel = appChannel;
        versionCode = appVersionCode;
    }

    public static Context getContext() {
        return context;
    }
}
