/*
 * Process-wide static holder for the app Context, the Application, a UI-thread Handler and a few
 * shared flags and strings. initialize creates the handler, so it must run before runOnUiThread is
 * called from a background thread.
 */
package com.kwai.module.component.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GlobalData {
    private static volatile Handler sGlobalUIHandler;

    public static Handler getGlobalUIHandler() {
        return sGlobalUIHandler;
    }

    /**
     * On the main thread the runnable runs at once and synchronously; otherwise it is posted to
     * the handler made by initialize.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
        } else {
            sGlobalUIHandler.post(runnable);
        }
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static final String TAG = "GlobalData";

    private static Context sAppContext;

    public static String sShareTag;

    public static String GLOBAL_ID = "";

    public static int sShareLogoIconRes;

    public static Context app() {
        return sAppContext;
    }

    public static boolean GLOBAL_SECURITY_INIT = false;

    public static void initialize(Context context) {
        // For an Application, getApplicationContext is stored; any other context is stored as
        // given.
        if (context instanceof Application) {
            sAppContext = context.getApplicationContext();
        } else {
            sAppContext = context;
        }
        if (sGlobalUIHandler == null) {
            // new Handler() binds to the calling thread's Looper, so initialize must be called on
            // the main thread for posted runnables to reach it.
            sGlobalUIHandler = new Handler();
        }
    }

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * Reads the status_bar_height resource ID from the platform's internal R.dimen class by
     * reflection, then converts it to pixels. It returns 0 if any step fails.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // 获取status_bar_height资源的ID
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Log.e(TAG, "get status bar height fail", e);
        }
        return result;
    }

}
