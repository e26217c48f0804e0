// Stand-in for the Tachikoma (TK) engine's view node base (com.zalnedex.core.component.TKBaseView): part of an
// outside script-UI engine that no registry serves and that is not rebuilt here. A node wraps the Android
// view it shows (made on first use by createViewInstance), keeps the style the script gave it and its parent
// node (a leaf has no children); collectViewAttrs and collectYogaAttrs describe the node for the profiler
// and inspector (its class name; its view's frame).
package com.zalnedex.core.component;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.BridgeContext;

public abstract class TKBaseView<T extends View> extends TKBaseNativeModule {

    public final Map<String, Object> style = new HashMap<>();
    protected TKBaseView parent;
    private T view;

    public TKBaseView(BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    protected abstract T createViewInstance(Context context);

    public T getView() {
        if (view == null) {
            view = createViewInstance(getContext());
        }
        return view;
    }

    private final DomNode domNode = new DomNode();

    /** The node's layout (DOM) node. */
    public DomNode getDomNode() {
        return domNode;
    }

    /** A view node's layout node, holding its yoga node. */
    public static class DomNode {
        private final com.facebook.yoga.b_2 yogaNode = new com.facebook.yoga.b_2();

        public com.facebook.yoga.b_2 getYogaNode() {
            return yogaNode;
        }
    }

    public TKBaseView getParent() {
        return parent;
    }

    public List<TKBaseView> getChildren() {
        return Collections.emptyList();
    }

    public JSONObject collectViewAttrs() {
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("className", getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
        return attrs;
    }

    public JSONObject collectYogaAttrs() {
        JSONObject attrs = new JSONObject();
        View shown = getView();
        try {
            attrs.put("left", shown.getLeft());
            attrs.put("top", shown.getTop());
            attrs.put("width", shown.getWidth());
            attrs.put("height", shown.getHeight());
        } catch (JSONException ignored) {
        }
        return attrs;
    }
}
