// Stand-in for the outside download SDK's configuration (com.velbeno.download; no registry serves
// it): the context and cache directory the app hands in, plus the pre-download settings read by
// app.predownload (no remote config: plain defaults).
package com.velbeno.download;

import android.content.Context;

import java.io.File;

public class DownloadConfig {
    public static boolean DEBUG = false;

    public final Context context;
    public final File cacheDir;
    public String preDownloadUrlRegex;
    public int pausePromoteThresholdKbps = 0;

    DownloadConfig(Builder builder) {
        this.context = builder.context;
        this.cacheDir = builder.cacheDir;
    }

    public static class Builder {
        private Context context;
        private File cacheDir;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
