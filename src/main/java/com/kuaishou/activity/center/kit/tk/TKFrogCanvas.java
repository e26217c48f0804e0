/*
 * Exposes a native canvas view to the TK script layer under the name KSFrogCanvasView, forwarding
 * each exported method and property setter to the shared FrogCanvasBridge singleton together with
 * the FrameLayout that createViewInstance obtained from that bridge. Lifecycle calls (start,
 * pause, resume, destroy) and data calls (sendPacket, sendCustomEvent) pass the view and the
 * script object through as they are. Teardown can come from script via destroy, or from the
 * framework via onDestroy, which runs it on the main thread directly or posts it there.
 * unRetainAllJsObj clears the callbacks held by the bridge. Most methods first ask PatchProxy and
 * return early when it reports the call as handled.
 */
package com.kuaishou.activity.center.kit.tk;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalnedex.log.ZalnedexLog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.annotation.TK_EXPORT_PROPERTY;
import com.zalnedex.core.component.TKBaseNativeModule;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import app.util8.ThreadUtils2;

import java.util.HashMap;

import bridge.BridgeContext;

import frog.canvas.FrogCanvasBridge;

@TK_EXPORT_CLASS("KSFrogCanvasView")
public class TKFrogCanvas extends TKBaseView<FrameLayout> {
    public static final String TAG = "TKFrogCanvas";

    public TKFrogCanvas(@NonNull BridgeContext context) {
        super(context);
    }

    /**
     * getView() is read when this runs, so a posted call uses the view as it is on the main
     * thread, not as it was when posted.
     */
    private void destroyCanvas() {
        FrogCanvasBridge.INSTANCE.destroyView(getView());
    }

    @TK_EXPORT_METHOD("destroy")
    public void destroy() {
        // When PatchProxy reports the call as handled, the bridge is not called.
        if (PatchProxy.applyVoid(null, this, TKFrogCanvas.class, "12")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.destroyView(getView());
    }

    @Override
    public void onDestroy(TKBaseNativeModule.DestroyReason reason, boolean onMainThread) {
        // The isSupport check gates the two-argument dispatch, and onMainThread is boxed because
        // that dispatch takes references.
        if (PatchProxy.isSupport(TKFrogCanvas.class) && PatchProxy.applyVoidTwoRefs(reason, Boolean.valueOf(onMainThread), this, TKFrogCanvas.class, "2")) {
            return;
        }
        // The base teardown runs before the canvas view is destroyed.
        super.onDestroy(reason, onMainThread);
        // When already on the main thread, the view is torn down inline.
        if (onMainThread) {
            FrogCanvasBridge.INSTANCE.destroyView(getView());
        } else {
            // Otherwise hand the view teardown over to the main thread handler.
            ThreadUtils2.post(() -> destroyCanvas());
        }
    }

    @TK_EXPORT_METHOD("pause")
    public void pause() {
        if (PatchProxy.applyVoid(null, this, TKFrogCanvas.class, "10")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.pauseView(getView());
    }

    @TK_EXPORT_METHOD("resume")
    public void resume() {
        if (PatchProxy.applyVoid(null, this, TKFrogCanvas.class, "11")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.resumeView(getView());
    }

    @TK_EXPORT_METHOD("sendCustomEvent")
    public void sendCustomEvent(@Nullable V8Object event) {
        if (PatchProxy.applyVoidOneRefs(event, this, TKFrogCanvas.class, "14")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.sendCustomEvent(getView(), event);
    }

    @TK_EXPORT_METHOD("sendPacket")
    public void sendPacket(@Nullable V8Object packet) {
        if (PatchProxy.applyVoidOneRefs(packet, this, TKFrogCanvas.class, "13")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.sendCommand(getView(), packet);
    }

    @TK_EXPORT_PROPERTY(value = "launchParams", setMethod = "setLaunchParams")
    public HashMap launchParams = new HashMap();

    public void setLaunchParams(@Nullable HashMap params) {
        if (PatchProxy.applyVoidOneRefs(params, this, TKFrogCanvas.class, "4")) {
            return;
        }
        // Only logs whether params is non-null, for example "TK setLaunchParamstrue", since there
        // is no separator.
        ZalnedexLog.warn("Component", TAG, "TK setLaunchParams" + (params != null));
        // Null or empty input updates neither the field nor the bridge, so an empty map cannot
        // clear parameters set earlier.
        if (params == null || params.isEmpty()) {
            return;
        }
        // The caller's map is stored as is, and the same map goes to the bridge.
        this.launchParams = params;
        FrogCanvasBridge.INSTANCE.setLaunchParams2(getView(), params);
    }

    @TK_EXPORT_PROPERTY(value = "onFirstFrame", setMethod = "setOnFirstFrame")
    public V8Function onFirstFrame;

    public void setOnFirstFrame(@Nullable V8Function cb) {
        if (PatchProxy.applyVoidOneRefs(cb, this, TKFrogCanvas.class, "5")) {
            return;
        }
        // The callback is registered on the bridge together with this component's view.
        FrogCanvasBridge.INSTANCE.setOnFirstFrame(getView(), cb);
    }


    @TK_EXPORT_PROPERTY(value = "onError", setMethod = "setOnError")
    public V8Function onError;

    public void setOnError(@Nullable V8Function cb) {
        if (PatchProxy.applyVoidOneRefs(cb, this, TKFrogCanvas.class, "6")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.setOnError(getView(), cb);
    }

    @Override
    public void unRetainAllJsObj() {
        if (PatchProxy.applyVoid(null, this, TKFrogCanvas.class, "3")) {
            return;
        }
        // The base release runs first, then the bridge drops its callbacks. clearCallbacks takes
        // no view argument.
        super.unRetainAllJsObj();
        ZalnedexLog.warn("Component", TAG, "TK unRetainAllJsObj");
        FrogCanvasBridge.INSTANCE.clearCallbacks();
    }


    @TK_EXPORT_PROPERTY(value = "onReceiveMessage", setMethod = "setOnReceiveMessage")
    public V8Function onReceiveMessage;

    public void setOnReceiveMessage(@Nullable V8Function cb) {
        if (PatchProxy.applyVoidOneRefs(cb, this, TKFrogCanvas.class, "7")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.setOnReceiveMessage(getView(), cb);
    }

    @TK_EXPORT_PROPERTY(value = "onJSException", setMethod = "setOnJSException")
    public V8Function onJSException;

    public void setOnJSException(@Nullable V8Function cb) {
        if (PatchProxy.applyVoidOneRefs(cb, this, TKFrogCanvas.class, "8")) {
            return;
        }
        FrogCanvasBridge.INSTANCE.setOnJSException(getView(), cb);
    }


    @TK_EXPORT_METHOD("start")
    public void start(@Nullable V8Object params) {
        if (PatchProxy.applyVoidOneRefs(params, this, TKFrogCanvas.class, "9")) {
            return;
        }
        // Script params, possibly null, go to the bridge unchanged.
        FrogCanvasBridge.INSTANCE.startView(getView(), params);
    }

    @Override
    public FrameLayout createViewInstance(@NonNull Context context) {
        Object apply = PatchProxy.applyOneRefs(context, this, TKFrogCanvas.class, "1");
        // PatchProxyResult.class is the marker for "not handled". Any other result is cast and
        // used as the view; otherwise the bridge creates it, and that layout is what getView()
        // returns to every method above.
        return apply != PatchProxyResult.class ? (FrameLayout) apply : FrogCanvasBridge.INSTANCE.createView(context);
    }
}
