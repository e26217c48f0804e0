/*
 * When the app is created, runs the base-class onCreateApp and then stores the channel name that
 * ChannelUtil reads from the application in HisenseApplication.deviceName.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.HisenseApplication;

import app.init.InitModule;

import xx.ChannelUtil;

public class ChannelInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, ChannelInitModule.class,
                "1")) {
            return;
        }
        super.onCreateApp(application);
        HisenseApplication.deviceName = ChannelUtil.getChannelName(application);
    }
}
