package app.util8;

import android.app.Application;

/**
 * The process-wide Application, set by the Application when it attaches.
 */
public class AppGlobals {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
