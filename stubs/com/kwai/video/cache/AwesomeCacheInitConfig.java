/*
 * Stand-in for the video cache SDK's set-up (com.kwai.video.cache.AwesomeCacheInitConfig), which no
 * registry serves. The cache's native libraries are not here, so init loads nothing: it keeps the
 * loader and the context that it is given.
 */
package com.kwai.video.cache;

import android.content.Context;

public final class AwesomeCacheInitConfig {

    /** Loads one of the cache's native libraries by name. */
    public interface SoLoader {
        void loadLibrary(String name);
    }

    private static volatile SoLoader sSoLoader;
    private static volatile Context sContext;

    private AwesomeCacheInitConfig() {
    }

    public static void setSoLoader(SoLoader loader) {
        sSoLoader = loader;
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /** The older form (the KTV video player's): the folder and size cap have no native cache to reach. */
    public static void init(Context context, String cacheDir, long maxCacheBytes) {
        init(context);
    }
}
