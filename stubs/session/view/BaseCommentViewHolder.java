// Stand-in for part of the Tachikoma (TK) engine's plugin interface (session.view.BaseCommentViewHolder):
// an outside engine that no registry serves and that is not rebuilt here. The engine asks its plugin
// for bundles through it. Written from the members the app's plugin (TKPluginImpl) implements.
package session.view;

import bridge.BridgeEvent;
import com.google.gson.JsonObject;
import io.reactivex.Single;

public interface BaseCommentViewHolder {

    boolean checkBundle(String bundleId, String currentVersion, JsonObject extra);

    BridgeEvent getBundle(String bundleId);

    boolean hasBundle(String bundleId);

    Single<BridgeEvent> loadBundleAsync(String bundleId);

    void clearBundles();
}
