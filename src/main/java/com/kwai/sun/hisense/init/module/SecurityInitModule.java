package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kuaishou.android.security.KSecurity;

import app.init.InitModule;

/**
 * Starts the device-security SDK (KSecurity). It is the first privacy module, so the SDK is
 * initialised before DFPInitModule asks it about the device's environment.
 */
public class SecurityInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        KSecurity.initialize(application);
    }
}
