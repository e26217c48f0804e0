// Stand-in for the TK engine's script runtime handle (bundle.api.GardaTro): part of an outside engine
// that no registry serves and that is not rebuilt here. It keeps its bundle and render callback; no
// script engine stands behind it, so a script it is given fails to run and is reported as failed.
package bundle.api;

import com.zalnedex.core.api.IRenderListener;

import tkrender.TkRenderCallback;

public class GardaTro {

    private String bundleId;
    private TkRenderCallback renderCallback;
    private boolean released;

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setRenderCallback(TkRenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void evaluateScript(String script, String name, String extraData, IRenderListener listener) {
        if (listener != null) {
            listener.failed(new UnsupportedOperationException("no script engine: " + name + " of " + bundleId));
        }
    }

    public void release() {
        released = true;
        renderCallback = null;
    }
}
