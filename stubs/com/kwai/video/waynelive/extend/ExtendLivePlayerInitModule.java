// Stand-in for the wayne live player SDK's extension set-up (outside code, not served): it keeps
// the config lookup the app hands in and the application.
package com.kwai.video.waynelive.extend;

import android.app.Application;

public final class ExtendLivePlayerInitModule {
    private static volatile SdkConfigManager sdkConfigManager;
    private static volatile Application application;

    private ExtendLivePlayerInitModule() {
    }

    /** Answers the SDK's config for a key. */
    public interface SdkConfigManager {
        String getConfig(String key);
    }

    public static void setSdkConfigManager(SdkConfigManager manager) {
        sdkConfigManager = manager;
    }

    public static void init(Application app) {
        application = app;
    }

    /** The config for key through the app's lookup; empty before one is set. */
    public static String getSdkConfig(String key) {
        SdkConfigManager manager = sdkConfigManager;
        return manager == null ? "" : manager.getConfig(key);
    }
}
