/*
 * Writes a new AdjustCurvePointData into a Compose MutableState, with a raw-typed forwarder for
 * callers that hold an untyped state.
 */
package app.canvas;

import androidx.compose.runtime.MutableState;

import com.kwai.robust.PatchProxy;

import com.kwai.kcmp.compose.foundation.kcmp.curvecanvas.AdjustCurvePointData;

public final class CanvasStateUtil {

    public static final int LIMIT = 256;

    public static final void setState(MutableState<AdjustCurvePointData> mutableState, AdjustCurvePointData adjustCurvePointData) {
        // If PatchProxy reports that it handled the call, the state is left unchanged; otherwise
        // the value is set and onMethodExit is reported after the write.
        if (PatchProxy.applyVoidTwoRefsWithListener(mutableState, adjustCurvePointData, null, CanvasStateUtil.class, "14")) {
            return;
        }
        mutableState.setValue(adjustCurvePointData);
        PatchProxy.onMethodExit(CanvasStateUtil.class, "14");
    }

    // Untyped entry point that forwards to setState.
    public static final void access$setState(MutableState mutableState, AdjustCurvePointData adjustCurvePointData) {
        setState(mutableState, adjustCurvePointData);
    }
}
