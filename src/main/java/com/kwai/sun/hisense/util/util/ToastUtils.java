/*
 * Entry point for app toasts. showText and showResId pass LENGTH_LONG and type 0 through showToast
 * to showWithFactory. showWithFactory cancels the visible toast, drops a task not yet run and
 * posts a new ToastTask, which creates the toast and stores it in currentToast. Loading the class
 * registers ToastActivityLifecycleCallbacks on the application, so the app context must be an
 * Application.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.kwai.sun.hisense.HisenseApplication;
import app.util8.ThreadUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToastUtils {
    static final Map<String, ToastConfig> toastConfigs = new ConcurrentHashMap<>();

    static CustomToast currentToast;
    private static Runnable pendingRunnable;

    static {
        ((Application) HisenseApplication.getAppContext())
                .registerActivityLifecycleCallbacks(new ToastActivityLifecycleCallbacks());
    }

    public static ToastFactory createFactory() {
        return new DefaultToastFactory();
    }

    public static void showResId(int strId) {
        ToastUtils.showToast(HisenseApplication.getAppContext().getString(strId), Toast.LENGTH_LONG, 0);
    }

    public static void registerActivityText(Class<? extends Activity> aClazz, String text) {
        ToastConfig config = new ToastConfig();
        config.message = text;
        if (aClazz == null) {
            // A null class is stored under the key "emptyString"; registering the same class again
            // replaces its earlier text.
            toastConfigs.put("emptyString", config);
        } else {
            toastConfigs.put(aClazz.getName(), config);
        }
    }

    public static void showText(String text) {
        ToastUtils.showToast(text, Toast.LENGTH_LONG, 0);
    }

    public static void showToast(String text, int duration, int type) {
        // Any type other than 0 shows nothing.
        if (type == 0) {
            showWithFactory(text, duration, createFactory());
        }
    }

    private static void showWithFactory(String text, int duration, ToastFactory factory) {
        if (text != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            // Removing the pending task means that two quick calls build only the second toast.
            ThreadUtils2.removeCallbacks(pendingRunnable);
            try {
                pendingRunnable = new ToastTask(factory, text, duration);
                ThreadUtils2.runOnUiThread(pendingRunnable);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
