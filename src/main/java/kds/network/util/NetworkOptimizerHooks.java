/*
 * Static fallbacks keyed on a KdsNetworkOptConfig, none of which read the config or editor they
 * receive. The flags are fixed: enabled, cache, retry, Klink and auto-retry return true, while
 * mock, log and hot reload return false. Filter methods return their input unchanged, and the
 * header and cache getters return an empty map.
 */
package kds.network.util;

import com.kwai.kds.networkoptimize.KdsNetworkOptConfig;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * Default implementations of the {@link KdsNetworkOptConfig} methods.
 */
public final class NetworkOptimizerHooks {
    /**
     * Collections.emptyMap is immutable, so a caller that puts into it gets
     * UnsupportedOperationException; the same holds for getCacheMap.
     */
    public static Map createEmptyHeaders(KdsNetworkOptConfig optimizer, KdsNetworkOptConfig.Editor editor) {
        return Collections.emptyMap();
    }

    public static Map getCacheMap(KdsNetworkOptConfig optimizer) {
        return Collections.emptyMap();
    }

    public static boolean isEnabled(KdsNetworkOptConfig optimizer) {
        return true;
    }

    public static boolean isMockEnabled(KdsNetworkOptConfig optimizer) {
        return false;
    }

    public static boolean isLogEnabled(KdsNetworkOptConfig optimizer) {
        return false;
    }

    public static boolean isCacheEnabled(KdsNetworkOptConfig optimizer) {
        return true;
    }

    /**
     * Identity filter: the object comes back as is, whatever the key or type; the other filter
     * methods pass their input through in the same way.
     */
    public static Object filterResponse(KdsNetworkOptConfig optimizer, String cacheKey, Type responseType, Object obj) {
        return obj;
    }

    public static JsonElement filterHttpResult(KdsNetworkOptConfig optimizer, KdsNetworkOptConfig.Editor editor, Type responseType, JsonElement result) {
       return result;
    }

    public static Map filterHeaders(KdsNetworkOptConfig optimizer, KdsNetworkOptConfig.Editor editor, Type responseType, Map params) {
        return params;
    }

    public static boolean isRetryEnabled(KdsNetworkOptConfig optimizer) {
        return true;
    }

    public static boolean isKlinkEnabled(KdsNetworkOptConfig optimizer) {
        return true;
    }

    public static Map filterRequestHeaders(KdsNetworkOptConfig optimizer, KdsNetworkOptConfig.Editor editor, Type responseType, Map params) {
        return params;
    }

    /**
     * If passed to RequestStatistics, a ratio of 0.0001 marks a record sampled only when its
     * random float is at most 0.0001.
     */
    public static double getSampleRatio(KdsNetworkOptConfig optimizer) {
        return 0.0001;
    }

    public static Map filterParams(KdsNetworkOptConfig optimizer, KdsNetworkOptConfig.Editor editor, Type responseType, Map params) {
        return params;
    }

    public static boolean isAutoRetry(KdsNetworkOptConfig optimizer) {
        return true;
    }

    public static boolean isHotReloadEnabled(KdsNetworkOptConfig optimizer) {
        return false;
    }
}
