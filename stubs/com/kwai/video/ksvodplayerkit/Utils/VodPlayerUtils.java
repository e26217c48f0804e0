// Stand-in for the VOD player kit's helpers (outside code, not served): a URL's cache key is the download engine's
// key for it (the URL without its query string).
package com.kwai.video.ksvodplayerkit.Utils;

import com.kwai.video.hodor.util.HodorCacheUtil;

public final class VodPlayerUtils {
    private VodPlayerUtils() {
    }

    public static String getCacheKey(String url) {
        return HodorCacheUtil.getCacheKey(url, false);
    }
}
