// Stand-in for the wayne player SDK's internal set-up (outside code, not served): it keeps the
// application; the SDK's native parts are not part of this build.
package com.kwai.video.wayne.internal;

import android.app.Application;

public final class WayneInternalInitHelper {
    private static volatile Application application;

    private WayneInternalInitHelper() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
