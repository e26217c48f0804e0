/*
 * Builds the bridge configuration and bridge registration steps, and hands both to the lazy-init
 * base class together with a listener that logs each phase. The configuration step reads remote
 * switches: one extends the static list of bridges hidden from the alias namespace, one supplies
 * the names of functions forced onto the main thread, and one, together with the debug flag,
 * decides whether a callback listener is attached. It then passes the built configuration to
 * BridgeCenter.init. When each step runs is left to BridgeCenter.LazyInitConfig.
 */
package com.kwai.bridge;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.zalmevik.component.krn.bridge.BridgeCallbackListener;
import com.zalmevik.component.krn.bridge.BridgeProfilerListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.KLogger;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util6.AppContextHolder;
import bridge.config.BridgeConfig;
import bridgesupport.BridgeExceptionHandler;
import bridgesupport.BridgeJsonHelper;
import app.log.BridgeLogger;
import bridgesupport.BridgeRegistry;
import bridge3.ImvBridgeContext;
import app.switchconfig.SwitchConfigManagerImpl;

@Keep
public class DefaultLazyInitConfig extends BridgeCenter.LazyInitConfig {
    /**
     * Log tag shared by the registration log and every listener callback below.
     */
    public static final String TAG = "BridgeCenter-LazyInit";
    public static final String KEY_BRIDGE_CENTER_KWAI_BLACK_LIST = "bridgeCenterKwaiBlackList";
    public static final String KEY_BRIDGE_CENTER_OPEN_BIZ_ERROR_UPLOAD = "bridge_center_open_biz_error_upload";
    public static final String KEY_BRIDGE_CENTER_OPEN_CALLBACK_UPLOAD = "bridge_center_open_callback_upload";
    public static final String KEY_BRIDGE_CENTER_FORCE_MAIN_THREAD_WHITE_LIST = "bridgeCenterForceMainThreadWhiteList";
    /**
     * Entries use the form "namespace#funcName"; the static block seeds it and the configuration
     * step appends remote entries, so both sets are excluded from the alias.
     */
    public static final List<String> sNotSupportKwaiBridge = new ArrayList<String>();
    static {
        // bridges not exposed under the Kwai namespace alias
        sNotSupportKwaiBridge.add("im#joinGroup");
        sNotSupportKwaiBridge.add("system#getDeviceInfo");
        sNotSupportKwaiBridge.add("platform#showDialog");
        sNotSupportKwaiBridge.add("tool#launchApp");
        sNotSupportKwaiBridge.add("tool#setClipBoard");
        sNotSupportKwaiBridge.add("tool#getClipBoard");
    }

    public DefaultLazyInitConfig() {
        // The first lambda builds and installs the configuration; the second registers all
        // bridges.
        super(() -> {
            BridgeConfig.Builder builder = new BridgeConfig.Builder()
                    .setDebug(false)
                    .setGlobalContext(new ImvBridgeContext())
                    .setJsonHelper(new BridgeJsonHelper())
                    .setOpenProfiler(true)
                    .setProfilerListener(new BridgeProfilerListener())
                    .setExceptionHandler(new BridgeExceptionHandler())
                    .setCheckDuplicationRegister(SystemUtil.p())
                    .setLogger(new BridgeLogger());
            // A missing switch returns null and leaves only the built-in entries; otherwise the
            // value is split on ";" and each piece is appended, e.g. "a#b;c#d" adds "a#b" and
            // "c#d".
            String blackListStr = SwitchConfigManagerImpl.getInstance().getString(KEY_BRIDGE_CENTER_KWAI_BLACK_LIST, null);
            if (blackListStr != null) {
                String[] blackList = blackListStr.split(";");
                sNotSupportKwaiBridge.addAll(Arrays.asList(blackList));
            }
            // The predicate reads the list on each call, so entries added later still apply; for
            // namespace "tool" and function "launchApp" the key "tool#launchApp" is listed, so the
            // predicate returns false and that bridge is not exposed under the alias.
            builder.setGlobalNamespaceAlias("Kwai", (namespace, funcName) -> {
                return !sNotSupportKwaiBridge.contains(namespace + "#" + funcName);
            });
            // Unlike the alias list, this checker compares only funcName, so an entry such as
            // "getClipBoard" matches that function in every namespace; no checker is installed
            // when the switch is null or empty.
            String forceMainThreadWhiteList = SwitchConfigManagerImpl.getInstance().getString(KEY_BRIDGE_CENTER_FORCE_MAIN_THREAD_WHITE_LIST, null);
            if (!TextUtils.isEmpty(forceMainThreadWhiteList)) {
                List<String> whiteList = Arrays.asList(forceMainThreadWhiteList.split(";"));
                builder.setForceMainThreadWhiteListChecker((namespace, funcName) -> {
                    return whiteList.contains(funcName);
                });
            }
            // The switch defaults to true when absent, and a debuggable app attaches the callback
            // listener even when the switch is off.
            boolean openBizErrorUpload = SwitchConfigManagerImpl.getInstance().getBoolean(KEY_BRIDGE_CENTER_OPEN_BIZ_ERROR_UPLOAD, true);
            boolean isDebugMode = AppContextHolder.isDebuggable();
            if (openBizErrorUpload || isDebugMode) {
                builder.setCallbackListener(new BridgeCallbackListener());
            }
            BridgeCenter.init(builder.build());
        }, () -> {
            // The log line is written only after registerAll returns normally.
            BridgeRegistry.Holder.registerAll();
            KLogger.log(TAG, "register all bridges finish");
        }, null, new BridgeCenter.InitListener() {
            @Override
            public void onInitStart() {
                // Each callback first offers the call to PatchProxy; a true result skips the body.
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                KLogger.log(TAG, "on lazy init start");
            }

            @Override
            public void onInitFinish(boolean success, @Nullable Throwable exception) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(success), exception, this, getClass(), "2")) {
                    return;
                }
                // The exception may be null on success; it is passed through to the logger
                // together with the flag.
                KLogger.logWithThrowable(TAG, "on lazy init finish : " + success, exception);
            }

            @Override
            public void onRegisterStart() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                KLogger.log(TAG, "on lazy Register start");
            }

            @Override
            public void onRegisterFinish(boolean success, @Nullable Throwable exception) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(success), exception, this, getClass(), "4")) {
                    return;
                }
                KLogger.logWithThrowable(TAG, "on lazy Register finish " + success, exception);
            }

            // Long-cost registration events are accepted but ignored.
            @Override
            public void onLongCostRegisterStart() {

            }

            @Override
            public void onLongCostRegisterFinish(boolean success, @Nullable Throwable exception) {

            }
        }, false);
    }
}
