/*
 * Dialog parameters with setters for two hover properties, each stored through setProp under its
 * string key unless PatchProxy reports that it handled the call.
 */
package app.ui.view;

import com.kwai.robust.PatchProxy;

import app.params.DialogParams;

public final class HoverParams extends DialogParams {

    public final void setBringIndex(int value) {
        if (PatchProxy.isSupport(HoverParams.class) && PatchProxy.applyVoidOneRefs(value, this, HoverParams.class, "1")) {
            return;
        }
        setProp("bringIndex", value);
    }

    public final void setHoverMarginTop(float value) {
        if (PatchProxy.isSupport(HoverParams.class) && PatchProxy.applyVoidOneRefs(value, this, HoverParams.class, "2")) {
            return;
        }
        setProp("hoverMarginTop", value);
    }
}
