/*
 * Stand-in for the video cache SDK's cache (com.kwai.video.cache.AwesomeCache), which no registry
 * serves. The native cache is not rebuilt and keeps no files, so clearing it has nothing to remove.
 */
package com.kwai.video.cache;

public final class AwesomeCache {

    private AwesomeCache() {
    }

    public static void clearCacheDir() {
    }

    /** No native cache runs here, so there is nothing to switch on. */
    public static void globalEnableCache(boolean enable) {
    }
}
