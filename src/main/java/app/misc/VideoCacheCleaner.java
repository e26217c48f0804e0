/*
 * Deletes cached media directories and then refreshes the recorded cache size. clearCaches removes
 * the video cache, optionally the music cache, and the audio and temp directories, then
 * re-initializes the audio directory and recalculates the cache size. clearAllCaches includes
 * music, while clearInternalCaches and its background form clearCacheAsync keep it.
 */
package app.misc;

import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init.module.CacheSizeCalculateInitModule;

import java.io.File;

import app.music3.MusicCacheFiles;
import app.storage.AudioDirectory;
import app.storage.TempDirectory;
import app.progress.FileUtil2;

public class VideoCacheCleaner {
    /**
     * Resolved once, when the class loads, under the application's external cache dir, or under
     * its internal cache dir when the external one is null.
     */
    public static final String VIDEO_CACHE_DIR = HisenseApplication.getInstance().getExternalCacheDir() != null
            ? HisenseApplication.getInstance().getExternalCacheDir() + "/video-cache" : HisenseApplication.getInstance().getCacheDir() + "/video-cache";

    /**
     * Returns clearCaches' result, which is 0 unless PatchProxy supplies another number.
     */
    public static int clearAllCaches() {
        Object result = PatchProxy.apply(null, null, VideoCacheCleaner.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return clearCaches(true);
    }

    public static void clearInternalCaches() {
        // Calls through this method run one at a time on the byte.class monitor.
        synchronized (byte.class) {
            clearCaches(false);
        }
    }

    public static void clearCacheAsync() {
        if (PatchProxy.applyVoid(null, null, VideoCacheCleaner.class, "3")) {
            return;
        }
        Async.execute(() -> {
            clearInternalCaches();
        });
    }

    public static int clearCaches(boolean clearMusic) {
        if (PatchProxy.isSupport(VideoCacheCleaner.class)) {
            Object result = PatchProxy.applyOneRefs(clearMusic, null, VideoCacheCleaner.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        FileUtil2.deleteRecursively(new File(VIDEO_CACHE_DIR));
        if (clearMusic) {
            File musicRootDir = new File(MusicCacheFiles.getMusicRootDir());
            FileUtil2.deleteRecursively(musicRootDir);
        }

        AudioDirectory.Companion audioDirectory = AudioDirectory.Companion;
        FileUtil2.deleteRecursively(audioDirectory.getInstance().getDirectory());

        FileUtil2.deleteRecursively(TempDirectory.Companion.getInstance().getDirectory());

        // The audio directory is re-initialized only after it and the temp directory have been
        // deleted.
        audioDirectory.getInstance().initialize();

        // The cache size is recomputed last, so it reflects every deletion above.
        CacheSizeCalculateInitModule.calculateCacheSize();

        return 0;
    }
}
