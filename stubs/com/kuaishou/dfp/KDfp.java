/*
 * Stand-in for the maker's device-fingerprint SDK (com.kuaishou.dfp.KDfp), which is not in
 * src/main/java and no registry serves. A device service is not rebuilt: it reads no device ids and
 * asks no server, so there is no OAID (empty), no device is a clone, and a request for the eGid
 * fails at once through the callback.
 */
package com.kuaishou.dfp;

import android.content.Context;

public final class KDfp {

    /** The stand-in's failure code: no fingerprint service. */
    public static final int ERROR_NO_SERVICE = -1;

    private KDfp() {
    }

    public static void setLog(boolean enabled) {
    }

    public static void setComplianceMode() {
    }

    public static void setOaidComplianceMode() {
    }

    public static void init(Context context, String appName, String eguid, boolean debug) {
    }

    public static boolean isDfpClone(Context context) {
        return false;
    }

    public static void getEGidByCallback(ResponseDfpCallback callback) {
        if (callback != null) {
            callback.onFailed(ERROR_NO_SERVICE, "no device fingerprint service");
        }
    }

    public static String getOAID() {
        return "";
    }

    public static void handleUserAgreeDfp() {
    }

    public static void doEGidEnv(Context context) {
    }
}
