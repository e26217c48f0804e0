package com.kwai.sun.hisense.ui.activity;

import android.app.Activity;

import app.init.InitModule;
import app.launcher.DeviceRefluxManager;

/**
 * Business (campaign) work that waits for the main screen: once it is ready, a campaign link that
 * arrived before it (DeviceRefluxManager's pending uri) has its passback request sent.
 */
public class BusinessActivityInitModule extends InitModule {

    @Override
    public void onActivityReady(Activity activity) {
        super.onActivityReady(activity);
        DeviceRefluxManager.INSTANCE.resumePending();
    }
}
