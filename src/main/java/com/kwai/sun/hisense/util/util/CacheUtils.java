/*
 * Clears the app's cached media: it deletes two directories named in AppGlobals plus the
 * video-cache directory computed here, then asks AwesomeCache and CacheDirs to clear their own
 * caches. clearCacheAsync runs the same work through Async while holding a lock, so that
 * background clears do not overlap.
 */
package com.kwai.sun.hisense.util.util;

import com.kwai.async.Async;
import com.kwai.sun.hisense.HisenseApplication;
import app.task3.CacheDirs;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.video.cache.AwesomeCache;
import com.velbeno.retrofit.multipart.OnProgressListener;
import fileutil.FileUtils2;

import java.io.File;

public class CacheUtils {

    /**
     * Computed once when the class loads. It prefers the external cache directory and falls back
     * to the internal one when the external directory is null.
     */
    public static final String videoCacheDir = (HisenseApplication.getInstance().getExternalCacheDir() != null ?
            HisenseApplication.getInstance().getExternalCacheDir() + "/video-cache" :
            (HisenseApplication.getInstance().getCacheDir() + "/video-cache"));

    /**
     * Runs the file deletions first, then the two library-level clears, all on the calling thread.
     */
    public static int clearCache(OnProgressListener progressListener) {
        FileUtils2.delete(AppGlobals.awesomeCacheDir);
        FileUtils2.delete(AppGlobals.videoCacheDir);
        FileUtils2.delete(new File(videoCacheDir));
        AwesomeCache.clearCacheDir();
        CacheDirs.clearCache();
        return 0;
    }

    public static void clearCacheAsync(OnProgressListener progressListener) {
        Async.submit(() -> clearCacheSync(progressListener));
    }

    private static void clearCacheSync(OnProgressListener progressListener) {
        // Locking on byte.class, one object shared across the JVM, makes concurrent async clears
        // run one at a time. Any other code that locks the same class object also contends for
        // this lock.
        synchronized (byte.class) {
            clearCache(progressListener);
        }
    }
}
