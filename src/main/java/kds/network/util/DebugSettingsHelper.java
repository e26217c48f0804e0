/*
 * Static fallbacks for DebugSettings that ignore the settings argument: getters return false or
 * null, and the setters, session clearing and toast do nothing. DebugSettings' default methods
 * reference only isKlinkProxyEnabled and getDebugServerHost here.
 */
package kds.network.util;

/**
 * Default implementations of the {@link DebugSettings} methods.
 */
public final class DebugSettingsHelper {
    public static boolean isShowNetworkOptimizerNoHitToastEnabled(DebugSettings settings) {
        return false;
    }

    public static boolean isKlinkProxyEnabled(DebugSettings settings) {
        return false;
    }

    public static String getDebugServerHost(DebugSettings settings) {
        return null;
    }

    public static void setDebugServerHost(DebugSettings settings, String value) {
    }

    public static String getDebugBundleId(DebugSettings settings) {
        return null;
    }

    public static void setDebugBundleId(DebugSettings settings, String value) {
    }

    public static void clearDebugSession(DebugSettings settings) {
    }

    public static void showToast(DebugSettings settings, String message) {
    }
}
