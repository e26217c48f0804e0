/*
 * A KSFrogCanvasView variant for the TK host: events raised by the view go to the bridge's
 * sendEventToTk, the activity is taken from the view's context, and the host type is reported as
 * "tk".
 */
package com.kuaishou.activity.center.kit.tk;

import android.app.Activity;
import android.content.Context;

import com.kuaishou.activity.center.kit.view.KSFrogCanvasView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import frog.canvas.FrogCanvasBridge;

public class TKFrogCanvasView extends KSFrogCanvasView {
    public FrogCanvasBridge delegate;

    public TKFrogCanvasView(Context context, FrogCanvasBridge delegate) {
        super(context);
        this.delegate = delegate;
    }


    @Override
    public void dispatchEvent(String event, Map<String, Object> params) {
        if (PatchProxy.applyVoidTwoRefs(event, params, this, TKFrogCanvasView.class, "2")) {
            return;
        }
        // With no delegate, events are dropped without error.
        if (delegate != null) {
            delegate.sendEventToTk(event, params);
        }
    }


    @Override
    public Activity getActivity() {
        Object apply = PatchProxy.apply(null, this, TKFrogCanvasView.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Activity) apply;
        }
        // A context that wraps an Activity but is not one itself is not an instance of Activity,
        // so this returns null in that case.
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return null;
    }

    @Override
    public String getKdsType() {
        return "tk";
    }
}
