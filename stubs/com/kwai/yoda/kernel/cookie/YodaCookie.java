// Stand-in for the outside Yoda web-container kernel's cookie store. The web container is not
// rebuilt: syncing its cookies before a face check has nothing to sync.
package com.kwai.yoda.kernel.cookie;

public final class YodaCookie {
    public static final YodaCookie f = new YodaCookie();

    private YodaCookie() {
    }

    /** Syncs the container's cookies; with no container there is nothing to sync. */
    public void y() {
    }

    /** The cookie string that the web view's cookie store holds for the url. */
    public String k(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    /** Injects the app's cookies for the url's host (the call form with default arguments). */
    public static void i(YodaCookie cookie, String url, boolean force, int mask, Object marker) {
        String host = android.net.Uri.parse(url == null ? "" : url).getHost();
        if (host != null) {
            app.task2.WebCookieInjector.injectCookiesForHost(host);
        }
    }
}
