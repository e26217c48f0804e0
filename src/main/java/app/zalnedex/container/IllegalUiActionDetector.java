/*
 * Runs a UI-action check script carried by a bridge event in a GardaTro runtime, only when
 * AppEnvironment enables the check. The calling thread gives the runtime the event's bundle id and
 * a render callback, then queues the evaluation. The result is only logged, and the runtime is
 * released when the queued task finishes.
 */
package app.zalnedex.container;

import bridge.BridgeEvent;
import bridge.JsValue;

import androidx.annotation.Nullable;

import bundle.api.GardaTro;

import com.kwai.robust.PatchProxy;
import com.zalnedex.core.api.IRenderListener;
import com.zalnedex.core.bridge.IsolatePool;

import uiaction.UiActionCallback;

import tkrender.TkRenderCallback;

import zalnedex.log.ZalnedexLog;

import valtevex.AppEnvironment;

import java.lang.ref.WeakReference;

public class IllegalUiActionDetector {

    public static final String TAG = "IllegalUIActionDetector";

    public static void checkUiAction(BridgeEvent event, UiActionCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(event, callback, null, IllegalUiActionDetector.class, "1")) {
            return;
        }
        // Three early exits: check disabled, null event, or no runtime; only the last one is
        // logged.
        if (!AppEnvironment.get().isEnableUIActionCheck()) {
            return;
        }
        if (event == null) {
            return;
        }
        final String bundleId = event.bundleId; // bundleId
        final GardaTro runtime = com.kuaishou.tachikoma.api.d_2.l().x(
                null,
                false,
                bundleId);
        if (runtime == null) {
            ZalnedexLog.error("Container", TAG, "tkContext is null, detector return: " + bundleId, null);
            return;
        }
        // Done on the calling thread before the task is queued, so the runtime has its bundle id
        // and callback before the script runs.
        runtime.setBundleId(bundleId);
        if (callback != null) {
            WeakReference<UiActionCallback> weakReference = new WeakReference<>(callback);
            runtime.setRenderCallback(weakReference.get());
        } else {
            // With no caller callback, a placeholder whose invoke returns null is installed, so a
            // render callback is set in either branch.
            runtime.setRenderCallback(new TkRenderCallback() {
                @Override
                public Object invoke(String containerId, @Nullable String messageName, @Nullable JsValue params) {
                    return null;
                }
            });
        }

        // The work runs on the executor chosen for this bundleId, so event.content is read on that
        // thread, not the caller's.
        IsolatePool.d(false, IsolatePool.c(false, bundleId))
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        try {
                            // The event content is evaluated with a fixed name string and the
                            // event's extra data. The listener only logs success or failure and
                            // reports nothing back to the caller.
                            runtime.evaluateScript(event.content, "__TK_CheckUIActionBeforeCreateView__", event.extraData, new IRenderListener() {
                                @Override
                                public void success() {
                                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                        return;
                                    }
                                    ZalnedexLog.info("Container", TAG, "evaluateScript success: " + bundleId);
                                }

                                @Override
                                public void failed(Throwable e) {
                                    if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
                                        return;
                                    }
                                    ZalnedexLog.error("Container", TAG, "evaluateScript fail: " + bundleId, e);
                                }
                            });
                        } catch (Throwable e) {
                            // Exceptions thrown by evaluateScript itself are logged here, apart
                            // from failures reported through the listener.
                            ZalnedexLog.error("Container", TAG, "evaluateScript exception: " + bundleId, e);
                        } finally {
                            // Release sits in finally, so it runs whether evaluateScript returns
                            // or throws.
                            runtime.release();
                        }
                    }
                });
    }

}
