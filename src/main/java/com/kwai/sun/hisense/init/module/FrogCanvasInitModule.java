package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.ralnetra.engine.FrogCanvas;

import app.init.InitModule;

/**
 * Starts the game canvas engine (FrogCanvas) with the application, so canvas views of activity pages
 * find it ready.
 */
public class FrogCanvasInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        FrogCanvas.init(application);
    }
}
