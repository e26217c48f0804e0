// Stand-in for the Tachikoma (TK) engine's view node base (com.zalnedex.core.component.TKBaseView): part of an
// outside script-UI engine that no registry serves and that is not rebuilt here. A node wraps the Android
// view it shows; collectViewAttrs describes the node for the profiler and inspector (its class name).
package com.zalnedex.core.component;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TKBaseView<T extends View> {

    public JSONObject collectViewAttrs() {
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("className", getClass().getSimpleName());
        } catch (JSONException ignored) {
        }
        return attrs;
    }
}
