// Stand-in for the Yoda web container's resource cache (XCache, outside code, not served; the project
// names its shared instance p). The cache is not rebuilt: a page's launch model has no cache to bind.
package com.kwai.yoda.cache;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

public final class YodaXCache {
    public static final YodaXCache p = new YodaXCache();

    private YodaXCache() {
    }

    /** Binds the page's launch model to the cache; with no cache there is nothing to bind. */
    public void E(YodaBaseWebView webView, LaunchModel launchModel) {
    }
}
