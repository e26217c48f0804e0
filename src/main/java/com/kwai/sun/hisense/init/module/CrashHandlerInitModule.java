/*
 * When the app is created, runs the base-class onCreateApp and then initializes the
 * SafeModeManager singleton with the application.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.robust.PatchProxy;

import app.init.InitModule;

import safemode.SafeModeManager;

public class CrashHandlerInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        // If PatchProxy handles the call, SafeModeManager is not initialized.
        if (PatchProxy.applyVoidOneRefs(application, this, CrashHandlerInitModule.class,
                "1")) {
            return;
        }
        super.onCreateApp(application);
        SafeModeManager.getInstance().init(application);
    }

}
