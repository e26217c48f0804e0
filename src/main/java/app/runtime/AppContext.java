package app.runtime;

import android.content.Context;

/**
 * Holds the context the Application attached with.
 */
public class AppContext {
    public static Context context;

    public static void init(Context base) {
        context = base;
    }

    public static Context getContext() {
        return context;
    }
}
