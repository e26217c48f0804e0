/*
 * Stand-in for the AndroidVideoCache library's local caching proxy (com.danikula.videocache
 * .HttpProxyCacheServer), which no registry this project reaches serves. No proxy server runs and
 * nothing is downloaded: the server only knows its cache folder and file-name generator, so
 * getCacheFile names the file a video would be cached in. Only the members the project calls.
 */
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private volatile boolean useFullCache;

    HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The file that the video at url is cached in, whether or not it exists yet. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    /** How many bytes of the video at url are cached (0 when nothing is). */
    public long getCacheLength(String url) {
        File file = getCacheFile(url);
        return file.exists() ? file.length() : 0L;
    }

    /** Ends the proxy's download of url; with no proxy running there is none to end. */
    public void shutdownClient(String url) {
    }

    public void setUseFullCache(boolean useFullCache) {
        this.useFullCache = useFullCache;
    }

    public boolean isUseFullCache() {
        return useFullCache;
    }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator fileNameGenerator = ProxyCacheUtils::computeMD5;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.cacheRoot = new File(base, "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, fileNameGenerator);
        }
    }
}
