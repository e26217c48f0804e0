// Stand-in for the React Native container's (KRN) entry point, com.kuaishou.krn.KrnManager: an
// outside engine that no registry serves and that is not rebuilt here. init keeps the host's
// delegate and its common parameters, which the getters hand back; no bundle or JS engine is loaded.
package com.kuaishou.krn;

import android.app.Application;

import com.google.gson.Gson;

import krnparams.KrnCommonParamsProvider;

public class KrnManager {

    private static final KrnManager INSTANCE = new KrnManager();

    private Application application;
    private Object hostDelegate;
    private KrnCommonParamsProvider commonParams;

    public static KrnManager get() {
        return INSTANCE;
    }

    public static KrnManager getInstance() {
        return INSTANCE;
    }

    /** hostDelegate is the app's host delegate (KrnHisense). */
    public void init(Application application, Object hostDelegate, KrnCommonParamsProvider commonParams) {
        this.application = application;
        this.hostDelegate = hostDelegate;
        this.commonParams = commonParams;
    }

    public Application getApplication() {
        return application;
    }

    public KrnCommonParamsProvider getCommonParams() {
        return commonParams;
    }

    public Gson getGson() {
        return commonParams != null ? commonParams.getGson() : new Gson();
    }

    public boolean isDebugMode() {
        return commonParams != null && commonParams.isDebugMode();
    }

    /** Sends a named event to the bundles; no JS engine runs here, so none receives it. */
    public void onEvent(String event, java.util.Map<String, ?> params) {
    }
}
