/*
 * Stand-in for the maker's switch-config SDK (com.kwai.sdk.switchconfig), which is not in
 * src/main/java and no registry serves: its log switches. g turns the debug log on, h the remote log
 * (this stand-in uploads nothing, so it only records the flag), and b notes a failed read.
 */
package com.kwai.sdk.switchconfig;

import android.util.Log;

public final class SwitchConfigConstant {

    private static final String TAG = "SwitchConfig";

    public static volatile boolean debugLog = false;
    public static volatile boolean remoteLog = false;

    private SwitchConfigConstant() {
    }

    public static void g(boolean enabled) {
        debugLog = enabled;
    }

    public static void h(boolean enabled) {
        remoteLog = enabled;
    }

    public static void b() {
        if (debugLog) {
            Log.w(TAG, "a switch could not be read");
        }
    }
}
