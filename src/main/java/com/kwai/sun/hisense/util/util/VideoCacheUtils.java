/*
 * Clears the app's media caches. Several cache folders are deleted, the audio file manager's
 * folder is recreated, the player cache is cleared and the cache size is recomputed.
 * clearCacheAsync runs all of this on a background task under a lock.
 */
package com.kwai.sun.hisense.util.util;

import com.kwai.async.Async;
import com.kwai.barrage.module.fileMgr.WhaleAudioFileManager;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init2.FileCacheModule;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadCache;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.video.cache.AwesomeCache;
import com.velbeno.retrofit.multipart.OnProgressListener;
import com.velbeno.utility.io.FileUtils;

import java.io.File;

public class VideoCacheUtils {

    public static final String CACHE_DIR;

    static {
        // Computed once at class load, falling back to the internal cache directory when no
        // external one is available.
        CACHE_DIR = HisenseApplication.getAppContext().getExternalCacheDir() != null
                ? HisenseApplication.getAppContext().getExternalCacheDir() + "/video-cache"
                : HisenseApplication.getAppContext().getCacheDir() + "/video-cache";
    }

    private static void clearCacheSync(final OnProgressListener listener) {
        // byte.class is a single JVM-wide object, so clears that go through this path run one at a
        // time.
        synchronized (byte.class) {
            clearAllCache(listener);
        }
    }

    /**
     * 清空所有缓存
     */
    public static int clearAllCache(final OnProgressListener listener) {
        FileUtils.delete(AppGlobals.awesomeCacheDir);
        FileUtils.delete(AppGlobals.videoCacheDir);
        FileUtils.delete(new File(CACHE_DIR));
        FileUtils.delete(new File(MusicDownloadCache.getMusicCacheDir()));
        FileUtils.delete(WhaleAudioFileManager.Companion.applyMaxFileCount().getDirectory());
        // Recreates the directory just deleted. computeCacheSize runs last so that it measures the
        // emptied state.
        WhaleAudioFileManager.Companion.applyMaxFileCount().initDirectory();
        AwesomeCache.clearCacheDir();
        FileCacheModule.computeCacheSize();
        return 0;
    }

    public static void clearCacheAsync(final OnProgressListener listener) {
        Async.submit(() -> clearCacheSync(listener));
    }


}
