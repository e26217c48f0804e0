// Stand-in for the hot-patch SDK's patch manager (com.kwai.robust2.patchmanager), which no
// registry serves. It applies no patch: no patch server can be had, so a request finds none and
// the app runs its own code. It keeps what init hands it and logs what it does.
package com.kwai.robust2.patchmanager;

import android.content.Context;

import com.kwai.robust.Robust;

import patchapi.Dex2oatListener;
import patchapi.PatchEventListener;
import patchapi.PatchLogger;

public final class PatchManager {
    private static final String TAG = "PatchManager";
    private static final PatchManager INSTANCE = new PatchManager();

    private PatchEventListener eventListener;
    private PatchLogger logger;
    private Dex2oatListener dex2oatListener;
    private String robustId;
    private boolean started;

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, PatchEventListener eventListener, PatchLogger logger,
            Dex2oatListener dex2oatListener) {
        this.eventListener = eventListener;
        this.logger = logger;
        this.dex2oatListener = dex2oatListener;
        this.robustId = Robust.get().getRobustId(context);
    }

    /** Null before init. */
    public String getRobustId() {
        return robustId;
    }

    public synchronized void startInMainProcess() {
        started = true;
        if (logger != null) {
            logger.i(TAG, "start in main process, robustId=%s", robustId);
        }
    }

    public synchronized void startInOtherProcess() {
        started = true;
        if (logger != null) {
            logger.i(TAG, "start in other process, robustId=%s", robustId);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Looks for a patch: none can be had, so nothing is applied. The callback, if any, runs. */
    public void requestPatch(Runnable onFinished) {
        if (logger != null) {
            logger.i(TAG, "request patch, robustId=%s: no patch", robustId);
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
