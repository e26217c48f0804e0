/*
 * Stand-in for the device-security SDK's media-DRM settings (com.kuaishou.android.security.features.mediadrm),
 * which no registry serves. It only keeps the debug switch.
 */
package com.kuaishou.android.security.features.mediadrm;

public final class KSMediaDrmContext {

    private static volatile boolean debugModel;

    private KSMediaDrmContext() {
    }

    public static void setIsDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static boolean isDebugModel() {
        return debugModel;
    }
}
