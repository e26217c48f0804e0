/*
 * Stand-in for the Westeros effect engine's entry class (com.kwai.video.westeros.Westeros), which is not in
 * src/main/java and no registry serves. The native engine is not rebuilt: setLogParam keeps the log settings and
 * callback it is given, and with no engine nothing logs through them. Its face-effect controller and resource
 * settings are kept for the engine, which is not rebuilt.
 */
package com.kwai.video.westeros;

import com.kwai.camerasdk.Daenerys;

public final class Westeros {
    private static volatile Daenerys.LogParam sLogParam;

    private final FaceMagicController faceMagicController = new FaceMagicController();
    private final ResourceManager resourceManager = new ResourceManager();

    private Westeros() {
    }

    public FaceMagicController getFaceMagicController() {
        return faceMagicController;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static void setLogParam(Daenerys.LogParam logParam) {
        sLogParam = logParam;
    }
}
