/*
 * Contract the network code uses to reach host-app services: reporters, app version, debug
 * settings, pre-request config, optimizer config, and the interceptor, reflection and callback
 * sub-bridges. Five methods have defaults that pass this to BridgeDefaults, so an implementation
 * overrides only what it needs; the rest are abstract.
 */
package kds.network.util;

import com.google.gson.Gson;

import com.kwai.kds.networkoptimize.KdsNetworkOptConfig;
import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;
import com.kwai.kds.networkoptimize.prerequest.PreRequestSource;

import app.stats.StatisticsReporter;

import java.util.Map;

public interface NetworkBridge {
    default Gson getGson() {
        return BridgeDefaults.createGson(this);
    }

    void setPreference(String bundleId, String url);

    StatisticsReporter getReporter();

    StatsReporter getStatsReporter();

    String getAppVersion();

    DebugSettings getDebugSettings();

    default Boolean isDebugEnabled() {
        return BridgeDefaults.isDebugEnabled(this);
    }

    PreRequestSource getPreRequestConfig();

    KdsNetworkOptConfig getOptimizer();

    default Boolean isPreRequestEnabled() {
        return BridgeDefaults.isPreRequestEnabled(this);
    }

    /**
     * The typed PreRequestFailureCallback<Object> is handed to BridgeDefaults' raw-typed
     * parameter, and the default answers it at once with failure code -1.
     */
    default void getParamFromBridgeCenter(RequestContext requestContext, String url, String methodName, String bundleId, PreRequestManager.PreRequestFailureCallback<Object> callback) {
        BridgeDefaults.getParamFromBridgeCenter(this, requestContext, url, methodName, bundleId, callback);
    }

    InterceptorBridge getInterceptorBridge();

    default Map createParamMap(Object service) {
        return BridgeDefaults.createParamMap(this, service);
    }

    ReflectionBridge getReflectionBridge();

    StringListCallback getCallbackBridge();
}
