/*
 * Gathers static entry points for debugging: console logging, exception conversion and dialogs,
 * watermarks, bundle updates, debug info lookup and V8 inspector attachment. Console,
 * bundle-update and debug-info calls go through Method objects that initConsoleHandler,
 * initBundleUpdateHandler and initDebugInfoRecorder resolve by reflection and cache in static
 * fields. Until those run, or if a lookup fails, the callers do nothing or return a default. V8
 * and URL calls are forwarded to a DebuggerDelegate that initDebugger creates when AppEnvironment
 * reports a web IP and drops when it does not. A listener set lets other code hear of DevTools
 * initialization through notifyDevToolsInit.
 */
package valtevex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.kds.devtools.v8.V8InspectorEventListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.debug.TKDevToolsInitListener;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;
import com.zalnedex.debug.util.DebugDialogUtil;
import com.zalnedex.debug.util.TKWatermarkHandler;
import com.zalnedex.debug.util.console.DebugBundleUpdateHandler;
import com.zalnedex.debug.util.console.TKConsoleHandler;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8ScriptException;

import app.util8.ThreadUtils2;
import app.zalnedex.BuildConfig2;
import zalnedex.log.ZalnedexLog;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class TKDebuggerUtils {
    public static final String TAG = "TKDebuggerUtils";

    /**
     * Set by initConsoleHandler; the four Method fields below are looked up on it and stay null
     * until that lookup succeeds.
     */
    public static Class consoleHandlerClass;
    public static Method sendLogMethod;
    public static Method convertToJSExceptionMethod;
    public static Method clearMethod;
    public static Method isLoadBundleFromCliMethod;
    /**
     * Created on the first addInitListener call and null until then, which notifyDevToolsInit
     * treats as having no listeners. Being a HashSet, it keeps one entry when the same listener is
     * added twice, and its notification order is not defined.
     */
    public static Set<TKDevToolsInitListener> listeners;

    /**
     * Non-null only after initDebugger has found a non-empty web IP; each forwarding method checks
     * it on every call.
     */
    public static DebuggerDelegate delegate;

    /**
     * Null listeners are ignored.
     */
    public static void addInitListener(TKDevToolsInitListener initListener) {
        if (PatchProxy.applyVoidOneRefs(initListener, null, TKDebuggerUtils.class, "6")) {
            return;
        }
        if (initListener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(initListener);
    }

    /**
     * Looks up TKWatermarkHandler.addTKWatermark by reflection on every call and invokes it
     * statically; a missing method or a failure inside it is caught and ignored.
     */
    public static void addWatermark(Activity activity, ViewGroup parent, String text, String color, String alpha, boolean rootView) {
        if (PatchProxy.isSupport(TKDebuggerUtils.class)
                && PatchProxy.applyVoid(new Object[]{activity, parent, text, color, alpha, rootView}, null, TKDebuggerUtils.class, "12")) {
            return;
        }
        try {
            Class cls = TKWatermarkHandler.class;
            cls.getDeclaredMethod("addTKWatermark", Activity.class, ViewGroup.class, String.class, String.class, String.class, boolean.class).invoke(null, activity, parent, text, alpha, color, rootView);
        } catch (Throwable e) {
            new StringBuilder().append("addWatermark invoke failed").append(e.getMessage());
        }
    }

    /**
     * Does nothing until initConsoleHandler has resolved clear.
     */
    public static void clearConsole() {
        if (PatchProxy.applyVoid(null, null, TKDebuggerUtils.class, "16")) {
            return;
        }
        try {
            if (clearMethod != null) {
                clearMethod.invoke(null);
            }
        } catch (Throwable e) {
            new StringBuilder().append("clearConsole invoke failed").append(e.getMessage());
        }
    }

    /**
     * Returns the console handler's converted text, or an empty string when the method was never
     * resolved or the call threw; in the second case the error is logged.
     */
    public static String convertToJSException(V8ScriptException e) {
        Object result = PatchProxy.applyOneRefs(e, null, TKDebuggerUtils.class, "15");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (convertToJSExceptionMethod != null) {
            try {
                return (String) convertToJSExceptionMethod.invoke(null, e);
            } catch (Throwable throwable) {
                ZalnedexLog.info("Container", TAG, "convert2ValteVexJSException invoke failed" + throwable.getMessage());
            }
        }
        return "";
    }

    /**
     * Forwarded only while a delegate exists; otherwise the V8 is not attached.
     */
    public static void attachV8(@NonNull V8 v8, @NonNull String bundleId) {
        if (PatchProxy.applyVoidTwoRefs(v8, bundleId, null, TKDebuggerUtils.class, "11")) {
            return;
        }
        // The field is read once into a local so that the null check and the call use the same
        // instance even if initDebugger resets the field meanwhile.
        DebuggerDelegate debuggerDelegate = delegate;
        if (debuggerDelegate != null) {
            debuggerDelegate.attachV8(v8, bundleId);
        }

    }

    /**
     * shouldWaitForConnection and onConnectListener are passed unchanged to the delegate.
     */
    public static void attachInspector(@NonNull V8 v8, @NonNull String bundleId, boolean shouldWaitForConnection, @Nullable V8InspectorEventListener onConnectListener) {
        if (PatchProxy.isSupport(TKDebuggerUtils.class)
                && PatchProxy.applyVoidFourRefs(v8, bundleId, shouldWaitForConnection, onConnectListener, null, TKDebuggerUtils.class, "5")) {
            return;
        }
        DebuggerDelegate debuggerDelegate = delegate;
        if (debuggerDelegate != null) {
            debuggerDelegate.attachInspector(v8, bundleId, shouldWaitForConnection, onConnectListener);
        }
    }

    /**
     * Returns an empty string when no delegate exists.
     */
    public static String getDebugUrl() {
        Object result = PatchProxy.apply(null, null, TKDebuggerUtils.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        DebuggerDelegate debuggerDelegate = delegate;
        if (debuggerDelegate != null) {
            return debuggerDelegate.getDebugUrl();
        }
        return "";
    }

    /**
     * With a delegate, its bundle URL is returned and bundleName is not passed on. Without one,
     * bundleName comes back unchanged, so callers get their own input while debugging is off.
     */
    public static String resolveBundleUrl(@Nullable String bundleName) {
        Object result = PatchProxy.applyOneRefs(bundleName, null, TKDebuggerUtils.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        DebuggerDelegate debuggerDelegate = delegate;
        if (debuggerDelegate != null) {
            return debuggerDelegate.getBundleUrl();
        }
        return bundleName;
    }

    /**
     * Returns the recorder's JSON for the bundle and session, or null when initDebugInfoRecorder
     * has not resolved getValteVexInfo or the call failed.
     */
    public static JSONObject getDebugInfo(String bundleId, String sessionId) {
        Object result = PatchProxy.applyTwoRefs(bundleId, sessionId, null, TKDebuggerUtils.class, "19");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        try {
            if (getDebugInfoMethod != null) {
                return (JSONObject) getDebugInfoMethod.invoke(null, bundleId, sessionId);
            }
        } catch (Exception e) {
            new StringBuilder().append("getValteVexInfo invoke failed").append(e);
        }
        return null;
    }

    /**
     * Decides from AppEnvironment's web IP whether debugging is active. A non-empty IP creates the
     * delegate once, pushes the IP to it on every call and returns true. An empty IP is passed to
     * any existing delegate before that delegate is dropped, and the method returns false. It also
     * returns false without touching the delegate when BuildConfig2.falseValue is false.
     */
    public static boolean initDebugger() {
        Object result = PatchProxy.apply(null, null, TKDebuggerUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig2.falseValue) {
            return false;
        }
        String webIP = AppEnvironment.get().getWebIP();
        if (!TextUtils.isEmpty(webIP)) {
            if (delegate == null) {
                delegate = new DebuggerDelegate();
            }
            delegate.updateWebIP(webIP);
            return true;
        } else {
            DebuggerDelegate debuggerDelegate = delegate;
            if (debuggerDelegate != null) {
                debuggerDelegate.updateWebIP(webIP);
                // From here on the forwarding methods see null and fall back to their defaults.
                delegate = null;
            }
        }
        return false;
    }

    public static Class bundleUpdateHandlerClass;
    public static Method updateBundleMethod;

    /**
     * Caches DebugBundleUpdateHandler.update(InnerBundleInfo) for updateBundle; on failure
     * updateBundleMethod stays null.
     */
    public static void initBundleUpdateHandler() {
        if (PatchProxy.applyVoid(null, null, TKDebuggerUtils.class, "20")) {
            return;
        }
        try {
            bundleUpdateHandlerClass = DebugBundleUpdateHandler.class;
            updateBundleMethod = DebugBundleUpdateHandler.class.getDeclaredMethod("update", InnerBundleInfo.class);
        } catch (Throwable throwable) {
            new StringBuilder().append("initDebugBundleUpdateHandler invoke failed").append(throwable.getMessage());
        }
    }

    /**
     * Starts the debug web socket first, then resolves the remaining console methods. All steps
     * share one try block, so a failure leaves every later lookup unresolved while earlier ones
     * stay set. For example, if the clear lookup throws, sendLog and the converter still work, but
     * clearConsole and isLoadFromCli do nothing.
     */
    public static void initConsoleHandler() {
        if (PatchProxy.applyVoid(null, null, TKDebuggerUtils.class, "13")) {
            return;
        }
        try {
            consoleHandlerClass = TKConsoleHandler.class;
            Method method = TKConsoleHandler.class.getDeclaredMethod("initDebugWebSocket");
            method.invoke(null);
            sendLogMethod = consoleHandlerClass.getDeclaredMethod("sendLog", String.class, String.class, String.class, String.class, Throwable.class);
            convertToJSExceptionMethod = consoleHandlerClass.getDeclaredMethod("convert2TKDebugJSException", V8ScriptException.class);
            clearMethod = consoleHandlerClass.getDeclaredMethod("clear");
            isLoadBundleFromCliMethod = consoleHandlerClass.getDeclaredMethod("isLoadBundleFromCLI", String.class);
        } catch (Throwable e) {
            new StringBuilder().append("initDebugWebSocket invoke failed").append(e.getMessage());
        }
    }

    public static Class recorderClass;
    public static Method getDebugInfoMethod;

    /**
     * Caches the static getValteVexInfo(String, String) used by getDebugInfo.
     */
    public static void initDebugInfoRecorder() {
        if (PatchProxy.applyVoid(null, null, TKDebuggerUtils.class, "18")) {
            return;
        }
        try {
            recorderClass = tkdebuginfo.DebugInfoRecorder.class;
            getDebugInfoMethod = tkdebuginfo.DebugInfoRecorder.class.getDeclaredMethod("getValteVexInfo", String.class, String.class);
        } catch (Throwable e) {
            new StringBuilder().append("initValteVexInfoRecorder invoke failed").append(e.getMessage());
        }
    }

    /**
     * Needs initDebugger to have created the delegate first; otherwise the context is dropped.
     */
    public static void initContext(@NonNull Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, TKDebuggerUtils.class, "2")) {
            return;
        }
        DebuggerDelegate debuggerDelegate = delegate;
        if (debuggerDelegate != null) {
            debuggerDelegate.initContext(context);
        }
    }

    /**
     * True only when debug-release bundles are enabled, dev mode is off and the configured debug
     * bundle id equals bundleId exactly. The whole configured string is compared here, while
     * isEntryBreakpointBundle splits it.
     */
    public static boolean isDebugReleaseBundle(@NonNull String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, null, TKDebuggerUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig2.falseValue) {
            return false;
        }
        if (AppEnvironment.get().isDebugReleaseBundleEnabled() && !AppEnvironment.get().isDevModeEnabled()) {
            String debugBundleNames = AppEnvironment.get().getKdsDebugBundleId();
            if (!TextUtils.isEmpty(debugBundleNames)) {
                return debugBundleNames.equals(bundleId);
            }
        }
        return false;
    }

    /**
     * Requires the entry-breakpoint switch, the Chrome DevTools switch and a non-empty configured
     * id list. The list is split on single spaces, e.g. "home cart" matches bundleId "cart".
     */
    public static boolean isEntryBreakpointBundle(@NonNull String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, null, TKDebuggerUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig2.falseValue) {
            return false;
        }
        String debugBundleNames = AppEnvironment.get().getKdsDebugBundleId();
        boolean open = AppEnvironment.get().isEntryBreakpointEnabled() && AppEnvironment.get().isChromeDevtoolEnabled() && !TextUtils.isEmpty(debugBundleNames);
        if (open) {
            String[] names = debugBundleNames.split(" ");
            if (names.length > 0) {
                for (String name : names) {
                    if (name.equals(bundleId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls each registered listener's onDevToolsInit in set iteration order, and does nothing
     * before any listener has been added.
     */
    public static void notifyDevToolsInit() {
        if (PatchProxy.applyVoid(null, null, TKDebuggerUtils.class, "8")) {
            return;
        }
        if (listeners == null) {
            return;
        }
        for (TKDevToolsInitListener listener : listeners) {
            listener.onDevToolsInit();
        }

    }

    /**
     * Null listeners and a set that was never created are ignored.
     */
    public static void removeInitListener(TKDevToolsInitListener initListener) {
        if (PatchProxy.applyVoidOneRefs(initListener, null, TKDebuggerUtils.class, "7")) {
            return;
        }
        if (initListener == null) {
            return;
        }
        if (listeners != null) {
            listeners.remove(initListener);
        }
    }

    /**
     * Forwards all five arguments to the console handler's sendLog; does nothing until
     * initConsoleHandler has resolved that method.
     */
    public static void sendLog(String level, String packageName, String message, String stack, Throwable exception) {
        if (PatchProxy.isSupport(TKDebuggerUtils.class)
                && PatchProxy.applyVoid(new Object[]{level, packageName, message, stack, exception}, null, TKDebuggerUtils.class, "14")) {
            return;
        }
        try {
            if (sendLogMethod != null) {
                sendLogMethod.invoke(null, level, packageName, message, stack, exception);
            }
        } catch (Throwable e) {
            new StringBuilder().append("sendLog invoke failed").append(e.getMessage());
        }
    }

    /**
     * Shows the dialog from a Runnable posted through ThreadUtils2 instead of inline.
     * DebugDialogUtil.showDialog is looked up by reflection when the Runnable runs, and the
     * captured message, throwable and context are passed through.
     */
    public static void showExceptionDialog(String message, Throwable e, Context applicationContext) {
        if (PatchProxy.applyVoidThreeRefs(message, e, applicationContext, null, TKDebuggerUtils.class, "22")) {
            return;
        }
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                try {
                    Class cls = DebugDialogUtil.class;
                    cls.getDeclaredMethod("showDialog", String.class, Throwable.class, Context.class).invoke(null, message, e, applicationContext);
                } catch (Throwable e) {
                    new StringBuilder().append("showExceptionDialog invoke failed").append(e.getMessage());
                }
            }
        });
    }

    /**
     * Deserializes the bundle JSON with Gson into InnerBundleInfo, logs its bundle id, then hands
     * it to the cached update method. Parsing happens only once updateBundleMethod is set, and any
     * failure, including malformed JSON, is caught.
     */
    public static void updateBundle(String bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, null, TKDebuggerUtils.class, "21")) {
            return;
        }
        try {
            if (updateBundleMethod != null) {
                InnerBundleInfo bundleInfo = new Gson().fromJson(bundle, InnerBundleInfo.class);
                ZalnedexLog.info("Container", TAG, "update bundle: " + bundleInfo.bundleId);
                updateBundleMethod.invoke(null, bundleInfo);
            }
        } catch (Throwable e) {
            new StringBuilder().append("updateBundle invoke failed").append(e.getMessage());
        }
    }

    /**
     * Returns false when BuildConfig2.falseValue is false, when initConsoleHandler never resolved
     * isLoadBundleFromCLI, or when the call throws; otherwise returns the handler's answer for
     * bundleName.
     */
    public static boolean isLoadFromCli(String bundleName) {
        Object result = PatchProxy.applyOneRefs(bundleName, null, TKDebuggerUtils.class, "17");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig2.falseValue) {
            return false;
        }
        try {
            if (isLoadBundleFromCliMethod != null) {
                // The reflective result is unboxed to boolean here, so a null return throws, is
                // caught below, and gives false.
                return (boolean) isLoadBundleFromCliMethod.invoke(null, bundleName);
            }
        } catch (Throwable throwable) {
            new StringBuilder().append("isLoadBundleFromCLI invoke failed").append(throwable.getMessage());
        }
        return false;
    }
}
