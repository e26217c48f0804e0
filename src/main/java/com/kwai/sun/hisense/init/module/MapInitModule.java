/*
 * Registers a Logger2 in LogRegistry during onCreateApp, so code reading that registry gets the
 * Application as its context, a preferences file named location, and settings fetched over the
 * network.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalmevik.framework.dataclick.utils.NetUtils2;

import app.init.InitModule;
import app.logging.LogRegistry;
import app.logging.Logger2;

import java.io.IOException;

public class MapInitModule extends InitModule {


    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        LogRegistry.setLogger(new Logger2() {
            @Override
            public SharedPreferences getPreferences() {
                // Mode 0 is Context.MODE_PRIVATE; the preferences are looked up on each call
                // instead of being held in a field.
                return application.getSharedPreferences("location", 0);
            }

            @Override
            public Context getContext() {
                return application;
            }

            @Override
            public void logException(String key, Throwable e) {
                new StringBuilder().append("locate error: ").append(key);
            }

            @Override
            public void reportCustomEvent(String tag, String message) {
                new StringBuilder().append("map custom event: ").append(tag).append(", ").append(message);
            }

            @Override
            public void logMessage(String tag, String message) {
                new StringBuilder().append("map custom event ratio: ").append(tag).append(", ").append(message);
            }

            // Returns whatever NetUtils2.fetchText yields for the URL; an IOException from the
            // fetch reaches the caller unchanged.
            @Override
            public String readSetting(String url) throws IOException {
                return NetUtils2.fetchText(url);
            }
        });
    }
}
