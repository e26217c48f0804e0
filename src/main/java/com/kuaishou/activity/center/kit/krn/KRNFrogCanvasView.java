/*
 * Adapts KSFrogCanvasView to a KRN host. Events from the view are sent to JS through
 * RCTEventEmitter, keyed by this view's id. The host Activity is resolved from the context, and
 * the view reports its kds type as "krn".
 */
package com.kuaishou.activity.center.kit.krn;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.kuaishou.activity.center.kit.view.KSFrogCanvasView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.krn.context.KrnContext;

import java.util.Map;

public class KRNFrogCanvasView extends KSFrogCanvasView {

    public KRNFrogCanvasView(@NonNull KrnContext context) {
        super(context);
    }

    @Override
    public void dispatchEvent(String eventName, Map<String, Object> data) {
        if (PatchProxy.applyVoidTwoRefs(eventName, data, this, KRNFrogCanvasView.class, "2")) {
            return;
        }
        // The context is cast to KrnContext, which the constructor requires. The event reaches the
        // JS handler whose name the view manager exports, such as onFrogCanvasError.
        WritableNativeMap params = Arguments.makeNativeMap(data);
        ((KrnContext) getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), eventName, params);
    }

    @Override
    public Activity getActivity() {
        Object apply = PatchProxy.apply(null, this, KRNFrogCanvasView.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Activity) apply;
        }
        // A plain Activity context is used directly; a KrnContext gives its current activity,
        // which may be null; any other context yields null.
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        if (getContext() instanceof KrnContext) {
            return ((KrnContext) getContext()).getCurrentActivity();
        }
        return null;
    }

    @Override
    public String getKdsType() {
        return "krn";
    }
}
