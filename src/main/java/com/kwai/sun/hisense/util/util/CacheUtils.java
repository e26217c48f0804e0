package com.kwai.sun.hisense.util.util;

import com.kwai.async.Async;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.data.cache.CacheManager;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.video.cache.AwesomeCache;
import com.velbeno.retrofit.multipart.OnProgressListener;
import com.velbeno.utility.io.FileUtils;

import java.io.File;

public class CacheUtils {

    /**
     * Prefers the external cache and falls back to internal storage when the external cache is
     * unavailable.
     */
    public static final String videoCacheDir = (HisenseApplication.getInstance().getExternalCacheDir() != null ?
            HisenseApplication.getInstance().getExternalCacheDir() + "/video-cache" :
            (HisenseApplication.getInstance().getCacheDir() + "/video-cache"));

    /**
     * Deletes every cache location. progressListener is not used, and the result is always 0.
     */
    public static int clearCache(OnProgressListener progressListener) {
        FileUtils.delete(AppGlobals.awesomeCacheDir);
        FileUtils.delete(AppGlobals.videoCacheDir);
        FileUtils.delete(new File(videoCacheDir));
        AwesomeCache.clearCacheDir();
        CacheManager.clearCache();
        return 0;
    }

    public static void clearCacheAsync(OnProgressListener progressListener) {
        Async.submit(() -> clearCacheSync(progressListener));
    }

    private static void clearCacheSync(OnProgressListener progressListener) {
        // A shared class-object lock, so overlapping async clears run one at a time.
        synchronized (byte.class) {
            clearCache(progressListener);
        }
    }
}
