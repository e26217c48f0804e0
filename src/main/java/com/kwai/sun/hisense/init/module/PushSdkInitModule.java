package com.kwai.sun.hisense.init.module;

import android.app.Application;

import app.init.InitModule;
import app.launcher.link.SessionHelper;

/**
 * SessionHelper.init runs on every onCreateApp, while start runs only from onAppCreateOnce.
 */
public class PushSdkInitModule extends InitModule {
    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        SessionHelper.init(application);
    }

    @Override
    public void onAppCreateOnce(Application application) {
        super.onAppCreateOnce(application);
        SessionHelper.start(application);

    }
}
