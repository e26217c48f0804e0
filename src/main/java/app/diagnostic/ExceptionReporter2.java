/*
 * Sends script and container errors to an ErrorReporter installed by the host. V8 script failures
 * are first echoed back into the failing JS context. Outside local mode, errors are also logged
 * and then either shown in a debug dialog or rethrown. reportContextError and
 * reportContextErrorWithExtra take a container id and a bundle id from the context and pass them
 * to reportError, which runs showExceptionInDevMode before the listener. Every method first lets a
 * PatchProxy hook intercept the call; a true or non-sentinel hook result replaces the method body.
 */
package app.diagnostic;

import v8util.JsRefUtil;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.TKJSContext;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ScriptExecutionException;

import app.zalnedex.ZalnedexManager;

import app.util3.FeatureSwitch;

import zalnedex.host.ErrorReporter;

import zalnedex.log.ZalnedexLog;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

public class ExceptionReporter2 {
    /**
     * Read once per reportError call; while it is null, errors are still logged and may be
     * rethrown, but they are not delivered anywhere.
     */
    public static ErrorReporter listener;

    public static void reportContextError(TKJSContext context, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(context, e, (Object)null, ExceptionReporter2.class, "1")) {
            return;
        }
            reportContextErrorWithExtra(context, e, (String) null);
    }

    public static void reportContextErrorWithExtra(TKJSContext context, Throwable e, String extra) {
        if (PatchProxy.applyVoidThreeRefs(context, e, extra, (Object)null, ExceptionReporter2.class, "2")) {
            return;
        }
        if (e != null) {
            int containerId = -1;
            String bundleId = null;
            if (context != null) {
                // The context's hashCode serves as the container id; without a context the id
                // stays -1 and the bundle id stays null.
                containerId = context.hashCode();
                bundleId = context.getBundleId();
                if (!ZalnedexManager.getInstance().isLocalMode()) {
                    // Only a V8ScriptExecutionException is forwarded to script, and only while the
                    // context's JS object reference exists and passes JsRefUtil.isValid.
                    if (e instanceof V8ScriptExecutionException && context.getJsObjectRef() != null && JsRefUtil.isValid((V8Object)context.getJsObjectRef().get())) {
                        V8Function errorFunc = (V8Function)((V8Object)context.getJsObjectRef().get()).get("error");
                        // Calls the JS object's own error function with a null receiver, passing
                        // the exception's toString() text.
                        errorFunc.call((Object)null, e.toString());
                    }
                }
            }

            reportError(containerId, bundleId, e, extra);
        }
    }

    public static void showExceptionInDevMode(String bundleId, Throwable e) {
        // The non-short-circuit | runs the PatchProxy hook even when e is null. A handled hook, a
        // null e or local mode each end the method.
        if (!(PatchProxy.applyVoidTwoRefs(bundleId, e, (Object)null, ExceptionReporter2.class, "4") | e == null) && !ZalnedexManager.getInstance().isLocalMode()) {
            ZalnedexLog.error("Container", "showExceptionInDevMode", bundleId + ", " + e.getMessage(), e);
            // The dialog is shown when the environment flag and a CLI-loaded bundle both hold, or
            // when the preload param enables it; otherwise the error may be rethrown.
            if ((!AppEnvironment.getInstance().isShowExceptionDialog() || !TKDebuggerUtils.isLoadFromCli(bundleId)) && !isShowExceptionDialogEnabled()) {
                if (FeatureSwitch.isSupported()) {
                    // Wraps e and keeps its message, so the caller receives an unchecked exception
                    // whose cause is the original.
                    throw new RuntimeException(e.getMessage(), e);
                }
            } else {
                TKDebuggerUtils.showExceptionDialog(bundleId, e, null);
            }

        }
    }

    public static boolean isShowExceptionDialogEnabled() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, ExceptionReporter2.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else {
            // Defaults to false when there are no preload params or the
            // KDSNativeShowExceptionDialog key is absent.
            return ZalnedexManager.getInstance().getPreloadParams() != null ? ZalnedexManager.getInstance().getPreloadParams().getBoolean("KDSNativeShowExceptionDialog", false) : false;
        }
    }

    public static void setErrorReporter(ErrorReporter reporter) {
        listener = reporter;
    }

    public static void reportError(int containerId, String bundleId, Throwable e, String extra) {
        // Skips the body when a PatchProxy hook handles the call or e is null; the | makes both
        // checks run.
        if (!((PatchProxy.isSupport(ExceptionReporter2.class) && PatchProxy.applyVoidFourRefs(containerId, bundleId, e, extra, (Object)null, ExceptionReporter2.class, "3")) | e == null)) {
            // Runs before delivery, so a rethrow in dev mode reaches the caller and the listener
            // below is never called for that error.
            showExceptionInDevMode(bundleId, e);
            ErrorReporter reporter = listener;
            if (reporter != null) {
                reporter.reportError(containerId, bundleId, e, extra);
            }

        }
    }
}
