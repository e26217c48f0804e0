package com.kwai.sun.hisense.init.module;

import android.app.Application;

import app.init.InitModule;
import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;

/**
 * The push SDK's init runs on every onCreateApp, while registration runs only from onAppCreateOnce.
 */
public class PushSdkInitModule extends InitModule {
    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        PushSdkInitHelper.initPush(application);
    }

    @Override
    public void onAppCreateOnce(Application application) {
        super.onAppCreateOnce(application);
        PushSdkInitHelper.registerPush();

    }
}
