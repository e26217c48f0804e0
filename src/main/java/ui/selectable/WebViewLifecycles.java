/*
 * Static helpers that forward each lifecycle step to the object a CanvasTouchEvent returns from
 * getLifeCycler, with one call per step. The presenter and client factories here always return
 * null, so callers must fall back on their own objects when they get null.
 */
package ui.selectable;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.yoda.launch.LaunchHook;

public final class WebViewLifecycles {
    /**
     * Always returns true once onCreate has been forwarded; if getLifeCycler returns null, this
     * throws NullPointerException, as the other dispatch methods do.
     */
    public static boolean dispatchCreate(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onCreate();
        return true;
    }

    public static void dispatchDestroy(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onDestroy();
    }

    public static void dispatchPause(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onPause();
    }

    public static void dispatchResume(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onResume();
    }

    public static void dispatchStart(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onStart();
    }

    public static void dispatchStop(CanvasTouchEvent canvasTouchEvent) {
        canvasTouchEvent.getLifeCycler().onStop();
    }

    @Nullable
    public static LaunchHook getPresenter(CanvasTouchEvent canvasTouchEvent) {
        return null;
    }

    @Nullable
    public static WebChromeClient createChromeClient(CanvasTouchEvent canvasTouchEvent) {
        return null;
    }

    @Nullable
    public static WebViewClient createWebViewClient(CanvasTouchEvent canvasTouchEvent) {
        return null;
    }
}
