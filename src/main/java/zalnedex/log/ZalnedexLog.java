/*
 * Routes app log messages to up to three sinks: each level method calls log, which forwards to a
 * CLI debugger channel and a devtool logger, then passes the message with a formatTag prefix to
 * ZalnedexManager's logger when one is set. The static flags cliSendLogEnabled,
 * devtoolSendLogEnabled and engineLogEnabled gate those channels; they are shared state written by
 * refreshLogConfig and the setters and read on the log path. Most methods first offer the call to
 * PatchProxy and return early when a patch handles it.
 */
package zalnedex.log;

import android.util.Log;

import app.zalnedex.BuildConfig2;
import app.zalnedex.ZalnedexManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8ScriptException;

import devtool.DevtoolLogger;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

public class ZalnedexLog {
    public static String logTag = "Zalnedex-NATIVE";

    public static final String BUNDLE_TAG = "Bundle";
    public static final String CONTAINER_TAG = "Container";
    public static final String COMPONENT_TAG = "Component";
    public static final String NETWORK_TAG = "Network";
    public static final String ENGINE_TAG = "Engine";
    public static final String JS_TAG = "Js";

    /**
     * These strings become the level argument of log; logEngine instead takes its level from the
     * caller.
     */
    public static final String LEVEL_DEBUG = "debug";
    public static final String LEVEL_WARN = "warn";
    public static final String LEVEL_INFO = "info";
    public static final String LEVEL_ERROR = "error";

    public static String formatTag(String tag) {
        Object ret =  PatchProxy.applyOneRefs(tag, null, ZalnedexLog.class, "15");
        if(ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // With the default logTag, formatTag("Bundle") gives "Zalnedex-NATIVE[Bundle]"; logTag is
        // public and mutable, so the prefix can change at runtime.
        return String.format("%s[%s]", logTag, tag);
    }

    /**
     * All three start false and stay so until refreshLogConfig or a setter writes them.
     */
    public static boolean cliSendLogEnabled = false;
    public static boolean devtoolSendLogEnabled = false;
    public static boolean engineLogEnabled = false;

    public static void refreshLogConfig() {
        if (PatchProxy.applyVoid(null, null, ZalnedexLog.class, "1")) {
            return;
        }
        // With BuildConfig2.falseValue false, the flags keep whatever values they already had.
        if (!BuildConfig2.falseValue) {
            return;
        }
        // All three flags depend on this: an uninitialized manager or local mode turns every
        // channel off, whatever the environment says.
        boolean tkManagerInited = ZalnedexManager.getInstance().isInitialized() && !ZalnedexManager.getInstance().isLocalMode();
        ZalnedexLog.cliSendLogEnabled = tkManagerInited && AppEnvironment.getInstance().isCLISendLogEnable();
        ZalnedexLog.devtoolSendLogEnabled = tkManagerInited && AppEnvironment.getInstance().isDevtoolSendLogEnable();
        ZalnedexLog.engineLogEnabled = tkManagerInited && AppEnvironment.getInstance().isEngineLogEnabled();
        // DevtoolLogger is initialized only when the devtool channel ends up enabled, so
        // sendDevtoolLog never reaches it in the disabled case.
        if (devtoolSendLogEnabled) {
            DevtoolLogger.getInstance().init();
        }
    }

    public static void setCliSendLogEnabled(boolean enabled) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoidOneRefs(enabled, null, ZalnedexLog.class, "2")) {
            return;
        }
        // Unlike refreshLogConfig, this setter is not gated by BuildConfig2.falseValue and does
        // not check whether the manager is initialized.
        if (ZalnedexManager.getInstance().isLocalMode()) {
            // 当前为本地模式，cli日志强制关闭
            ZalnedexLog.cliSendLogEnabled = false;
        } else {
            ZalnedexLog.cliSendLogEnabled = enabled;
        }
    }

    public static void setDevtoolSendLogEnabled(boolean enabled) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoidOneRefs(enabled, null, ZalnedexLog.class, "3")) {
            return;
        }
        if (ZalnedexManager.getInstance().isLocalMode()) {
            // 当前为本地模式，devtool日志强制关闭
            ZalnedexLog.devtoolSendLogEnabled = false;
        } else {
            ZalnedexLog.devtoolSendLogEnabled = enabled;
        }
    }

    // 设置是否输出引擎日志，默认关闭
    public static void setEngineLogEnabled(boolean enabled) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoidOneRefs(enabled, null, ZalnedexLog.class, "4")) {
            return;
        }
        // Unlike the CLI and devtool setters, this one checks the build flag and ignores local
        // mode.
        if (!BuildConfig2.falseValue) {
            return;
        }
        engineLogEnabled = enabled;
    }

    // region 正常输出
    public static void error(String category, String key, String msg, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(category, key, msg, throwable, null, ZalnedexLog.class, "5")) {
            return;
        }
        // The CLI and devtool channels run first, then the manager logger gets the same message
        // with the tag built from key, not category.
        log(category, LEVEL_ERROR, key, msg, throwable);
        if (ZalnedexManager.getInstance().getLogger() != null) {
            ZalnedexManager.getInstance().getLogger().e(formatTag(key), msg, throwable);
        }
    }

    public static void debugWithThrowable(String category, String key, String msg, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(category, key, msg, throwable, null, ZalnedexLog.class, "6")) {
            return;
        }
        log(category, LEVEL_DEBUG, key, msg, throwable);
        if (ZalnedexManager.getInstance().getLogger() != null) {
            ZalnedexManager.getInstance().getLogger().d(formatTag(key), msg, throwable);
        }
    }

    public static void debug(String category, String key, String msg) {
        if (PatchProxy.applyVoidThreeRefs(category, key, msg, null, ZalnedexLog.class, "7")) {
            return;
        }
        log(category, LEVEL_DEBUG, key, msg, null);
        // Same path as debugWithThrowable with a null throwable.
        if (ZalnedexManager.getInstance().getLogger() != null) {
            ZalnedexManager.getInstance().getLogger().d(formatTag(key), msg, null);
        }
    }

    public static void warn(String category, String key, String msg) {
        if (PatchProxy.applyVoidThreeRefs(category, key, msg, null, ZalnedexLog.class, "8")) {
            return;
        }
        log(category, LEVEL_WARN, key, msg, null);
        if (ZalnedexManager.getInstance().getLogger() != null) {
            // warn and info pass no throwable to the manager logger.
            ZalnedexManager.getInstance().getLogger().w(formatTag(key), msg);
        }
    }

    public static void info(String category, String key, String msg) {
        if (PatchProxy.applyVoidThreeRefs(category, key, msg, null, ZalnedexLog.class, "9")) {
            return;
        }
        log(category, LEVEL_INFO, key, msg, null);
        if (ZalnedexManager.getInstance().getLogger() != null) {
            ZalnedexManager.getInstance().getLogger().i(formatTag(key), msg);
        }
    }

    public static String getErrorStackTrace(Throwable t) {
        Object ret =  PatchProxy.applyOneRefs(t, null, ZalnedexLog.class, "10");
        if(ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // Prefers the manager logger's formatting and falls back to Android's
        // Log.getStackTraceString when no logger is set.
        if (ZalnedexManager.getInstance().getLogger() != null) {
            return ZalnedexManager.getInstance().getLogger().getStackTraceString(t);
        }

        return Log.getStackTraceString(t);
    }
    // endregion

    // region Engine日志
    // 输出引擎日志
    public static void logEngine(String level, String key, String msg, Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(level, key, msg, throwable, null, ZalnedexLog.class, "11")) {
            return;
        }
        if (!BuildConfig2.falseValue) {
            return;
        }
        // Engine messages always use ENGINE_TAG as category and never reach the manager logger,
        // only the CLI and devtool channels.
        if (engineLogEnabled) {
            log(ENGINE_TAG, level, key, msg, throwable);
        }
    }

    // 是否输出引擎日志
    public static boolean isEngineLogEnabled2() {
        // Reads the flag directly, with no patch hook.
        return ZalnedexLog.engineLogEnabled;
    }
    // endregion

    public static void log(String category, String level, String key, String msg,
            Throwable throwable) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoid(new Object[]{category, level, key, msg, throwable}, null, ZalnedexLog.class, "12")) {
            return;
        }
        if (!BuildConfig2.falseValue) {
            return;
        }
        // Both channels are tried in turn; each checks its own flag, so one can be off while the
        // other sends.
        sendCliLog(category, level, key, msg, throwable);
        sendDevtoolLog(category, level, key, msg, throwable);
    }

    public static void sendCliLog(String category, String level, String key, String msg,
            Throwable throwable) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoid(new Object[]{category, level, key, msg, throwable}, null, ZalnedexLog.class, "13")) {
            return;
        }
        if (!BuildConfig2.falseValue) {
            return;
        }
        // A V8ScriptException is sent to the CLI even when the CLI flag is off.
        if (cliSendLogEnabled || (throwable instanceof V8ScriptException)) {
            TKDebuggerUtils.sendLog(category, level, key, msg, throwable);
        }
    }

    public static void sendDevtoolLog(String category, String level, String key, String msg,
            Throwable throwable) {
        if (PatchProxy.isSupport(ZalnedexLog.class) && PatchProxy.applyVoid(new Object[]{category, level, key, msg, throwable}, null, ZalnedexLog.class, "14")) {
            return;
        }
        if (!BuildConfig2.falseValue) {
            return;
        }
        if (devtoolSendLogEnabled) {
            DevtoolLogger.getInstance().sendLog(category, level, key, msg, throwable);
        }
    }
}
