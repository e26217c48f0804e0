package com.kwai.sun.hisense.init.module;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.zalmevik.component.feature.record.service.StannisScreenBroadcastReceiver;

import app.init.InitModule;

/**
 * Tells the audio engine (Stannis) when the whole app goes to the background or comes back, by
 * observing the process lifecycle with StannisScreenBroadcastReceiver.
 */
public class StannisInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new StannisScreenBroadcastReceiver());
    }
}
