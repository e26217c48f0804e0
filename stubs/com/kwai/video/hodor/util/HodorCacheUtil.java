// Stand-in for the Hodor download engine's cache-key helper (outside code, not served): the key for
// a URL is the URL without its query string (with the query when withQuery is true).
package com.kwai.video.hodor.util;

public final class HodorCacheUtil {
    private HodorCacheUtil() {
    }

    public static String getCacheKey(String url, boolean withQuery) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return withQuery || query < 0 ? url : url.substring(0, query);
    }
}
