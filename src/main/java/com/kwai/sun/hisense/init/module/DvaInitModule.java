package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.plugin.dva.Dva;

import app.init.InitModule;

/**
 * Starts the split-plugin framework (Dva) with the application, so the resource and asset helpers
 * can look up, install and load plugins later.
 */
public class DvaInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        Dva.instance().init(application);
    }
}
