/*
 * Keeps debug and test settings for the script engine in one private SharedPreferences file, and
 * starts a preview activity from a URI. Callers reach the single instance through get(), which
 * returns the object built by InstanceHolder. Every accessor then goes through getPreferences(),
 * which opens the file once and caches it in mPreferences. Each method first offers its call to
 * PatchProxy and returns that result instead when one is given. Only otherwise does it read or
 * write a key. Reads fall back to a per-key default, and writes are committed with apply().
 */
package com.zalnedex.debug.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Keep;

import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.debug.ValteVexActivity;
import com.velbeno.utility.TextUtils;

import valtevex.AnalyticsTracker;

import app.util3.FeatureSwitch;
import app.util3.AppContextHolder;

@Keep
public class ValteVexPreferenceImpl implements AnalyticsTracker {

    /**
     * File name passed to getSharedPreferences. Every key below lives in this one file, so a key
     * string must not be reused for two settings of different types.
     */
    public static final String PREF_NAME = "tk_debug.xml";
    /**
     * String keys such as this one are read with "" as the default, so an unset value and an empty
     * one look the same to callers.
     */
    public static final String TK_IP_KEY = "tk_ip_key";
    public static final String TK_BUNDLE_DEBUG_KEY = "tk_bundle_debug_switch_key";
    public static final String TK_TEST_BUNDLE_ID_KEY = "tk_test_bundle_id_key";
    public static final String TK_TEST_VIEW_KEY = "tk_test_view_key";
    public static final String TK_TEST_DATA = "tk_test_data_key";
    public static final String TK_ENABLE_CHROME_DEVTOOL = "tk_enable_chrome_devtool";
    public static final String TK_ENABLE_ENTRY_BREAKPOINT = "tk_enable_entry_breakpoint";
    public static final String TK_KDS_DEBUG_BUNDLEID = "tk_kds_debug_bundleid";
    public static final String TK_ENABLE_JS_TRACE_ENTRANCE = "tk_enable_js_trace_entrance";
    public static final String TK_ENABLE_MEMORY_ANALYZE = "tk_enable_memory_analyze";
    public static final String TK_ENABLE_PROFILE_TRACE = "tk_enable_profile_trace";
    public static final String TK_ENABLE_LAYOUT_TREE_DIFF = "tk_enable_layout_tree_diff";


    /**
     * The boolean keys in this group are read with per-key defaults that differ: some are true
     * when unset (watermark, devtool native log), most are false.
     */
    public static final String TK_WATERMARK_ENABLE = "tk_watermark_enable_key";
    public static final String TK_CONSOLE_ENABLE = "tk_console_enable_key";
    public static final String TK_TOAST_VERSION_TIPS_KEY = "tk_toast_version_tips_key";
    public static final String TK_DEBUG_ENV_REPORT_TK_EVENT_KEY = "tk_debug_env_report_tk_event_key";
    public static final String TK_SHOW_V8_TYPE = "tk_show_v8_type";
    public static final String TK_TEST_ANR_KEY = "tk_test_anr_key";
    public static final String TK_TEST_DEALY_LOAD_TK_PLUGIN = "tk_test_delay_load_tk_plugin";
    public static final String TK_TEST_DELAY_LOAD_V8_SO = "tk_test_delay_load_v8_so";
    public static final String TK_USE_RENDER_MODE = "tk_use_render_mode_key";
    public static final String TK_WINDOW_ADJUST = "tk_window_adjust_key";
    public static final String TK_HOT_RELOAD = "tk_hot_reload";
    public static final String TK_CLI_SEND_Native_LOG_ENABLE = "tk_cli_send_native_log_enable";
    public static final String TK_DEVTOOL_SEND_Native_LOG_ENABLE = "tk_devtool_send_native_log_enable";
    public static final String TK_CLI_SEND_DEBUG_BUNDLE_JS_LOG_ONLY = "tk_cli_send_debug_bundle_js_log_only";

    /**
     * Keys read by the getters further down. Some of them, like several above, have no typed
     * setter here; within this class, the generic putBoolean(key, value) is how such a key can be
     * written.
     */
    public static final String TK_ENABLE_ENGINE_LOG = "tk_enable_engine_log";
    public static final String TK_ENABLE_DEBUG_RELEASE_BUNDLE = "tk_enable_debug_release_bundle";
    public static final String TK_SHOW_EXCEPTION_DIALOG = "tk_show_exception_dialog";
    public static final String TK_ENABLE_UI_ACTION_CHECK = "tk_enable_ui_action_check";

    /**
     * The FARADAY keys share the file with the TK keys. Only IS_FARADAY_RECORD and
     * FARADAY_PLAYBACK_DATASET_ID have typed getters below.
     */
    public static final String FARADAY_USE_REALTIME_DATA_SET = "faraday_use_realtime_data_set";
    public static final String FARADAY_USE_STAGING_ENV = "faraday_use_staging_env";
    public static final String FARADAY_PLAYBACK_DATASET_ID = "faraday_playback_dataset_id";
    public static final String IS_FARADAY_RECORD = "is_faraday_record";

    /**
     * Lazily set by getPreferences() and never reset afterwards. Read it through getPreferences(),
     * not directly, since it is null until the first call.
     */
    public SharedPreferences mPreferences;

    /**
     * Returns the shared instance. The holder class is only initialized on first use, and the JVM
     * runs that initialization once, so every caller gets the same object.
     */
    public static ValteVexPreferenceImpl get() {
        // Each method starts with this check: PatchProxy returns the PatchProxyResult.class
        // sentinel when it has nothing to supply, and any other value is cast and returned in
        // place of the normal logic. The string argument is the id of this method within the
        // class.
        Object result = PatchProxy.apply(null, null, ValteVexPreferenceImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (ValteVexPreferenceImpl) result;
        }
        return InstanceHolder.getInstance();
    }

    @Override
    public void setLocalSeverIP(String ipPort) {
        // When applyVoidOneRefs returns true the call is fully handled there and the preference is
        // not written.
        if (PatchProxy.applyVoidOneRefs(ipPort, this, ValteVexPreferenceImpl.class, "4")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TK_IP_KEY, ipPort);
        editor.apply();
    }

    @Override
    public String getLocalSeverIP() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns "" when no server was ever stored. getWebIP relies on that empty value to decide
        // whether to build an address.
        return getPreferences().getString(TK_IP_KEY, "");
    }

    /**
     * An empty stored address yields "" rather than a bare ":8098". Any other stored value, say
     * "h", yields "h:8098". A value that already carries a port gets a second one appended
     * unchanged.
     */
    @Override
    public String getWebIP() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The web debug server runs on port 8098 of the configured local server
        return TextUtils.isEmpty(getLocalSeverIP()) ? "" : getLocalSeverIP() + ":8098";
    }

    @Override
    public boolean isChromeDevtoolEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_CHROME_DEVTOOL, false);
    }

    @Override
    public boolean isEntryBreakpointEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_ENTRY_BREAKPOINT, false);
    }

    @Override
    public boolean isDevModeEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_BUNDLE_DEBUG_KEY, false);
    }

    @Override
    public boolean isWatermarkEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Unlike most flags here, the watermark is on when the key has never been written, so
        // disabling it needs an explicit enableWatermark(false).
        return getPreferences().getBoolean(TK_WATERMARK_ENABLE, true);
    }

    @Override
    public void enableWatermark(boolean enabled) {
        // isSupport is checked first, and because && short-circuits, applyVoidOneRefs is not
        // called at all when it returns false. The same two-step guard is used by every setter
        // here that takes a boolean or long.
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "22")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_WATERMARK_ENABLE, enabled);
        // apply() updates the in-memory map at once, so an immediate isWatermarkEnabled() sees the
        // new value. The disk write happens later and its failure is not reported to the caller.
        editor.apply();
    }

    @Override
    public boolean isConsoleEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_CONSOLE_ENABLE, false);
    }

    @Override
    public void enableConsole(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "24")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_CONSOLE_ENABLE, enabled);
        editor.apply();
    }

    @Override
    public boolean isVersionToastEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "25");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_TOAST_VERSION_TIPS_KEY, false);
    }

    @Override
    public void enableVersionToast(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "26")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_TOAST_VERSION_TIPS_KEY, enabled);
        editor.apply();
    }

    @Override
    public boolean isEventReporterEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "27");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_DEBUG_ENV_REPORT_TK_EVENT_KEY, false);
    }

    @Override
    public void enableEventReporter(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "28")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_DEBUG_ENV_REPORT_TK_EVENT_KEY, enabled);
        editor.apply();
    }

    @Override
    public boolean isV8InfoToastEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "29");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_SHOW_V8_TYPE, false);
    }

    @Override
    public void enableV8InfoToast(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "30")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_SHOW_V8_TYPE, enabled);
        editor.apply();
    }

    @Override
    public boolean isAnrMockEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "31");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_TEST_ANR_KEY, false);
    }

    @Override
    public void enableAnrMock(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "32")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_TEST_ANR_KEY, enabled);
        editor.apply();
    }

    @Override
    public long getPluginLoadDelay() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "33");
        if (result != PatchProxyResult.class) {
            // The patched result is read through Number, so any boxed numeric type is accepted and
            // widened to long.
            return ((Number) result).longValue();
        }
        // 0 means no artificial delay when the key is unset. This differs from the generic
        // getLong, whose default is -1.
        return getPreferences().getLong(TK_TEST_DEALY_LOAD_TK_PLUGIN, 0);
    }

    @Override
    public void setPluginLoadDelay(long delayMills) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(delayMills, this, ValteVexPreferenceImpl.class, "34")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(TK_TEST_DEALY_LOAD_TK_PLUGIN, delayMills);
        editor.apply();
    }

    @Override
    public long getV8LoadDelay() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "35");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return getPreferences().getLong(TK_TEST_DELAY_LOAD_V8_SO, 0);
    }

    @Override
    public void setV8LoadDelay(long delayMills) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(delayMills, this, ValteVexPreferenceImpl.class, "36")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(TK_TEST_DELAY_LOAD_V8_SO, delayMills);
        editor.apply();
    }

    @Override
    public boolean isRenderModeEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "37");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_USE_RENDER_MODE, false);
    }

    @Override
    public void enableRenderMode(boolean enabled) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enabled, this, ValteVexPreferenceImpl.class, "38")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_USE_RENDER_MODE, enabled);
        editor.apply();
    }

    @Override
    public boolean isWindowAdjustEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "39");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_WINDOW_ADJUST, false);
    }

    @Override
    public void enableWindowAdjust(boolean enable) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enable, this, ValteVexPreferenceImpl.class, "40")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_WINDOW_ADJUST, enable);
        editor.apply();
    }

    @Override
    public boolean isHotReload() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "41");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This flag and those below are read-only in this class. Unless otherwise stated their
        // default is false.
        return getPreferences().getBoolean(TK_HOT_RELOAD, false);
    }

    @Override
    public boolean isCLISendLogEnable() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "43");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_CLI_SEND_Native_LOG_ENABLE, false);
    }

    @Override
    public boolean isDevtoolSendLogEnable() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "44");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Defaults to true, whereas the matching CLI native-log flag above defaults to false.
        return getPreferences().getBoolean(TK_DEVTOOL_SEND_Native_LOG_ENABLE, true);
    }

    @Override
    public boolean isDebugReleaseBundleEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "46");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_DEBUG_RELEASE_BUNDLE, false);
    }

    @Override
    public boolean isShowExceptionDialog() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "47");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The default is not fixed. When the key is unset, the result is whatever
        // FeatureSwitch.isSupported() returns at the time of this call, so it can differ between
        // builds or runs until a value is stored.
        return getPreferences().getBoolean(TK_SHOW_EXCEPTION_DIALOG, FeatureSwitch.isSupported());
    }

    @Override
    public boolean isEngineLogEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "45");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_ENGINE_LOG, false);
    }

    @Override
    public boolean isEnableUIActionCheck() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "48");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // On by default. Only a stored false turns the UI action check off.
        return getPreferences().getBoolean(TK_ENABLE_UI_ACTION_CHECK, true);
    }

    @Override
    public boolean isSendDebugBundleJSLogOnlyEnable() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "42");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Defaults to true, so CLI log forwarding is limited to the debug bundle's JS log unless
        // false is stored.
        return getPreferences().getBoolean(TK_CLI_SEND_DEBUG_BUNDLE_JS_LOG_ONLY, true);
    }

    @Override
    public boolean isProfileTraceEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Profile tracing is on by default, while memory analysis, JS trace entrance and layout
        // tree diff below are off by default.
        return getPreferences().getBoolean(TK_ENABLE_PROFILE_TRACE, true);
    }

    @Override
    public boolean isMemoryAnalyzeEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_MEMORY_ANALYZE, false);
    }

    @Override
    public boolean isJSTraceEntranceEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_JS_TRACE_ENTRANCE, false);
    }

    @Override
    public boolean isLayoutTreeDiffEnabled() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(TK_ENABLE_LAYOUT_TREE_DIFF, false);
    }

    @Override
    public boolean isFaraDayRecordEnable() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "50");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getPreferences().getBoolean(IS_FARADAY_RECORD, false);
    }

    @Override
    public String getFaraDayPlaybackDatasetId() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "51");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns "" when no dataset id is stored. A caller cannot tell that apart from an id set
        // to "".
        return getPreferences().getString(FARADAY_PLAYBACK_DATASET_ID, "");
    }

    /**
     * Forwards only the query part of the incoming URI. For an input whose query is "a=1&b=2", the
     * activity receives a URI made of the fixed scheme and host below plus "?a=1&b=2". The
     * incoming scheme, host and path are dropped.
     */
    @Override
    public void preview(Uri uri) {
        if (PatchProxy.applyVoidOneRefs(uri, this, ValteVexPreferenceImpl.class, "49")) {
            return;
        }
        final String query = uri.getQuery();
        // An input without a query starts nothing, so the activity is never opened with an empty
        // parameter list.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        final String url = "kwai://zalnedex?" + query;
        Intent intent = new Intent(AppContextHolder.getContext(), ValteVexActivity.class);
        // The intent is started from the application context, not an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        AppContextHolder.getContext().startActivity(intent);
    }

    @Override
    public String getBundleId() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getPreferences().getString(TK_TEST_BUNDLE_ID_KEY, "");
    }

    @Override
    public void setBundleId(String bundleId) {
        if (PatchProxy.applyVoidOneRefs(bundleId, this, ValteVexPreferenceImpl.class, "13")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TK_TEST_BUNDLE_ID_KEY, bundleId);
        editor.apply();
    }

    @Override
    public String getViewKey() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "15");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getPreferences().getString(TK_TEST_VIEW_KEY, "");
    }

    @Override
    public void setViewKey(String viewKey) {
        if (PatchProxy.applyVoidOneRefs(viewKey, this, ValteVexPreferenceImpl.class, "14")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TK_TEST_VIEW_KEY, viewKey);
        editor.apply();
    }

    @Override
    public String getData() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "17");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getPreferences().getString(TK_TEST_DATA, "");
    }

    @Override
    public void setData(String data) {
        if (PatchProxy.applyVoidOneRefs(data, this, ValteVexPreferenceImpl.class, "16")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TK_TEST_DATA, data);
        editor.apply();
    }

    @Override
    public String getKdsDebugBundleId() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "20");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getPreferences().getString(TK_KDS_DEBUG_BUNDLEID, "");
    }

    /**
     * Writes the same key that isDevModeEnabled reads, with false as the unset default there.
     */
    @Override
    public void enableDevMode(boolean enable) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidOneRefs(enable, this, ValteVexPreferenceImpl.class, "11")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(TK_BUNDLE_DEBUG_KEY, enable);
        editor.apply();
    }

    /**
     * Builds the SharedPreferences handle on first use and caches it. Whichever context is
     * available on that first call decides the handle for the life of the instance, even if the
     * engine initializes later.
     */
    public final SharedPreferences getPreferences() {
        Object result = PatchProxy.apply(null, this, ValteVexPreferenceImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences) result;
        }
        // The null check is not synchronized. Two threads calling at the same moment may both
        // enter, and each then assigns a handle for the same file name.
        if (mPreferences == null) {
            // Prefer the engine's own context when it is available, else the application context
            if (TachikomaApi.getInstance().isInitialized()) {
                // The engine's context is used only once TachikomaApi reports it initialized.
                mPreferences = TachikomaApi.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            } else {
                // Fallback when the engine is not yet initialized. This needs AppContextHolder to
                // already hold a context, or the call fails here.
                mPreferences = AppContextHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
        }
        return mPreferences;
    }

    /**
     * Holder for the single instance, so the object is created on the first get() rather than when
     * the outer class loads.
     */
    public static final class InstanceHolder {
        /**
         * The constructor does no work, so creating the instance does not touch the preference
         * file. The file is first opened by getPreferences().
         */
        public static final ValteVexPreferenceImpl INSTANCE = new ValteVexPreferenceImpl();

        public static ValteVexPreferenceImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Generic typed access for keys without a dedicated method. The caller supplies the default,
     * unlike getString and getLong, which fix theirs.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, ValteVexPreferenceImpl.class, "54");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Reading a key stored with a different type makes SharedPreferences throw
        // ClassCastException, so the key must have been written as a boolean.
        return getPreferences().getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, ValteVexPreferenceImpl.class, "52");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same "" fallback as the typed string getters above.
        return getPreferences().getString(key, "");
    }

    public long getLong(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, ValteVexPreferenceImpl.class, "56");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // -1 when unset, so callers can tell a missing key from a stored 0. The typed delay
        // getters cannot make that distinction.
        return getPreferences().getLong(key, -1);
    }

    public void putBoolean(String key, boolean value) {
        // Same short-circuit guard as the boolean setters: PatchProxy's two-argument hook is only
        // consulted when isSupport passes.
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidTwoRefs(key, value, this, ValteVexPreferenceImpl.class, "55")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        // Reference arguments skip the isSupport check and call applyVoidTwoRefs directly.
        if (PatchProxy.applyVoidTwoRefs(key, value, this, ValteVexPreferenceImpl.class, "53")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        if (PatchProxy.isSupport(ValteVexPreferenceImpl.class) && PatchProxy.applyVoidTwoRefs(key, value, this, ValteVexPreferenceImpl.class, "57")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Removes the key of any type. A later read then returns the caller's or the method's default,
     * for example "" from getString or -1 from getLong.
     */
    public void remove(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, ValteVexPreferenceImpl.class, "58")) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.apply();
    }
}
