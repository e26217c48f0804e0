/*
 * Shows toasts from any thread through one shared controller, built with the application context
 * and a default toast factory. Main-thread calls show at once, and calls from other threads are
 * posted to the main thread executor. Enabling or disabling is passed straight to the controller.
 */
package com.kwai.modules.base.util;

import android.os.Looper;

import com.kwai.common.android.thread.MainThreadExecutor;
import com.kwai.modules.base.BaseApplication;
import com.kwai.modules.base.widget.toast.AppToast;
import com.kwai.modules.base.widget.toast.DefaultToastFactory;
import com.kwai.modules.base.widget.toast.ToastController;

public class ToastHelper {

    private static boolean enabled;

    /**
     * Created when the class loads, so the application context must be available before first use.
     */
    private static ToastHelper instance = new ToastHelper();

    private ToastController toast;

    private ToastHelper() {
        toast = new ToastController(BaseApplication.getAppContext(), new DefaultToastFactory());
    }

    private static ToastHelper getInstance() {
        return instance;
    }

    public static void setEnabled(boolean enabled) {
        ToastHelper.enabled = enabled;
        getInstance().toast.setEnabled(enabled);
    }

    public static void show(int resId) {
        // The resource id is resolved to text with the application context and shown with duration
        // 0.
        show(BaseApplication.getAppContext().getString(resId), 0);
    }

    public static void show(String text) {
        show(text, 0);
    }

    // Duration 1 shows the toast for the long period
    public static void showLong(int resId) {
        show(BaseApplication.getAppContext().getString(resId), 1);
    }

    public static void show(final String text, final int duration) {
        // Comparing loopers tells whether the caller is on the main thread, so the toast is always
        // handled on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            MainThreadExecutor.getInstance().post(() -> postShow(text, duration));
        }
    }

    private static void postShow(String text, int duration) {
        showNow(text, duration);
    }

    private static void showNow(String text, int duration) {
        getInstance().toast.show(text, duration);
    }


    /**
     * Listener told which toast was just shown and with what text.
     */
    public interface OnToastShownListener {
        void onToastShown(AppToast toast, String text);
    }

}
