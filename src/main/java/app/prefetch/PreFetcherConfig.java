/*
 * Settings for PreFetcher.init: the cache root path and an Android Context, filled in through
 * Builder.
 */
package app.prefetch;

import android.content.Context;

public class PreFetcherConfig {
    // 缓存位置
    public String rootFilePath;
    // 上下文
    public Context context;

    public static class Builder {
        /**
         * build() returns this same instance, so setters called after build still change the
         * returned config.
         */
        public PreFetcherConfig config = new PreFetcherConfig();

        public Builder setRootFilePath(String filePath) {
            this.config.rootFilePath = filePath;
            return this;
        }

        public Builder setContext(Context context) {
            this.config.context = context;
            return this;
        }

        public PreFetcherConfig build() {
            return config;
        }
    }

    public PreFetcherConfig() {

    }

    public String getRootFilePath() {
        return rootFilePath;
    }

    public Context getContext() {
        return context;
    }
}
