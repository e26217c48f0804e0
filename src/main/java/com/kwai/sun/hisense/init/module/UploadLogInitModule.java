package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.logger.KwaiLog;

import app.init.InitModule;
import upload.UploadLog;

/**
 * Gives the log uploader (upload.UploadLog) its sink, so that what it reports reaches the app's
 * log. InitManager leaves this module out of the push process.
 */
public class UploadLogInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        UploadLog.sink = new UploadLog.LogSink() {
            @Override
            public void debug(String tag, String msg) {
                KwaiLog.d(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                KwaiLog.e(tag, msg);
            }
        };
    }
}
