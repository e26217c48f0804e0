package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.logger.KwaiLog;
import com.kwai.video.kscamerakit.KSCameraLog;
import com.kwai.video.kscamerakit.KSCameraLogger;

import app.init.InitModule;

/**
 * Routes the camera kit's logs into KwaiLog, as ClipKitInitModule does for the editing SDKs: v, d,
 * i and w go to KwaiLog.r, c, n and t, e to KwaiLog.e with its throwable.
 */
public class CameraInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        KSCameraLog.setKSCameraLogger(new KSCameraLogger() {
            @Override
            public void v(String tag, String msg) {
                KwaiLog.r(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                KwaiLog.c(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                KwaiLog.n(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                KwaiLog.t(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                KwaiLog.e(tag, msg, throwable);
            }
        });
    }
}
