// Stand-in for part of the Tachikoma (TK) engine's plugin interface (session.view.CanvasTouchEvent):
// an outside engine that no registry serves and that is not rebuilt here. The engine tells its plugin
// how a page went (enter, paint times, first resource, requests, exit) and passes debug messages.
// Written from the members the app's plugin (TKPluginImpl) implements.
package session.view;

import org.json.JSONObject;

public interface CanvasTouchEvent {

    void onEnterPage(String bundleId);

    void onFmp(String bundleId, long fmp);

    void onFcp(String bundleId, long fcp);

    void onLcp(String bundleId, long lcp);

    void onFirstResourceLoaded(String bundleId, long firstResourceLoadedCost);

    void onRequest(String scopeId, String resourceUrl, String requestMethod, int statusCode, int errorCode,
            long cost);

    void sendDebugMessage(int type, JSONObject message);

    void sendPageCost(String bundleId);

    void onExitPage(String bundleId);
}
