// Stand-in for the video prefetcher SDK's settings (outside code, not served): the values a prefetcher is built with.
// No prefetch engine is rebuilt; the config only holds what the app sets.
package com.kwai.video.ksprefetcher;

public class KSPrefetcherConfig {
    public interface CacheKeyGenerateListener {
        String generateCacheKey(String url);
    }

    public int prefetchMode;
    public int conCurrentLimit;
    public int queueLimit;
    public long preloadMs;
    public CacheKeyGenerateListener cacheKeyGenerateListener;

    public static class Builder {
        private final KSPrefetcherConfig config = new KSPrefetcherConfig();

        public Builder setPreloadMode(int mode) {
            config.prefetchMode = mode;
            return this;
        }

        public Builder setConCurrentLimit(int limit) {
            config.conCurrentLimit = limit;
            return this;
        }

        public Builder setQueueLimit(int limit) {
            config.queueLimit = limit;
            return this;
        }

        public Builder setPreloadMs(long ms) {
            config.preloadMs = ms;
            return this;
        }

        public Builder setCacheKeyGenerateListener(CacheKeyGenerateListener listener) {
            config.cacheKeyGenerateListener = listener;
            return this;
        }

        public KSPrefetcherConfig build() {
            return config;
        }
    }
}
