/*
 * Supplies the shared video prefetcher configuration and cache-key helpers, so that feed code and
 * the prefetcher derive the same key from a video URL through VodPlayerUtils.getCacheKey. The key
 * listener and the debug listener are lambdas that forward to private methods, which also log
 * under the "FeedItemUtil" tag.
 */
package com.kwai.sun.hisense.util;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.video.ksprefetcher.KSPrefetcher;
import com.kwai.video.ksprefetcher.KSPrefetcherConfig;
import com.kwai.video.ksvodplayerkit.Utils.VodPlayerUtils;
import com.velbeno.utility.Log;

public class PrefetchUtil {

    private static KSPrefetcherConfig.CacheKeyGenerateListener cacheKeyGenerator = url -> generateCacheKey(url);

    /**
     * 生成自定义的 CacheKey
     *
     * @param url 视频URL
     * @return 自定义的 CacheKey
     */
    private static String generateCacheKey(String url) {
        String cacheKey = VodPlayerUtils.getCacheKey(url);

        Log.d("FeedItemUtil", "generateCacheKey: " + url + " -> " + cacheKey);

        return cacheKey;
    }

    private static KSPrefetcher.OnDebugInfoListener debugInfoListener = msg -> logPrefetchInfo(msg);

    /**
     * 记录预加载信息
     *
     * @param msg 预加载信息
     */
    private static void logPrefetchInfo(String msg) {
        Log.d("FeedItemUtil", "prefetch info: " + msg);
    }

    public static String getCacheKey(FeedInfo feed) {
        // Returns "" when the feed or its video info is missing, instead of asking VodPlayerUtils
        // for a key.
        if (feed == null || feed.getVideoInfo() == null)
            return "";
        return VodPlayerUtils.getCacheKey(feed.getVideoInfo().getUrl());
    }

    /**
     * Static fields initialize in textual order, so cacheKeyGenerator, declared above, is already
     * set when this builder runs; declared below, it would still be null here.
     */
    public static KSPrefetcherConfig prefetcherConfig =
            new KSPrefetcherConfig.Builder()
                    .setPreloadMode(2)
                    .setConCurrentLimit(1)
                    .setQueueLimit(30)
                    .setPreloadMs(500L)
                    // 使用自定义的 CacheKeyGenerator
                    .setCacheKeyGenerateListener(cacheKeyGenerator)
                    .build();

}
