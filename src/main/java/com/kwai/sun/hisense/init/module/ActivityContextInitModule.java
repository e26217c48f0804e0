/*
 * Creates a ScreenStateChecker when the app is created, keeps it in a static field, and registers
 * its mReceiver with the process-wide lifecycle so it sees the app's foreground and background
 * changes.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.robust.PatchProxy;

import app.init.InitModule;

import screen.ScreenStateChecker;

public class ActivityContextInitModule extends InitModule {
    /**
     * Null until onCreateApp runs.
     */
    public static ScreenStateChecker contextObserver;

    public static ScreenStateChecker getContextObserver() {
        return contextObserver;
    }

    @Override
    public void onCreateApp(Application application) {
        // If PatchProxy handles the call, nothing is created or registered.
        if (PatchProxy.applyVoidOneRefs(application, this, ActivityContextInitModule.class,
                "1")) {
            return;
        }
        contextObserver = new ScreenStateChecker();
        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver(contextObserver.mReceiver);
    }

}
