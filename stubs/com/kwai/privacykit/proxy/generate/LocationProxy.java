/*
 * Stand-in for the privacy kit's generated system-API proxy (outside code, not served): the kit
 * checks and records each sensitive call under its caller mark; with no kit, the call goes straight
 * to the system.
 */
package com.kwai.privacykit.proxy.generate;

import android.telephony.TelephonyManager;

public final class LocationProxy {

    private LocationProxy() {
    }

    @SuppressWarnings("MissingPermission")
    public static int getNetworkType(TelephonyManager telephonyManager, String caller) {
        return telephonyManager.getNetworkType();
    }
}
