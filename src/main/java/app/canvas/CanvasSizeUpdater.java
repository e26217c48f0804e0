/*
 * Pushes a stored size to an optional KCMCanvasView: callers fill the public width, height and
 * canvas fields, then call applySize.
 */
package app.canvas;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.kcmp.core.views.kcmp.canvas.KCMCanvasView;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CanvasSizeUpdater {
    public static final int STABLE_FLAGS = 8;
    public float height;
    @Nullable
    public KCMCanvasView canvas;
    public float width;

    public final void applySize() {
        if (PatchProxy.applyVoid(null, this, CanvasSizeUpdater.class, "2")) {
            return;
        }
        // Both values must be strictly positive, so width 0 with height 300 takes the redraw
        // branch, and a null canvas makes either branch do nothing.
        if (this.width > 0.0f && this.height > 0.0f) {
            KCMCanvasView kCMCanvasView = this.canvas;
            if (kCMCanvasView != null) {
                kCMCanvasView.postPoint(this.width, this.height);
            }
        } else {
            KCMCanvasView kCMCanvasView2 = this.canvas;
            if (kCMCanvasView2 != null) {
                kCMCanvasView2.requestRedraw();
            }
        }
    }
}
