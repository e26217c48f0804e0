package app.util8;

import android.app.Application;
import android.content.Context;

/**
 * Reads the Application that AppGlobals holds.
 */
public class AppContextHolder {

    public static Application getApplication() {
        return AppGlobals.getApplication();
    }

    public static Context getContext() {
        return AppGlobals.getApplication();
    }

    public static Context getAppContext() {
        return AppGlobals.getApplication();
    }

    public static Application getApp() {
        return AppGlobals.getApplication();
    }

    public static Context getApplicationContext() {
        return AppGlobals.getApplication();
    }

    public static Context get() {
        return AppGlobals.getApplication();
    }

    public static Context appContext() {
        return AppGlobals.getApplication();
    }
}
