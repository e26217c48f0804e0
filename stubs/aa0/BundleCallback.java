// Stand-in for the Tachikoma (TK) engine's bundle compile callback (aa0.BundleCallback): part of an
// outside engine that no registry serves and that is not rebuilt here. The engine tells it that a
// bundle compiled (onSuccess) or failed (onError); onStatus reports progress and may be left out.
package aa0;

import bridge.BridgeEvent;

public interface BundleCallback {

    void onSuccess(BridgeEvent tkBundleInfo);

    void onError(BridgeEvent bundleInfo, Throwable e);

    default void onStatus(boolean status) {
    }
}
