/*
 * Backs the JS console object. Each exported level method forwards its arguments to the held JS
 * console when one is valid, joins them into one display string, and in debug builds passes that
 * string to reportLog. When logging was enabled at construction, the string also goes to the
 * manager's logger or, if there is none, to stdout behind a feature switch. The JS console
 * reference is taken only in debug builds and is released in unRetainAllJsObj.
 */
package com.zalnedex.core.utility;

import jsref.JsRefUtil;

import androidx.annotation.Nullable;

import app.zalnedex.BuildConfig2;
import app.zalnedex.ZalnedexManager;

import app.util3.FeatureSwitch;

import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.component.TKBaseNativeModule;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Array;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ObjectProxy;

import devtool.DevtoolLogger;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

import tkbridge.BridgeContext;

import java.util.Map;

@TK_EXPORT_CLASS(value = "console", globalObject = true)
public class Console extends TKBaseNativeModule {

    /**
     * Set only in debug builds; hasJsConsole also checks that it is still valid before any
     * forward.
     */
    public JsValueRef<V8Object> jsConsole;
    @Nullable
    public final String jsContextId;
    /**
     * Read once in the constructor, so a later change to the log setting does not affect an
     * existing Console.
     */
    public boolean debugLogEnabled;

    public Console(BridgeContext bridgeContext) {
        super(bridgeContext);
        // hold js console and call one by one to implement console.log
        if (BuildConfig2.DEBUG) {
            jsConsole = getTKJSContext().getConsoleRef();
        }
        jsContextId = getJSContext().getContextId();
        debugLogEnabled = ZalnedexManager.getInstance().getCommonParams2().isLogEnabled();
    }

    public final String formatPrefix(String level) {
        // formatPrefix("WARN") gives "Zalnedex-JS[WARN]". The stdout fallback appends the message
        // with no separator.
        return "Zalnedex-JS[" + level + "]";
    }

    public final boolean hasJsConsole() {
        return BuildConfig2.DEBUG && jsConsole != null && JsRefUtil.isValid(jsConsole.get());
    }

    /**
     * The debugger log gets formatedStr prefixed with the bundle id, e.g. "[demo] hi", while the
     * devtool channel gets the raw args; with the debug-bundle-only switch off, every bundle is
     * logged.
     */
    public final void reportLog(String level, String formatedStr, Object... args) {
        if (!BuildConfig2.DEBUG) {
            return;
        }

        // with the debug-bundle-only switch on, only debug bundles are dumped
        if (!AppEnvironment.getInstance().isSendDebugBundleJSLogOnlyEnable()
                || TKDebuggerUtils.isDebugBundle(getTKJSContext().getBundleInfo())) {
            TKDebuggerUtils.log("Js", level, null, "[" + getBundleId() + "] " + formatedStr, null);
        }

        if (AppEnvironment.getInstance().isDevtoolSendLogEnable()) {
            DevtoolLogger.getInstance().sendLog("Js", level, getBundleId(), args);
        }

    }

    /**
     * Three separate outputs in order: the JS console, reportLog at level "debug", then the
     * logger's info method with prefix LOG, or stdout when there is no logger and FeatureSwitch is
     * on, e.g. "Zalnedex-JS[LOG]a b".
     */
    @TK_EXPORT_METHOD("log")
    public void log(Object... args) {
        // The JS method is looked up by name on each call and receives the original argument
        // array.
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("log")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("debug", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().i(formatPrefix("LOG"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("LOG") + logStr);
                }
            }
        }
    }

    /**
     * Same flow as log, but reported as "info" with prefix INFO.
     */
    @TK_EXPORT_METHOD("info")
    public void info(Object... args) {
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("info")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("info", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().i(formatPrefix("INFO"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("INFO") + logStr);
                }
            }
        }
    }

    /**
     * Same flow, reported as "warn" and sent to the logger's warn method.
     */
    @TK_EXPORT_METHOD("warn")
    public void warn(Object... args) {
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("warn")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("warn", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().w(formatPrefix("WARN"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("WARN") + logStr);
                }
            }
        }
    }

    /**
     * Reported as "debug", but the native log uses the error-level e method with prefix DEBUG.
     */
    @TK_EXPORT_METHOD("debug")
    public void debug(Object... args) {
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("debug")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("debug", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().e(formatPrefix("DEBUG"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("DEBUG") + logStr);
                }
            }
        }
    }

    /**
     * Reported as "error" and logged through e with prefix ERROR.
     */
    @TK_EXPORT_METHOD("error")
    public void error(Object... args) {
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("error")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("error", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().e(formatPrefix("ERROR"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("ERROR") + logStr);
                }
            }
        }
    }

    /**
     * Forwards to the JS console's trace, but reportLog uses level "debug" and the native log goes
     * through e with prefix TRACE; no Java stack trace is added.
     */
    @TK_EXPORT_METHOD("trace")
    public void trace(Object... args) {
        if (hasJsConsole()) {
            ((V8Function) jsConsole.get().get("trace")).call(null, args);
        }

        String logStr = joinArguments(args);
        if (BuildConfig2.DEBUG) {
            reportLog("debug", logStr, args);
        }

        if (debugLogEnabled) {
            if (ZalnedexManager.getInstance().getLogger() != null) {
                ZalnedexManager.getInstance().getLogger().e(formatPrefix("TRACE"), logStr);
            } else {
                if (FeatureSwitch.isEnabled()) {
                    System.out.println(formatPrefix("TRACE") + logStr);
                }
            }
        }
    }

    /**
     * The base release runs first; the console ref is released only while hasJsConsole still finds
     * it present and valid.
     */
    @Override
    public void unRetainAllJsObj() {
        super.unRetainAllJsObj();
        if (BuildConfig2.DEBUG && hasJsConsole()) {
            JsRefUtil.release(jsConsole);
        }
    }

    /**
     * Branch order matters: V8Array and V8ObjectProxy are tested before V8Object, so a value
     * matching either never reaches the getAll map dump. A proxy shows only its origin class name,
     * e.g. "<Foo>", and a V8Object whose getAll returns null prints "null".
     */
    public final String toDisplayString(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof V8Array) {
            return "[" + value.toString() + "]";
        } else if (value instanceof V8ObjectProxy) {
            return "<" + ((V8ObjectProxy) value).getOriginClzzName() + ">";
        } else if (value instanceof V8Object) {
            Map<String, Object> all = ((V8Object) value).getAll();
            return all != null ? all.toString() : "null";
        } else {
            return value.toString();
        }
    }

    /**
     * Values are rendered by toDisplayString and separated by single spaces, so ("a", null, 3)
     * gives "a null 3"; a null or empty array gives the literal "null".
     */
    public final String joinArguments(Object... args) {
        if (args == null || args.length == 0) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();

        for (int i = 0, len = args.length; i < len; ++i) {
            if (i != 0) {
                builder.append(" ");
            }
            Object arg = args[i];
            builder.append(toDisplayString(arg));
        }
        return builder.toString();
    }

    public static void preInit() {}

}
