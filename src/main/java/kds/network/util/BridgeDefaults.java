/*
 * Static fallbacks that NetworkBridge's default methods call, each taking the bridge without
 * reading it. They return fixed answers: false for the debug and pre-request flags, an empty
 * version string, and null for the settings, reporter and sub-bridge getters. Gson objects and
 * parameter maps are built fresh on each call.
 */
package kds.network.util;

import com.google.gson.Gson;

import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementations of the {@link NetworkBridge} methods.
 */
public final class BridgeDefaults {
    public static Boolean isDebugEnabled(NetworkBridge bridge) {
        return false;
    }

    /**
     * Builds a new Gson on every call instead of caching one, so NetworkBridge.getGson hands out a
     * distinct instance each time.
     */
    public static Gson createGson(NetworkBridge bridge) {
        return new Gson();
    }

    public static String getDefaultAppVersion(NetworkBridge bridge) {
        return "";
    }

    public static DebugSettings getDebugSettings(NetworkBridge bridge) {
        return null;
    }

    public static StatsReporter getStatsReporter(NetworkBridge bridge) {
        return null;
    }

    public static Boolean isPreRequestEnabled(NetworkBridge bridge) {
        return false;
    }

    /**
     * Reports failure at once on the caller's thread with code -1 and a message; a null callback
     * throws NullPointerException.
     */
    public static void getParamFromBridgeCenter(NetworkBridge bridge, RequestContext requestContext, String url, String methodName, String bundleId, PreRequestManager.PreRequestFailureCallback callback) {
        callback.onFailure(-1, "getParamFromBridgeCenter method not implemented", null, null);
    }

    public static InterceptorBridge getInterceptorBridge(NetworkBridge bridge) {
        return null;
    }

    public static Map createParamMap(NetworkBridge bridge, Object service) {
        return new HashMap<>();
    }

    public static ReflectionBridge getReflectionBridge(NetworkBridge bridge) {
        return null;
    }

    public static StringListCallback getCallbackBridge(NetworkBridge bridge) {
        return null;
    }
}
