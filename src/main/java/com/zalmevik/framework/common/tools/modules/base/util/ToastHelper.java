/*
 * Shows toasts through one shared ToastController built from the application context, and moves
 * calls made on background threads onto the main thread. setEnabled writes a static flag whose
 * initial value is the debug state, and copies the new value into the controller.
 */
package com.zalmevik.framework.common.tools.modules.base.util;

import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import app.runtime.AppContext;
import debug.DebugUtils;
import executor.TaskExecutor;
import toast.ToastController;
import toast.ToastItem;
import toast.ToastRenderer;

/**
 * Toast 帮助类
 */
public class ToastHelper {

    public static boolean enabled = DebugUtils.isDebug();

    /**
     * Built eagerly when the class loads, so AppContext must already return a context before any
     * member here is first used.
     */
    public static ToastHelper instance = new ToastHelper();

    public ToastController toaster;

    public ToastHelper() {
        toaster = new ToastController(AppContext.getContext(), new ToastRenderer());
    }

    public static ToastHelper getInstance() {
        return instance;
    }

    public static void setEnabled(boolean enabled) {
        ToastHelper.enabled = enabled;
        ToastHelper.getInstance().toaster.setEnabled(ToastHelper.enabled);
    }

    @AnyThread
    public static void showResource(int resId) {
        // The string is resolved on the calling thread before any hop to the main thread.
        String text = AppContext.getContext().getString(resId);
        showSafely(text, Toast.LENGTH_SHORT);
    }

    @AnyThread
    public static void showText(String text) {
        showSafely(text, Toast.LENGTH_SHORT);
    }

    /**
     * Calls the controller directly on the current thread; showSafely is the entry point marked
     * for any thread.
     */
    public static void show(String text, int duration) {
        ToastController toaster = ToastHelper.getInstance().toaster;
        toaster.show(text, duration);
    }

    @AnyThread
    public static void showSafely(String text, int duration) {
        // On the main thread the toast is shown at once; otherwise it is posted, so the call
        // returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            TaskExecutor.getInstance().runOnMainThread(() -> showInternal(text, duration));
        }
    }

    public static void showInternal(String text, int duration) {
        show(text, duration);
    }

    public interface OnToastShownListener {

        /**
         * 在 Toast 即将显示时调用
         */
        @MainThread
        void onToastShown(ToastItem item, String text);
    }
}
