/*
 * Fixed fallback values for a network switch config. Each method ignores its config argument and
 * returns a constant: 0.0 for the ratio, false for each flag and host check, and an empty list.
 */
package app.retrofit;

import com.velbeno.retrofit.INetworkSwitchConfig;

import java.util.ArrayList;
import java.util.List;

public final class NetworkSwitchDefaults {
    public static double getRatio(INetworkSwitchConfig networkSwitchConfig) {
        return 0.0d;
    }

    public static boolean isDebugEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }

    public static boolean isFallbackEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }

    public static boolean isHostAllowed(INetworkSwitchConfig networkSwitchConfig, String host) {
        return false;
    }

    public static boolean isHttpsEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }

    public static boolean isLoggingEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }

    public static List getEmptyList(INetworkSwitchConfig networkSwitchConfig) {
        // A new raw ArrayList is made on every call, so a caller that changes it doesn't affect
        // later results.
        return new ArrayList();
    }

    public static boolean isCacheEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }

    public static boolean isRetryEnabled(INetworkSwitchConfig networkSwitchConfig) {
        return false;
    }
}
