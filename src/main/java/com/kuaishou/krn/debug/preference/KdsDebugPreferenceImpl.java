/*
 * Persists React Native debug switches, strings and enum choices in one SharedPreferences file and
 * reads them back with fixed defaults. Each preference accessor first offers the call to
 * PatchProxy and falls through to getPreferences() only when that hook declines: it returns the
 * PatchProxyResult.class sentinel for getters, or false for void setters. getPreferences() opens
 * the file lazily on first use and caches it in mPreferences. Setters queue writes with apply(),
 * so a getter called right after sees the new value while the disk write finishes later. Enums are
 * stored as ordinals and the bundle list as JSON, and one shared instance is reached through get()
 * and a nested holder class.
 */
package com.kuaishou.krn.debug.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.env.KrnDevEnv;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.jsexecutor.JsExecutorType;
import com.kuaishou.krn.nsr.KrnForceNsrType;
import com.kuaishou.krn.nsr.KrnNsrState;
import com.kuaishou.krn.nsr.KrnNsrType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.braveto.FeatureFlags;

import com.google.gson.reflect.TypeToken;

import bridge.config.JsonHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import devbundle.DevBundleInfo;

import kdsdebug.KdsDebugPreference;

@Keep
public final class KdsDebugPreferenceImpl implements KdsDebugPreference {

    /**
     * The name passed to getSharedPreferences in getPreferences(). Every key in this class lives
     * in this single file, so each key string must be unique across the class or two settings
     * would overwrite each other.
     */
    public static final String PREF_NAME = "react_native_debug.xml";

    /**
     * Holds the JsExecutorType ordinal as an int, not the constant's name. getJsExecutorType turns
     * it back into a constant by indexing values().
     */
    public static final String KEY_JS_EXECUTOR_TYPE = "js_executor_type";

    /**
     * Lacks the KEY_ prefix the other keys use, but it is used the same way: a boolean read by
     * isEnableRNTrace and written by enableRNTrace.
     */
    public static final String ENABLE_KRN_RN_TRACE = "enable_krn_rn_trace";

    /**
     * Boolean key whose getter defaults to true, so the keep-screen-on setting is on until false
     * is explicitly stored.
     */
    public static final String KEY_ENABLE_RN_SCREEN_ON = "enable_rn_keep_screen_on";

    /**
     * The stored string itself begins with "key_", unlike most keys here. Only the exact string
     * matters for lookups, so it must not be normalised to match the others.
     */
    public static final String KEY_ENABLE_OFFLINE_JS_RED_BOX_DIALOG = "key_enable_offline_js_red_box_dialog";

    public static final String KEY_ENABLE_RN_TURBO_MODULE = "enable_rn_turbo_module";

    public static final String KEY_ENABLE_RN_V_CONSOLE = "enable_rn_v_console";

    public static final String KEY_ENABLE_DEV_SHARE_ENGINE = "enable_force_share_engine";

    public static final String KEY_ENABLE_FORCE_LAZY_VIEWMANAGER_IN_DEV = "enable_force_lazy_viewmanager_in_dev";

    public static final String KEY_ENABLE_LAZY_VIEWMANAGER_DETECT_IN_DEV = "enable_lazy_viewmanager_detect_in_dev";

    public static final String KEY_ENABLE_MULTI_BUNDLES_DEV_DEBUG = "enable_multi_bundles_dev_debug";

    public static final String KEY_ENABLE_FORCE_LOW_VERSION_COMPAT_TIP = "enable_force_low_version_compat_tip";

    /**
     * Holds a JSON array of DevBundleInfo written by setMultiBundlesDevDebugBundles. A missing
     * entry reads as "[]".
     */
    public static final String KEY_MULTI_BUNDLES_DEV_DEBUG_BUNDLES = "multi_bundles_dev_debug_bundles";

    /**
     * Boolean key whose getter defaults to true, so the watermark shows unless false has been
     * stored.
     */
    public static final String KEY_ENABLE_RN_DEBUG_WATER_MARK = "enable_rn_debug_water_mark";

    public static final String KEY_ENABLE_RN_DEBUG_RELEASE_BUNDLE = "enable_rn_debug_release_bundle";

    /**
     * String key read with an empty-string default; it pairs with
     * KEY_RN_DEBUG_RELEASE_BUNDLE_VERSION and the KEY_ENABLE_RN_DEBUG_RELEASE_BUNDLE switch.
     */
    public static final String KEY_RN_DEBUG_RELEASE_BUNDLE_ID = "rn_debug_release_bundle_id";

    /**
     * Int key read with a default of -1, which the getter uses to mark "no version saved".
     */
    public static final String KEY_RN_DEBUG_RELEASE_BUNDLE_VERSION = "rn_debug_release_bundle_version";

    public static final String KEY_ENABLE_LOAD_ERROR_TIP = "enable_load_error_tip";

    public static final String KEY_ENABLE_RN_DEVELOPMENT_MODE = "enable_rn_development_mode";

    public static final String KEY_ENABLE_LOG_EXCEPTION_UPLOAD_IN_DEVELOP = "enable_log_exception_upload_in_develop";

    /**
     * Boolean key whose default comes from ExpConfigKt.isDefaultEnableBridgeRecord() instead of a
     * constant. See isDebugBridgeRecordEnabled.
     */
    public static final String KEY_ENABLE_RN_DEBUG_BRIDGE_RECORD = "key_enable_rn_debug_bridge_record";

    public static final String KEY_ENABLE_DAILY_TEST = "enable_daily_test";

    public static final String KEY_ENABLE_LOG_SAMPLE = "enable_log_sample";

    public static final String KEY_ENABLE_LOG_MEMORY_IN_DEVELOP = "enable_log_memory_in_develop";

    public static final String KEY_ENABLE_SHOW_FMP_TOAST = "enable_show_fmp_toast";

    public static final String KEY_ENABLE_KRN_FMP_DEBUG_PANEL = "enable_krn_fmp_debug_panel";

    public static final String KEY_ENABLE_KRN_JS_TRACE = "enable_krn_js_trace";

    public static final String KEY_ENABLE_KRN_MEMORY_PROFILE_PANEL = "enable_krn_memory_profile_panel";

    public static final String KEY_ENABLE_KRN_MEMORY_VIEW_PROFILER = "enable_krn_memory_view_profiler";

    public static final String KEY_ENABLE_KRN_LEAK_TOAST = "enable_krn_leak_toast";

    public static final String KEY_ENABLE_KRN_LEAK_DETECTOR = "enable_krn_leak_detector";

    /**
     * Has no KEY_ prefix, but it is still a boolean preference key, read by
     * isKrnEngineDestroyToastShow and written by enableKrnShowEngineDestroyToast.
     */
    public static final String KRN_ENGINE_DESTROY_TOAST = "enable_krn_engine_destroy_toast";

    public static final String KEY_ENABLE_DEVTOOLS_MEMORY_PROFILE_ON_START = "enable_krn_devtools_memory_profile_on_start";

    public static final String KEY_ENABLE_V8_INSPECTOR = "enable_krn_v8_inspector";

    public static final String KEY_ENABLE_BREAK_ON_START = "enable_krn_break_on_start";

    /**
     * Stores a KrnNsrType ordinal. Reordering KrnNsrType constants changes which constant a saved
     * int decodes to.
     */
    public static final String KEY_KRN_DEV_NSR_TYPE = "key_krn_dev_nsr_type";

    /**
     * Stores a KrnDevEnv ordinal. getDevEnv defaults to online's ordinal when the key is absent.
     */
    public static final String KEY_DEV_RN_ENV = "key_dev_rn_env";

    public static final String KEY_ENABLE_SNAPSHOT = "enable_snapshot";

    public static final String KEY_ENABLE_PRELOAD_JS_RUNTIME = "enable_preload_js_runtime";

    /**
     * This key and the four that follow are independent boolean switches, each read with a default
     * of false. Turning one on does not affect the others.
     */
    public static final String KEY_ENABLE_RN_BUNDLE_LOAD_FAIL_MOCK = "enable_rn_bundle_load_fail_mock";
    public static final String KEY_ENABLE_BUNDLE_OOM_MOCK = "enable_bundle_oom_mock";
    public static final String KEY_ENABLE_RN_BUNDLE_JAVA_CRASH_MOCK = "enable_rn_bundle_java_crash_mock";
    public static final String KEY_ENABLE_RN_BUNDLE_NATIVE_CRASH_MOCK = "enable_rn_bundle_native_crash_mock";
    public static final String KEY_ENABLE_RN_BUNDLE_ANR_MOCK = "enable_rn_bundle_anr_mock";

    /**
     * The stored string mixes cases ("noHit"). SharedPreferences compares keys exactly, so any
     * other reader must use this constant and not retype the string.
     */
    public static final String KEY_ENABLE_SHOW_NETWORK_OPT_NOHIT_TOAST = "enable_show_network_opt_noHit_toast";
    public static final String KEY_ENABLE_KRN_NETWORK_OPT_DEBUG_WINDOW = "enable_krn_network_opt_debug_window";

    public static final String KEY_ENABLE_RN_KLINK_PROXY = "enable_rn_klink_proxy";

    public static final String KEY_ENABLE_KRN_GENERATE_NSR_TEMPLATE = "enable_krn_generate_nsr_template";

    /**
     * Stores a KrnForceNsrType ordinal. The getter defaults to ON_LINE's ordinal.
     */
    public static final String KEY_KRN_DEV_FORCE_NSR_TYPE = "key_krn_dev_force_nsr_type";

    /**
     * Int count read with default 0. The setter stores any int unchanged, negatives included.
     */
    public static final String KEY_NSR_REQ_REQUEST = "key_nsr_req_request";

    /**
     * Stores a KrnNsrState ordinal written by setNsrBeforeEngineInit.
     */
    public static final String KEY_NSR_REQ_ENGINE_INIT = "key_nsr_req_engine_init";

    public static final String KEY_ENABLE_KRN_NSR_MATCH_BLOCK = "enable_krn_nsr_match_block";

    /**
     * The stored string begins with "krn_enable" rather than "enable", like the core-performance
     * and profiler keys. The constant, not its string, is what callers should use.
     */
    public static final String KEY_ENABLE_KRN_FARADAY_DATA_RECORD = "krn_enable_faraday_data_record";

    public static final String KEY_ENABLE_RN_PREREQUEST = "enable_rn_prerequest";

    public static final String KEY_ENABLE_RN_SHAKE_LISTENER = "enable_rn_shake_listener";

    public static final String KEY_ENABLE_CORE_PERFORMANCE_TRACE = "krn_enable_core_performance_trace";

    public static final String KEY_ENABLE_CORE_PERFORMANCE_LOGGER = "krn_enable_core_performance_logger";

    public static final String KEY_ENABLE_DEBUG_CPU_PROFILER = "krn_enable_debug_cpu_profiler";

    public static final String KEY_ENABLE_DEBUG_SMOOTHNESS_PROFILER = "krn_enable_debug_smoothness_profiler";

    public static final String KEY_ENABLE_RN_KRN_PROFILE = "enable_krn_profile";

    /**
     * Read with an empty-string default. Storing null through the setter removes the entry, so the
     * getter returns "" again.
     */
    public static final String KEY_DEV_DEBUG_BUNDLE_ID = "key_dev_debug_bundle_id";
    public static final String KEY_DEV_DEBUG_SERVER_IP = "key_dev_debug_server_ip";

    public static final String KEY_DEV_DEBUG_COMPONENT_NAME = "key_dev_debug_component_name";

    public static final String KEY_ENABLE_RN_DEBUG_INFO_WINDOW = "enable_rn_debug_info_window";

    public static final String KEY_DEVTOOLS_REMOTE_IP = "devtools_remote_ip";

    /**
     * Null until the first getPreferences() call, which fills it and reuses it afterwards. Because
     * it is public and non-final, a value assigned from outside replaces the cached file and skips
     * the lazy lookup.
     */
    public SharedPreferences mPreferences;

    /**
     * Does no work. Any instance created with it, instead of through get(), keeps its own
     * mPreferences cache but opens the same file name.
     */
    public KdsDebugPreferenceImpl() {}

    /**
     * Returns the hook's object when PatchProxy supplies one, otherwise the holder's INSTANCE. The
     * holder class is initialised on first access, so the instance is built lazily. JVM class
     * initialisation guarantees INSTANCE is assigned once.
     */
    public static KdsDebugPreferenceImpl get() {
        Object o = PatchProxy.apply(null, null, KdsDebugPreferenceImpl.class, "1");
        if (o != PatchProxyResult.class) {
            return (KdsDebugPreferenceImpl) o;
        }
        return KdsDebugPreferenceHolder.getInstance();
    }

    @Override
    @NonNull
    public String getDebugServer() {
        // PatchProxy.apply returns either a replacement result or the PatchProxyResult.class
        // sentinel. Only the sentinel lets the stored value be read, and every getter in this
        // class follows the same pattern.
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "93");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Returns "" when nothing is stored. The @NonNull contract holds on that path because the
        // default is a non-null empty string.
        return getPreferences().getString(KEY_DEV_DEBUG_SERVER_IP, "");
    }

    @Override
    public void setDebugServer(@androidx.annotation.Nullable String server) {
        if (PatchProxy.applyVoidOneRefs(server, this, KdsDebugPreferenceImpl.class, "94")) {
            return;
        }
        // Android treats putString with a null value like remove(). After setDebugServer(null),
        // the key is gone and getDebugServer returns "".
        getPreferences().edit().putString(KEY_DEV_DEBUG_SERVER_IP, server).apply();
    }

    @Override
    @NotNull
    public String getDebugBundleId() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "91");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Returns "" when no bundle id has been saved, so callers test for emptiness rather than
        // null.
        return getPreferences().getString(KEY_DEV_DEBUG_BUNDLE_ID, "");
    }

    @Override
    public void setDebugBundleId(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, KdsDebugPreferenceImpl.class, "92")) {
            return;
        }
        // The parameter carries no nullability annotation. A null id removes the key, as with
        // setDebugServer, and the getter falls back to "".
        getPreferences().edit().putString(KEY_DEV_DEBUG_BUNDLE_ID, id).apply();
    }

    @Override
    public void setDebugComponentName(@Nullable String componentName) {
        if (PatchProxy.applyVoidOneRefs(componentName, this, KdsDebugPreferenceImpl.class, "96")) {
            return;
        }
        // Null removes the stored component name, and getDebugComponentName then returns "".
        getPreferences().edit().putString(KEY_DEV_DEBUG_COMPONENT_NAME, componentName).apply();
    }

    @Override
    @NotNull
    public String getDebugComponentName() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "95");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        return getPreferences().getString(KEY_DEV_DEBUG_COMPONENT_NAME, "");
    }

    @Override
    @NonNull
    public String getDebugReleaseBundleId() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "31");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        return getPreferences().getString(KEY_RN_DEBUG_RELEASE_BUNDLE_ID, "");
    }

    @Override
    public void setDebugReleaseBundleId(@NonNull String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, KdsDebugPreferenceImpl.class, "32")) {
            return;
        }
        // Overwrites any earlier id. It does not touch the stored version or the enable switch, so
        // setting all three is the caller's job.
        getPreferences().edit().putString(KEY_RN_DEBUG_RELEASE_BUNDLE_ID, id).apply();
    }

    @Override
    public int getDebugReleaseBundleVersion() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "33");
        if (o != PatchProxyResult.class) {
            // The hook result is read through Number.intValue(), so any Number subtype it returns
            // is narrowed to int rather than cast directly to Integer.
            return ((Number) o).intValue();
        }
        // -1 is the default when nothing is stored. A stored 0 is a real value and is distinct
        // from "unset". For example, after setDebugReleaseBundleVersion(0) this returns 0, not -1.
        return getPreferences().getInt(KEY_RN_DEBUG_RELEASE_BUNDLE_VERSION, -1);
    }

    @Override
    public void setDebugReleaseBundleVersion(int version) {
        // isSupport is checked first and the && short-circuits, so applyVoidOneRefs is reached
        // only when isSupport is true. Otherwise the int is written directly.
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(version, this, KdsDebugPreferenceImpl.class, "34")) {
            return;
        }
        getPreferences().edit().putInt(KEY_RN_DEBUG_RELEASE_BUNDLE_VERSION, version).apply();
    }

    @Override
    public boolean isDebugReleaseBundleEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "29");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, so release-bundle debugging stays off until
        // enableDebugReleaseBundle(true) has been stored.
        return getPreferences().getBoolean(KEY_ENABLE_RN_DEBUG_RELEASE_BUNDLE, false);
    }

    @Override
    public void enableDebugReleaseBundle(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "30")) {
            return;
        }
        // Chained edit().putBoolean().apply() behaves the same as the Editor-variable form used by
        // other setters. Each call creates a fresh Editor.
        getPreferences().edit()
                .putBoolean(KEY_ENABLE_RN_DEBUG_RELEASE_BUNDLE, enable)
                .apply();
    }

    @Override
    public boolean isLoadErrorTipEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "35");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true. The load error tip is shown unless false has been stored, so clearing
        // the file re-enables it.
        return getPreferences().getBoolean(KEY_ENABLE_LOAD_ERROR_TIP, true);
    }

    @Override
    public void enableLoadErrorTip(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "36")) {
            return;
        }
        // Separate Editor steps, equivalent to the chained form. apply() queues the disk write and
        // updates the in-memory map at once.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_LOAD_ERROR_TIP, enable);
        editor.apply();
    }

    @Override
    public boolean isDebugWatermarkEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "37");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true, the same as the load error tip.
        return getPreferences().getBoolean(KEY_ENABLE_RN_DEBUG_WATER_MARK, true);
    }

    @Override
    public void enableDebugWatermark(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "38")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_DEBUG_WATER_MARK, enable);
        editor.apply();
    }

    @Override
    public boolean isDevModeEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "27");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. Only an explicit enableDevMode(true) turns development mode on.
        return getPreferences().getBoolean(KEY_ENABLE_RN_DEVELOPMENT_MODE, false);
    }

    @Override
    public void enableDevMode(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "28")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_DEVELOPMENT_MODE, enable);
        editor.apply();
    }

    @Override
    public boolean isLogExceptionUploadInDevelopMode() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "41");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, so exception upload in develop mode stays off until enabled.
        return getPreferences().getBoolean(KEY_ENABLE_LOG_EXCEPTION_UPLOAD_IN_DEVELOP, false);
    }

    @Override
    public void enableLogExceptionUploadInDevelopMode(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "42")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_LOG_EXCEPTION_UPLOAD_IN_DEVELOP, enable);
        editor.apply();
    }

    @Override
    public boolean isDebugBridgeRecordEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "39");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // The default comes from ExpConfigKt and is evaluated on every call, even when a value is
        // stored, because Java evaluates arguments before getBoolean runs. Once any value is
        // stored, that result no longer affects the outcome.
        return getPreferences().getBoolean(KEY_ENABLE_RN_DEBUG_BRIDGE_RECORD, ExpConfigKt.isDefaultEnableBridgeRecord());
    }

    @Override
    public void enableDebugBridgeRecord(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "40")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_DEBUG_BRIDGE_RECORD, enable);
        // Storing either value makes the setting independent of the ExpConfigKt default from then
        // on. Only removing the key would restore the experiment-driven default.
        editor.apply();
    }

    @Override
    public boolean isDailyTestMode() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "45");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_DAILY_TEST, false);
    }

    @Override
    public void enableDailyTestMode(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "46")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_DAILY_TEST, enable);
        editor.apply();
    }

    @Override
    public boolean isLogSampleEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "43");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. This flag and the develop-mode logging flags nearby are separate keys
        // with no coupling.
        return getPreferences().getBoolean(KEY_ENABLE_LOG_SAMPLE, false);
    }

    @Override
    public void enableLogSample(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "44")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_LOG_SAMPLE, enable);
        editor.apply();
    }

    @Override
    public boolean isLogMemoryInDevelopMode() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "47");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_LOG_MEMORY_IN_DEVELOP, false);
    }

    @Override
    public void enableLogMemoryInDevelopMode(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "48")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_LOG_MEMORY_IN_DEVELOP, enable);
        editor.apply();
    }

    @Override
    public boolean isShowFmpToastEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "103");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. The matching setter is named enableShowFmpToastEnabled, and both use
        // KEY_ENABLE_SHOW_FMP_TOAST.
        return getPreferences().getBoolean(KEY_ENABLE_SHOW_FMP_TOAST, false);
    }

    @Override
    public void enableShowFmpToastEnabled(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "104")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_SHOW_FMP_TOAST, enable).apply();
    }

    @Override
    public boolean isKrnFmpDebugPanelEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "53");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, the same as the JS trace and memory profile panel switches below.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_FMP_DEBUG_PANEL, false);
    }

    @Override
    public void enableKrnFmpDebugPanel(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "54")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_FMP_DEBUG_PANEL, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnJSTraceEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "51");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_KRN_JS_TRACE, false);
    }

    @Override
    public void enableKrnJSTrace(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "52")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_JS_TRACE, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnMemoryProfilePanelEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "55");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_KRN_MEMORY_PROFILE_PANEL, false);
    }

    @Override
    public void enableKrnMemoryProfilePanel(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "56")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_MEMORY_PROFILE_PANEL, enable);
        editor.apply();
    }

    public boolean isKrnMemoryViewProfilerEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "57");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_KRN_MEMORY_VIEW_PROFILER, false);
    }

    public void enableKrnMemoryViewProfiler(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "58")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_MEMORY_VIEW_PROFILER, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnLeakToastEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "59");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, while the leak detector itself defaults to true. The detector can
        // therefore run with no toast shown.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_LEAK_TOAST, false);
    }

    @Override
    public void enableKrnLeakToast(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "60")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_LEAK_TOAST, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnLeakDetectorEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "61");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true, so leak detection is on until false is stored.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_LEAK_DETECTOR, true);
    }

    @Override
    public void enableKrnLeakDetector(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "62")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_LEAK_DETECTOR, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnEngineDestroyToastShow() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "63");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Reads the unprefixed KRN_ENGINE_DESTROY_TOAST key with a false default.
        return getPreferences().getBoolean(KRN_ENGINE_DESTROY_TOAST, false);
    }

    @Override
    public void enableKrnShowEngineDestroyToast(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "64")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KRN_ENGINE_DESTROY_TOAST, enable);
        editor.apply();
    }

    @Override
    public boolean isDevtoolsMemoryProfileOnStartEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "69");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_DEVTOOLS_MEMORY_PROFILE_ON_START, false);
    }

    @Override
    public void enableDevtoolsMemoryProfileOnStart(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "70")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_DEVTOOLS_MEMORY_PROFILE_ON_START, enable).apply();
    }

    @Override
    public boolean isV8InspectorEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "65");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true, whereas break-on-start defaults to false. A fresh install has the
        // inspector on without pausing at start.
        return getPreferences().getBoolean(KEY_ENABLE_V8_INSPECTOR, true);
    }

    @Override
    public void enableV8Inspector(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "66")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_V8_INSPECTOR, enable);
        editor.apply();
    }

    @Override
    public boolean isBreakOnStartEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "67");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_BREAK_ON_START, false);
    }

    @Override
    public void enableBreakOnStart(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "68")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_BREAK_ON_START, enable).apply();
    }

    @Override
    public KrnDevEnv getDevEnv() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "74");
        if (o != PatchProxyResult.class) {
            return (KrnDevEnv) o;
        }
        // With no stored value, the default is online's ordinal, so values()[online.ordinal()]
        // yields online. A stored int is an index into the current constant order. If a constant
        // were inserted before an existing one, a saved 1 would decode to a different env, and any
        // index of values().length or more throws ArrayIndexOutOfBoundsException.
        int type = getPreferences().getInt(KEY_DEV_RN_ENV, KrnDevEnv.online.ordinal());
        return KrnDevEnv.values()[type];
    }

    @Override
    public void setDevEnv(KrnDevEnv krnDevEnv) {
        if (PatchProxy.applyVoidOneRefs(krnDevEnv, this, KdsDebugPreferenceImpl.class, "75")) {
            return;
        }
        // Stores the ordinal, so the saved value tracks declaration order, not the constant's
        // name. If the hook declines, a null krnDevEnv throws NullPointerException at ordinal()
        // before anything is written.
        getPreferences().edit().putInt(KEY_DEV_RN_ENV, krnDevEnv.ordinal()).apply();
    }

    @Override
    public boolean isSnapshotEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "79");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true. Snapshot, JS runtime preload, prerequest, the network optimizer toast
        // and window, and the klink proxy all default to true here.
        return getPreferences().getBoolean(KEY_ENABLE_SNAPSHOT, true);
    }

    @Override
    public void enableSnapshot(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "80")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_SNAPSHOT, enable).apply();
    }

    @Override
    public boolean isPreloadJsRuntimeEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "77");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true, so preloading stays on unless false is stored.
        return getPreferences().getBoolean(KEY_ENABLE_PRELOAD_JS_RUNTIME, true);
    }

    @Override
    public void enablePreloadJsRuntime(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "78")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_PRELOAD_JS_RUNTIME, enable).apply();
    }

    @Override
    public boolean isPrerequestEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "97");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true.
        return getPreferences().getBoolean(KEY_ENABLE_RN_PREREQUEST, true);
    }

    @Override
    public void enablePrerequest(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "98")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_PREREQUEST, enable).apply();
    }

    @Override
    public boolean isShowNetworkOptimizerNoHitToastEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "101");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true. The toast and the network optimizer debug window below are separate
        // keys.
        return getPreferences().getBoolean(KEY_ENABLE_SHOW_NETWORK_OPT_NOHIT_TOAST, true);
    }

    @Override
    public void enableShowNetworkOptimizerNoHitToast(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "102")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_SHOW_NETWORK_OPT_NOHIT_TOAST, enable).apply();
    }

    @Override
    public boolean isKrnNetworkOptDebugWindowEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "99");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return getPreferences().getBoolean(KEY_ENABLE_KRN_NETWORK_OPT_DEBUG_WINDOW, true);
    }

    @Override
    public void enableKrnNetworkOptDebugWindow(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "100")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_KRN_NETWORK_OPT_DEBUG_WINDOW, enable).apply();
    }

    @Override
    public boolean isKlinkProxyEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "105");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true.
        return getPreferences().getBoolean(KEY_ENABLE_RN_KLINK_PROXY, true);
    }

    @Override
    public void enableKlinkProxy(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "106")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_KLINK_PROXY, enable).apply();
    }

    @Override
    public boolean isKrnGenerateNsrTemplateEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "115");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, the same as NSR match block.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_GENERATE_NSR_TEMPLATE, false);
    }

    @Override
    public void enableKrnGenerateNsrTemplate(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "116")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_GENERATE_NSR_TEMPLATE, enable);
        editor.apply();
    }

    @Override
    public boolean isNsrMatchBlockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "117");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_NSR_MATCH_BLOCK, false);
    }

    @Override
    public void enableNsrMatchBlock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "118")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_NSR_MATCH_BLOCK, enable);
        editor.apply();
    }

    @Override
    public KrnForceNsrType getKrnDevForceNsrType() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "107");
        if (o != PatchProxyResult.class) {
            return (KrnForceNsrType) o;
        }
        // Indexes KrnForceNsrType.values() by the stored ordinal, falling back to ON_LINE's
        // ordinal when the key is absent. A stored index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return KrnForceNsrType.values()[
                getPreferences().getInt(KEY_KRN_DEV_FORCE_NSR_TYPE, KrnForceNsrType.ON_LINE.ordinal())];
    }

    @Override
    public void setKrnDevForceNsrType(KrnForceNsrType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, KdsDebugPreferenceImpl.class, "108")) {
            return;
        }
        // Writes type.ordinal(). If the hook declines, a null type throws NullPointerException
        // before the edit is applied.
        getPreferences().edit().putInt(KEY_KRN_DEV_FORCE_NSR_TYPE, type.ordinal()).apply();
    }

    @Override
    public KrnNsrType getKrnDevNsrType() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "109");
        if (o != PatchProxyResult.class) {
            return (KrnNsrType) o;
        }
        // Same decoding as the force type, but over KrnNsrType and KEY_KRN_DEV_NSR_TYPE. The two
        // NSR settings are stored and read independently.
        return KrnNsrType.values()[getPreferences().getInt(KEY_KRN_DEV_NSR_TYPE, KrnNsrType.ON_LINE.ordinal())];
    }

    @Override
    public void setKrnDevNsrType(KrnNsrType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, KdsDebugPreferenceImpl.class, "110")) {
            return;
        }
        getPreferences().edit().putInt(KEY_KRN_DEV_NSR_TYPE, type.ordinal()).apply();
    }

    @Override
    public int getReqPreRequestCount() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "111");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // Returns 0 when no count is stored.
        return getPreferences().getInt(KEY_NSR_REQ_REQUEST, 0);
    }

    @Override
    public void setReqPreRequestCount(int count) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(count, this, KdsDebugPreferenceImpl.class, "112")) {
            return;
        }
        // Stores the count unchecked. For example, setReqPreRequestCount(-3) makes
        // getReqPreRequestCount return -3.
        getPreferences().edit().putInt(KEY_NSR_REQ_REQUEST, count).apply();
    }

    @Override
    public KrnNsrState getNsrBeforeEngineInit() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "113");
        if (o != PatchProxyResult.class) {
            return (KrnNsrState) o;
        }
        // Decodes a KrnNsrState ordinal by indexing KrnNsrState.values(). An out-of-range stored
        // int throws ArrayIndexOutOfBoundsException.
        return KrnNsrState.values()[getPreferences().getInt(KEY_NSR_REQ_ENGINE_INIT, KrnNsrType.ON_LINE.ordinal())];
    }

    @Override
    public void setNsrBeforeEngineInit(KrnNsrState krnNsrType) {
        if (PatchProxy.applyVoidOneRefs(krnNsrType, this, KdsDebugPreferenceImpl.class, "114")) {
            return;
        }
        // Despite its name, the parameter is a KrnNsrState, and its ordinal is what gets stored.
        getPreferences().edit().putInt(KEY_NSR_REQ_ENGINE_INIT, krnNsrType.ordinal()).apply();
    }

    @Override
    public boolean isKrnFaradayDataRecordEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "25");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // As with bridge recording, the default comes from ExpConfigKt on each call and applies
        // only while the key is absent.
        return getPreferences().getBoolean(KEY_ENABLE_KRN_FARADAY_DATA_RECORD, ExpConfigKt.isDefaultFaradayRecord());
    }

    @Override
    public void enableKrnFaradayDataRecord(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "24")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_KRN_FARADAY_DATA_RECORD, enable);
        editor.apply();
    }

    @Override
    public boolean isEnableRNTrace() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "18");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Reads the unprefixed ENABLE_KRN_RN_TRACE key with a false default.
        return getPreferences().getBoolean(ENABLE_KRN_RN_TRACE, false);
    }

    @Override
    public void enableRNTrace(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "19")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(ENABLE_KRN_RN_TRACE, enable);
        editor.apply();
    }

    @Override
    public boolean isKeepScreenOnEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "20");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true.
        return getPreferences().getBoolean(KEY_ENABLE_RN_SCREEN_ON, true);
    }

    @Override
    public void enableKeepScreenOn(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "21")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_SCREEN_ON, enable);
        editor.apply();
    }

    @Override
    public boolean isKrnProfileEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "49");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_RN_KRN_PROFILE, false);
    }

    @Override
    public void enableKrnProfile(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "50")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_KRN_PROFILE, enable);
        editor.apply();
    }

    @Override
    public boolean isOfflineJsRedBoxDialogEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "22");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true. This getter reads only the preference and does not consult
        // FeatureFlags.toggle52.
        return getPreferences().getBoolean(KEY_ENABLE_OFFLINE_JS_RED_BOX_DIALOG, true);
    }

    /**
     * Besides storing the choice, assigns it to FeatureFlags.toggle52. When the hook takes the
     * call, the early return skips both the write and the flag assignment.
     */
    @Override
    public void enableOfflineJsRedBoxDialog(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "23")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_OFFLINE_JS_RED_BOX_DIALOG, enable);
        editor.apply();

        // Mirror the stored value into the runtime flag.
        FeatureFlags.toggle52 = enable;
    }

    @Override
    public boolean isKrnTurboModuleEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "4");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, the same as v-console, forced engine sharing and forced lazy view
        // managers.
        return getPreferences().getBoolean(KEY_ENABLE_RN_TURBO_MODULE, false);
    }

    @Override
    public void enableKrnTurboModule(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "5")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_TURBO_MODULE, enable);
        editor.apply();
    }

    @Override
    public boolean isVConsoleEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_RN_V_CONSOLE, false);
    }

    @Override
    public void enableVConsole(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "3")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_RN_V_CONSOLE, enable);
        editor.apply();
    }

    @Override
    public boolean isForceShareEngineEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "6");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_DEV_SHARE_ENGINE, false);
    }

    @Override
    public void enableForceShareEngine(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "7")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_DEV_SHARE_ENGINE, enable);
        editor.apply();
    }

    @Override
    public boolean isForceLazyViewManagerInDevEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "8");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. Lazy view manager detection (next getter) defaults to true, so
        // detection runs without forcing.
        return getPreferences().getBoolean(KEY_ENABLE_FORCE_LAZY_VIEWMANAGER_IN_DEV, false);
    }

    @Override
    public void enableForceLazyViewManagerInDev(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "9")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_FORCE_LAZY_VIEWMANAGER_IN_DEV, enable);
        editor.apply();
    }

    @Override
    public boolean isLazyViewManagerDetectEnabledInDev() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "10");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to true.
        return getPreferences().getBoolean(KEY_ENABLE_LAZY_VIEWMANAGER_DETECT_IN_DEV, true);
    }

    @Override
    public void enableLazyViewManagerDetectInDev(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "11")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_LAZY_VIEWMANAGER_DETECT_IN_DEV, enable);
        editor.apply();
    }

    @Override
    public boolean isForceLowVersionCompatTipEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "12");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_FORCE_LOW_VERSION_COMPAT_TIP, false);
    }

    @Override
    public void enableForceLowVersionCompatTip(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "13")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_FORCE_LOW_VERSION_COMPAT_TIP, enable);
        editor.apply();
    }

    @Override
    public boolean isMultiBundlesDevDebugEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "14");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. This switch is stored separately from the bundle list, so disabling
        // it leaves the saved list in place.
        return getPreferences().getBoolean(KEY_ENABLE_MULTI_BUNDLES_DEV_DEBUG, false);
    }

    @Override
    public void enableMultiBundlesDevDebug(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "15")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_MULTI_BUNDLES_DEV_DEBUG, enable);
        editor.apply();
    }

    @NonNull
    @Override
    public List<DevBundleInfo> getMultiBundlesDevDebugBundles() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "16");
        if (o != PatchProxyResult.class) {
            // Unchecked cast of whatever the hook returns. A mismatched element type would only
            // fail later, when an element is read.
            return (List<DevBundleInfo>) o;
        }
        // A missing entry yields "[]", which parses to an empty list. The stored data is not
        // written back.
        String json = getPreferences().getString(KEY_MULTI_BUNDLES_DEV_DEBUG_BUNDLES, "[]");
        // The anonymous TypeToken subclass records ArrayList<DevBundleInfo> as a runtime Type, so
        // elements deserialize as DevBundleInfo. The cast to List is unchecked.
        return (List<DevBundleInfo>) JsonHelper.getInstance().fromJson(json, new TypeToken<ArrayList<DevBundleInfo>>() {
        }.getType());
    }

    @Override
    public void setMultiBundlesDevDebugBundles(@NonNull List<DevBundleInfo> infoList) {
        if (PatchProxy.applyVoidOneRefs(infoList, this, KdsDebugPreferenceImpl.class, "17")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        // The whole list is serialized and replaces the previous JSON. There is no merge, so
        // adding one bundle means reading the list, changing it and writing all of it back.
        String json = JsonHelper.getInstance().toJson(infoList);
        editor.putString(KEY_MULTI_BUNDLES_DEV_DEBUG_BUNDLES, json);
        editor.apply();
    }

    @Override
    public JsExecutorType getJsExecutorType() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "73");
        if (o != PatchProxyResult.class) {
            return (JsExecutorType) o;
        }
        // Defaults to UNKNOWN's ordinal when nothing is stored. The stored int indexes values() in
        // declaration order.
        int type = getPreferences().getInt(KEY_JS_EXECUTOR_TYPE, JsExecutorType.UNKNOWN.ordinal());
        return JsExecutorType.values()[type];
    }

    @Override
    public void setJsExecutorType(JsExecutorType type) {
        if (PatchProxy.applyVoidOneRefs(type, this, KdsDebugPreferenceImpl.class, "76")) {
            return;
        }
        // Stores the ordinal. If the hook declines, a null type throws NullPointerException at
        // ordinal().
        getPreferences().edit().putInt(KEY_JS_EXECUTOR_TYPE, type.ordinal()).apply();
    }

    @Override
    public boolean isBundleLoadFailMockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "81");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. This and the other bundle mock switches (Java crash, native crash,
        // ANR, OOM) are independent keys.
        return getPreferences().getBoolean(KEY_ENABLE_RN_BUNDLE_LOAD_FAIL_MOCK, false);
    }

    @Override
    public void enableBundleLoadFailMock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "82")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_BUNDLE_LOAD_FAIL_MOCK, enable).apply();
    }

    @Override
    public boolean isBundleJavaCrashMockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "85");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_RN_BUNDLE_JAVA_CRASH_MOCK, false);
    }

    @Override
    public void enableBundleJavaCrashMock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "86")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_BUNDLE_JAVA_CRASH_MOCK, enable).apply();
    }

    @Override
    public boolean isBundleNativeCrashMockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "87");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_RN_BUNDLE_NATIVE_CRASH_MOCK, false);
    }

    @Override
    public void enableBundleNativeCrashMock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "88")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_BUNDLE_NATIVE_CRASH_MOCK, enable).apply();
    }

    @Override
    public boolean isBundleAnrMockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "89");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_RN_BUNDLE_ANR_MOCK, false);
    }

    @Override
    public void enableBundleAnrMock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "90")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_RN_BUNDLE_ANR_MOCK, enable).apply();
    }

    @Override
    public boolean isBundleOOMMockEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "83");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. Its key constant lacks the RN segment the other mock keys carry.
        return getPreferences().getBoolean(KEY_ENABLE_BUNDLE_OOM_MOCK, false);
    }

    @Override
    public void enableBundleOOMMock(boolean enable) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(enable, this, KdsDebugPreferenceImpl.class, "84")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_BUNDLE_OOM_MOCK, enable).apply();
    }

    @Override
    @NotNull
    public String getDevtoolsRemoteIp() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "71");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Returns "" when no remote address has been saved or after it was cleared with null.
        return getPreferences().getString(KEY_DEVTOOLS_REMOTE_IP, "");
    }

    @Override
    public void setDevtoolsRemoteIp(@Nullable String ip) {
        if (PatchProxy.applyVoidOneRefs(ip, this, KdsDebugPreferenceImpl.class, "72")) {
            return;
        }
        // Null removes the key, as putString(key, null) does in Android, and the getter returns
        // "".
        getPreferences().edit().putString(KEY_DEVTOOLS_REMOTE_IP, ip).apply();
    }

    @Override
    public boolean isCorePerformanceLoggerEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "119");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false. The logger and trace switches are separate keys.
        return getPreferences().getBoolean(KEY_ENABLE_CORE_PERFORMANCE_LOGGER, false);
    }

    @Override
    public void enableCorePerformanceLogger(boolean isEnabled) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(isEnabled, this, KdsDebugPreferenceImpl.class, "120")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_CORE_PERFORMANCE_LOGGER, isEnabled);
        editor.apply();
    }

    @Override
    public boolean isCorePerformanceTraceEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "121");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_CORE_PERFORMANCE_TRACE, false);
    }

    @Override
    public void enableCorePerformanceTrace(boolean isEnabled) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(isEnabled, this, KdsDebugPreferenceImpl.class, "122")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_ENABLE_CORE_PERFORMANCE_TRACE, isEnabled);
        editor.apply();
    }

    @Override
    public boolean isDebugCpuProfilerEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "123");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false, the same as the smoothness profiler.
        return getPreferences().getBoolean(KEY_ENABLE_DEBUG_CPU_PROFILER, false);
    }

    @Override
    public void enableDebugCpuProfiler(boolean isEnabled) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(isEnabled, this, KdsDebugPreferenceImpl.class, "124")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_DEBUG_CPU_PROFILER, isEnabled).apply();
    }

    @Override
    public boolean isDebugSmoothnessProfilerEnabled() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "125");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Defaults to false.
        return getPreferences().getBoolean(KEY_ENABLE_DEBUG_SMOOTHNESS_PROFILER, false);
    }

    @Override
    public void enableDebugSmoothnessProfiler(boolean isEnabled) {
        if (PatchProxy.isSupport(KdsDebugPreferenceImpl.class)
                && PatchProxy.applyVoidOneRefs(isEnabled, this, KdsDebugPreferenceImpl.class, "126")) {
            return;
        }
        getPreferences().edit().putBoolean(KEY_ENABLE_DEBUG_SMOOTHNESS_PROFILER, isEnabled).apply();
    }

    /**
     * The hook can supply a different SharedPreferences. Otherwise the first call fetches the file
     * and caches it in mPreferences, and later calls reuse it.
     */
    @SuppressLint("SharedPreferencesObtain")
    public final SharedPreferences getPreferences() {
        Object o = PatchProxy.apply(null, this, KdsDebugPreferenceImpl.class, "26");
        if (o != PatchProxyResult.class) {
            return (SharedPreferences) o;
        }

        // The check-then-assign has no lock. KrnManager.get() must be able to return its
        // SharedPreferences by the time any preference is first read or written, or that first
        // access fails.
        if (mPreferences == null) {
            mPreferences = KrnManager.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return mPreferences;
    }

    /**
     * Holds the shared instance. Because the JVM initialises this nested class only when get()
     * first touches it, INSTANCE is not built until then.
     */
    public static final class KdsDebugPreferenceHolder {
        /**
         * Created during class initialisation of the holder. The JVM runs that once, so every
         * holder access returns this same object.
         */
        public static final KdsDebugPreferenceImpl INSTANCE = new KdsDebugPreferenceImpl();

        public static KdsDebugPreferenceImpl getInstance() {
            return INSTANCE;
        }
    }
}
