package com.kwai.sun.hisense.init.module;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebSettings;

import app.init.InitModule;

/**
 * Warms the WebView engine once the main screen is up: the first web page otherwise pays for
 * loading the engine. It runs when the main thread is first idle, so it never delays the main
 * screen itself.
 */
public class WebViewPoolInitModule extends InitModule {

    @Override
    public void onActivityReady(Activity activity) {
        super.onActivityReady(activity);
        Looper.myQueue().addIdleHandler(() -> {
            WebSettings.getDefaultUserAgent(activity.getApplicationContext());
            return false;
        });
    }
}
