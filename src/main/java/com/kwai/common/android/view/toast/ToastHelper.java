/*
 * Static entry point that forwards a message and a duration to one ToastDispatcher, built at class
 * load with the app context and a ToastShownNotifier. Calls made on the main looper dispatch
 * immediately. Calls from other threads are posted through MainThreadExecutor first.
 */
package com.kwai.common.android.view.toast;

import android.os.Looper;

import com.kwai.common.android.AppContextHolder;
import com.kwai.common.android.executor.MainThreadExecutor;
import com.kwai.common.android.view.toast.internal.ToastDispatcher;
import com.kwai.common.util.DebugFlags;

/**
 * 这里是入口类，真实的实现见{@link ToastDispatcher}
 */
public class ToastHelper {


    private ToastDispatcher dispatcher;

    /**
     * 显示成功后的监听
     */
    public interface OnToastShownListener {

        void onToastShown(ToastDelegate delegate, String message);
    }

    private ToastHelper() {
        dispatcher = new ToastDispatcher(AppContextHolder.getContext(), new ToastShownNotifier());
    }

    private static ToastHelper getInstance() {
        return instance;
    }

    /**
     * Created during static initialisation, so AppContextHolder must already hold a context when
     * ToastHelper is first used.
     */
    private static ToastHelper instance = new ToastHelper();

    /**
     * debug开关
     */
    private static boolean debugEnabled = DebugFlags.DEBUG;


    /**
     * 显示无翻译的字符串
     *
     * @param message
     */
    public static void show(String message) {
        // A duration of 0 is passed on unchanged; the dispatcher decides what it means.
        showDuration(message, 0);
    }

    /**
     * 显示无翻译的字符串，会判定debug标识，如果debug为false则不显示
     *
     * @param message 字符串
     */
    public static void showDebug(String message) {
        // debugEnabled is read once from DebugFlags.DEBUG when the class loads.
        if (debugEnabled) {
            show(message);
        }
    }


    public static void showDuration(String message, int duration) {
        // Compares loopers to tell whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(message, duration);
        } else {
            MainThreadExecutor.getInstance().post(() -> showOnMainThread(message, duration));
        }
    }

    private static void showOnMainThread(String message, int duration) {
        dispatch(message, duration);
    }

    private static void dispatch(String message, int duration) {
        getInstance().dispatcher.show(message, duration);
    }
}
