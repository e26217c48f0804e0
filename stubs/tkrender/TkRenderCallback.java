// Stand-in for the TK engine's native render callback (tkrender.TkRenderCallback): part of an outside
// engine that no registry serves and that is not rebuilt here. A script's call to the host by
// container and message name; its answer goes back to the script.
package tkrender;

import androidx.annotation.Nullable;

import bridge.JsValue;

public interface TkRenderCallback {

    Object invoke(String containerId, @Nullable String messageName, @Nullable JsValue params);
}
