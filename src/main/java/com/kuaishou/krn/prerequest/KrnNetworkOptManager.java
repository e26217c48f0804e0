/*
 * Implements the NetworkBridge that the network-optimization library calls into, and answers each
 * call by delegating to the KRN host singletons. KrnManager supplies config, Gson, debug mode and
 * app info, ExpConfigKt supplies experiment switches and config values, and KrnDebugConfig
 * supplies debug toggles. Many methods first fetch the NetworkInterceptHost from the KRN config,
 * and when it is null they log an error and return null or do nothing. The optimizer, interceptor,
 * callback, reporter, stats and debug objects are built as new anonymous instances on each call
 * and keep no state of their own. Requests run through BridgeCenter, whose LoadCallback is adapted
 * to the library's failure callback.
 */
package com.kuaishou.krn.prerequest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.google.gson.Gson;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kwai.bridge.BridgeCenter;
import com.kwai.kds.networkoptimize.KdsNetworkOptConfig;
import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;
import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;
import com.kwai.kds.networkoptimize.prerequest.PreRequestSource;

import kdsbridge.DebugSettings;
import kds.network.util.InterceptorBridge;
import kds.network.util.NetworkBridge;
import kds.network.util.RequestContext;
import kds.network.util.StatsReporter;
import kds.network.util.StringListCallback;

import kdslog.StatisticsReporter;
import kdslog.StatisticsReporterDefaults;

import app.common2.NetworkInterceptHost;
import app.reflect.Reflect;
import app.upload.task.TaskManager;
import bridge2.LoadCallback;
import json.JsonConfig;
import com.google.gson.reflect.TypeToken;
import krnstore.DataStore;
import krndebug.KrnDebugConfig;
import krnlog.CorePerformanceLogger;
import app.krn2.KrnLogger;
import krnbridge.BridgeRequestWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

public class KrnNetworkOptManager implements NetworkBridge {

    /**
     * Log tag for every KrnLogger error written here; PrerequestCallInvoker also uses it.
     */
    public static final String TAG = "KdsNetworkOptManager";

    /**
     * Config keys looked up through ExpConfigKt by the optimizer below; KLINK_PROXY_KEY is read
     * with getConfigObject, and the rest with getConfigValue.
     */
    public static final String PREREQUEST_CONFIG_KEY = "KrnPrerequestConfigMapKey";
    public static final String PRECONNECT_CONFIG_KEY = "KrnPreconnectConfigMapKey";
    public static final String PRE_REQUEST_FOR_ANDROID_KEY = "KRNPreRequestForAndroid";
    public static final String KLINK_RESPONSE_CHECK_KEY = "KDSKlinkProxyResponseObjectCheckKey";
    public static final String KLINK_PROXY_KEY = "KDS_klink_proxy";
    public static final String KSWITCH_CONFIG_KEY = "KRNOptimizeUseKswtichConfig";

    /**
     * Returns null when the host has no pre-request config installed, so callers must handle a
     * missing source.
     */
    @Override
    public PreRequestSource getPreRequestConfig() {
        NetworkInterceptHost krnNetPreRequestConfig = KrnManager.getInstance().getKrnConfig().getKrnNetPreRequestConfig();
        if (krnNetPreRequestConfig != null) {
            return krnNetPreRequestConfig.getPrerequestConfig();
        } else {
            return null;
        }
    }

    @Override
    public KdsNetworkOptConfig getOptimizer() {
        // A fresh object is built on every call, and each getter reads ExpConfigKt or
        // KrnDebugConfig when it is called, so switch changes are seen without rebuilding it.
        return new KdsNetworkOptConfig() {
            @Override
            public boolean isLowNetwork() {
                return ExpConfigKt.isKrnOptimizeSyncQuery();
            }

            @Override
            public boolean isDefaultEnabled() {
                return true;
            }

            // The KrnDebugConfig prerequest toggle is required in both modes, and the experiment
            // switch only outside debug mode. Debug on with the toggle off gives false from both
            // branches. Debug off with the experiment on and the toggle on gives true.
            @Override
            public boolean isCacheEnabled() {
                if (KrnManager.getInstance().isDebugMode() && KrnDebugConfig.getInstance().isPrerequestEnabled()) {
                    return true;
                }
                return  !KrnManager.getInstance().isDebugMode() && ExpConfigKt.isPreRequestEnabled() && KrnDebugConfig.getInstance().isPrerequestEnabled();
            }

            @Override
            public boolean isPreRequestEnabled() {
                return ExpConfigKt.isRemoveInvalidRequestConfigEnabled();
            }

            @Override
            public boolean isWifiOnly() {
                return ExpConfigKt.isReplacePreRequestConfig();
            }

            @Override
            public boolean isPreConnectEnabled() {
                return ExpConfigKt.isKrnKlinkUrlUseNewRule();
            }

            @Override
            public boolean isNetworkMonitorEnabled() {
                return ExpConfigKt.isNeedReportJsMapAndPreMap();
            }

            @Override
            public double getThreshold() {
                return ExpConfigKt.getPreRequestApiSuccessLogRatio();
            }

            @Override
            public boolean isReportEnabled() {
                return ExpConfigKt.isTempEnablePreRequestBridgeNestedParams();
            }

            // Generic lookup; defaultValue is handed to ExpConfigKt unchanged, so it is what
            // callers get when the key has no value.
            @Override
            public <T> T getValue(String key, Type typeOfT, T defaultValue) {
                return ExpConfigKt.getConfigValue(key, typeOfT, defaultValue);
            }

            // Reads the pre-request map and, because an editor is passed, also registers that
            // editor with the host for this key.
            @Override
            public Map<String, String> writeStringMap(Editor editor, Type type, Map<String, String> defaultValue) {
                return getConfigWithFallback(PREREQUEST_CONFIG_KEY, editor, type, defaultValue);
            }

            @Override
            public Map<String, ArrayList<Map<String, Object>>> getRequestRecords() {
                // Generics are erased at runtime, so the Type for Map<String,
                // ArrayList<Map<String, Object>>> is assembled from parameterized TypeTokens,
                // first the list type and then the map around it.
                Type listType = TypeToken.getParameterized(ArrayList.class, new TypeToken<Map<String, Object>>() {}.getType()).getType();
                Type mapType = TypeToken.getParameterized(Map.class, String.class, listType).getType();
                // Starts as an empty map so that any exception below yields an empty map instead
                // of a partial value.
                Map<String, ArrayList<Map<String, Object>>> result = Collections.emptyMap();
                try {
                    // A null editor means no switch observer is registered for this key; only the
                    // value is read.
                    Map<String, ArrayList<Map<String, Object>>> requestRecords = this.getConfigWithFallback(PRE_REQUEST_FOR_ANDROID_KEY, null, mapType, Collections.emptyMap());
                    Gson gson = KrnManager.getInstance().getGson();
                    // Serializing to JSON and parsing back with mapType rebuilds the value in the
                    // declared nested shape; a parse failure is caught and leaves the empty map.
                    result = gson.fromJson(gson.toJson(requestRecords), mapType);
                } catch (Exception e) {
                    KrnLogger.error(TAG, "getPreRequestBusinessMap Exception: " + e, null);
                }
                return result;
            }

            @Override
            public Map<String, Map<String, Object>> getStatusMap(Editor editor) {
                Map<String, Map<String, Object>> defValue = Collections.emptyMap();
                // Type for Map<String, Map<String, Object>>, built the same way as in
                // getRequestRecords.
                Type typeOfT = TypeToken.getParameterized(Map.class, String.class, new TypeToken<Map<String, Object>>() {}.getType()).getType();
                return getConfigWithFallback(KSWITCH_CONFIG_KEY, editor, typeOfT, defValue);
            }

            // Registers the observer before reading the value. Neither call is inside a try, so
            // exceptions from either one reach the caller, unlike the keys read through
            // getConfigWithFallback.
            @Override
            public JsonConfig writeJsonElement(Editor editor, Type type, JsonConfig defaultValue) {
                addSwitchObserve(KLINK_PROXY_KEY, editor, type, defaultValue);
                return ExpConfigKt.getConfigObject(null, KLINK_PROXY_KEY, defaultValue);
            }

            @Override
            public Map<String, ArrayList<String>> writeHostHeaders(Editor editor, Type type, Map<String, ArrayList<String>> defaultValue) {
                return getConfigWithFallback(KLINK_RESPONSE_CHECK_KEY, editor, type, defaultValue);
            }

            @Override
            public Map<String, ArrayList<String>> writeStringListMap(Editor editor, Type type, Map<String, ArrayList<String>> defaultValue) {
                return getConfigWithFallback(PRECONNECT_CONFIG_KEY, editor, type, defaultValue);
            }

            // Passes the key, editor, type and default to the host's cacheResponse; with no host
            // installed the registration is dropped and only logged.
            public final <T> void addSwitchObserve(String key, Editor editor, Type type, T defaultValue) {
                NetworkInterceptHost krnNetPreRequestConfig = KrnManager.getInstance().getKrnConfig().getKrnNetPreRequestConfig();
                if (krnNetPreRequestConfig != null) {
                    krnNetPreRequestConfig.cacheResponse(key, editor, type, defaultValue);
                } else {
                    KrnLogger.error(TAG, "addSwitchObserve(): getKrnNetPreRequestConfig is null", null);
                }
            }

            // Reads the config value and, when an editor is given, observes the switch;
            // falls back to the default if the value cannot be read.
            public final <T> T getConfigWithFallback(String configKey, Editor editor, Type typeOfT, T defaultValue) {
                // result is preset to the default, so a failed read returns the default. If the
                // read succeeds but registering the observer throws, the value already read is
                // still returned.
                T result = defaultValue;
                try {
                    result = ExpConfigKt.getConfigValue(configKey, typeOfT, defaultValue);
                    if (editor != null) {
                        this.addSwitchObserve(configKey, editor, typeOfT, defaultValue);
                    }
                } catch (Exception e) {
                    KrnLogger.error(TAG, "get " + configKey + " Exception: " + e, null);
                }
                return result;
            }
        };
    }

    @Override
    public Gson getGson() {
        return KrnManager.getInstance().getGson();
    }

    /**
     * Boxed debug-mode flag from KrnManager; it is never null here.
     */
    @Override
    public Boolean getStatusFlag() {
        return KrnManager.getInstance().isDebugMode();
    }

    @Override
    public InterceptorBridge getInterceptorBridge() {
        return new InterceptorBridge() {
            @Override
            public KrnNetworkPacketData interceptPacket(Request request, Interceptor.Chain chain, int mildEnabled, KrnNetworkPacketData krnNetworkPacketData) {
                // With no host the packet is not intercepted and null is returned after logging.
                NetworkInterceptHost krnNetPreRequestConfig = KrnManager.getInstance().getKrnConfig().getKrnNetPreRequestConfig();
                if (krnNetPreRequestConfig != null) {
                    return krnNetPreRequestConfig.interceptPacket(request, chain, mildEnabled, krnNetworkPacketData);
                } else {
                    KrnLogger.error(TAG, "KdsKlinkService.syncSendMessage2Klink(): getKrnNetPreRequestConfig is null", null);
                }
                return null;
            }

            // Per-bundle preferences; bundleId and the isJsBuilt flag are forwarded unchanged to
            // KrnManager.
            @Override
            public SharedPreferences getSharedPreferences(String bundleId, int isJsBuilt) {
                return KrnManager.getInstance().getSharedPreferences(bundleId, isJsBuilt);
            }
        };
    }

    @Override
    public StringListCallback getCallbackBridge() {
        return new StringListCallback() {
            @Override
            public void onResult(ArrayList<String> arrayList) {
                // The preconnect result list becomes the host whitelist named "krnPreconnect";
                // with no host the list is discarded after logging.
                NetworkInterceptHost krnNetPreRequestConfig = KrnManager.getInstance().getKrnConfig().getKrnNetPreRequestConfig();
                if(krnNetPreRequestConfig != null){
                    krnNetPreRequestConfig.setWhitelist("krnPreconnect", arrayList);
                }else {
                    KrnLogger.error(TAG, "KdsPreConnectService#doPreConnect: getKrnNetPreRequestConfig is null", null);
                }
            }
        };
    }

    /**
     * Wraps the request context in a BridgeRequestWrapper and calls through BridgeCenter. Success
     * passes the result through unchanged, and errors map to onFailure with the code, the message,
     * a null throwable and the extra Bundle.
     */
    @Override
    public void executeRequest(RequestContext requestContext, String protocal, String route, String params, PreRequestManager.PreRequestFailureCallback callback) {
        BridgeCenter.call((new BridgeRequestWrapper(requestContext)), protocal, route, params, new LoadCallback<Object>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Object result) {
                callback.onSuccess(result);
            }
            @Override
            public void onError(int errorCode, @androidx.annotation.Nullable String errorMessage, @androidx.annotation.Nullable Bundle extra) {
                callback.onFailure(errorCode, errorMessage, null, extra);
            }
        });
    }

    /**
     * Three strategies are tried in turn: a native map is copied with toHashMap, any other value
     * goes through a Gson round trip, and if that throws the value's toString() is parsed as JSON.
     * A String result such as {"a":"b"} serializes to a JSON string literal, which cannot be read
     * as a Map, so the second attempt parses the text itself into {a=b}. If both attempts fail,
     * the empty HashMap is returned.
     */
    @Override
    public Map getParamMap(Object result) {
        Map resultMap = new HashMap();
        if (result instanceof WritableNativeMap) {
            resultMap = ((WritableNativeMap)result).toHashMap();
        } else {
            Gson gson = KrnManager.getInstance().getGson();
            try {
                // A null result serializes to JSON null, which Gson reads back as null, so this
                // path can return null instead of an empty map.
                resultMap = gson.fromJson(gson.toJson(result), new TypeToken<Map<String, Object>>() {}.getType());
            } catch (Exception e) {
                try {
                    resultMap = gson.fromJson(result.toString(), Map.class);
                } catch (Exception e2) {
                    KrnLogger.error(TAG, "convertResultToMap fail: " + e2.getMessage(), e2);
                }
            }
        }
        return resultMap;
    }

    @Override
    public PrerequestCallInvoker getReflectionBridge() {
        // A new invoker per call, given this manager.
        return new PrerequestCallInvoker(this);
    }

    @Override
    public StatisticsReporter getReporter() {
        // Info logs and the error and warn overloads that carry a Throwable go to
        // CorePerformanceLogger. The two-argument error and warn delegate to
        // StatisticsReporterDefaults, which receives this reporter.
        return new StatisticsReporter() {
            @Override
            public void i(String tag, String msg) {
                CorePerformanceLogger.info(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                StatisticsReporterDefaults.e(this, tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                CorePerformanceLogger.error(tag, msg, tr);
            }

            @Override
            public void w(String tag, String msg) {
                StatisticsReporterDefaults.w(this, tag, msg);
            }

            @Override
            public void w(String tag, String msg, Throwable tr) {
                CorePerformanceLogger.warn(tag, msg, tr);
            }
        };
    }

    @Override
    public StatsReporter getStatsReporter() {
        return new StatsReporter() {
            @Override
            public void reportStats(String taskName, String bundleId, String group, long startTime, long endTime) {
                // Each task's name, bundle, group and start and end times are recorded through
                // TaskManager.addRunning.
                TaskManager.getInstance().addRunning(taskName, bundleId, group, startTime, endTime);
            }
        };
    }

    @Override
    public void setPreference(String key, String value) {
        // Writes go to the shared DataStore singleton, so any key here can collide with other
        // users of that store.
        DataStore.INSTANCE.put(key, value);
    }

    @Override
    public String getAppVersion() {
        return KrnManager.getInstance().getAppInfo().getAppVersion();
    }

    @Override
    public Boolean isDebugEnabled() {
        // True only when both the debug watermark and the network-optimizer debug window toggles
        // are on.
        return KrnDebugConfig.getInstance().isDebugWatermarkEnabled() && KrnDebugConfig.getInstance().isKrnNetworkOptDebugWindowEnabled();
    }

    @Override
    public DebugSettings getDebugSettings() {
        return new DebugSettings() {
            @Override
            public boolean isKlinkProxyEnabled() {
                return KrnDebugConfig.getInstance().isKlinkProxyEnabled();
            }

            @Override
            public String getDebugBundleId() {
                return KrnDebugConfig.getInstance().getDebugBundleId();
            }

            @Override
            public void setDebugBundleId(String bundleId) {
                // The watermark class is resolved by name at runtime, so there is no compile-time
                // dependency on it. Any exception, such as the class being absent, is logged and
                // swallowed, and the bundle id goes to addLogError.
                try {
                    Reflect.invokeStaticByName("com.kwai.kds.watermark.KrnDebugPreRequestInfoManager", "addLogError", bundleId);
                } catch (Exception e) {
                    KrnLogger.error(TAG, "addErrorToDebugWindow fail: ", e);
                }
            }

            @Override
            public String getDebugServerHost() {
                // Returns null when no developer settings are available.
                DeveloperSettings developerSettings = DevSettingsProvider.getInstance().getDeveloperSettings();
                if (developerSettings == null) {
                    return null;
                } else {
                    return developerSettings.getDebugServerHost();
                }
            }

            @Override
            public void setDebugServerHost(String debugServerHost) {
                try {
                    // Same reflective path as setDebugBundleId, forwarding the value to
                    // addLogInfo; failures are logged only.
                    Reflect.invokeStaticByName("com.kwai.kds.watermark.KrnDebugPreRequestInfoManager", "addLogInfo", debugServerHost);
                } catch (Exception e) {
                    KrnLogger.error(TAG, "addInfoToDebugWindow fail: ", e);
                }
            }

            @Override
            public void clearDebugSession() {
                try {
                    // Calls clearLogInfo with no arguments; failures are logged only.
                    Reflect.invokeStaticByName("com.kwai.kds.watermark.KrnDebugPreRequestInfoManager", "clearLogInfo");
                } catch (Exception e) {
                    KrnLogger.error(TAG, "clearAndHideDebugWindow fail: ", e);
                }
            }

            @Override
            public void showToast(String message) {
                // A short toast on the KRN application context, centred on screen with zero
                // offsets.
                Toast toast = Toast.makeText(KrnInternalManager.getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public boolean isShowNetworkOptimizerNoHitToastEnabled() {
                return KrnDebugConfig.getInstance().isShowNetworkOptimizerNoHitToastEnabled();
            }
        };
    }
}
