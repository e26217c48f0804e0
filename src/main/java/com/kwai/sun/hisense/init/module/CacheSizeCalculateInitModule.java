/*
 * Once an activity is ready, posts a background task that adds up the sizes of the video cache,
 * music root, audio and temp directories into the static cacheSize. getCacheSizeMb turns that byte
 * count into megabytes, cut to two decimals.
 */
package com.kwai.sun.hisense.init.module;

import app.misc.VideoCacheCleaner;

import android.app.Activity;

import com.kwai.robust.PatchProxy;

import app.storage.AudioDirectory;

import app.storage.TempDirectory;

import java.io.File;

import app.init.InitModule;

import app.music3.MusicCacheFiles;

import filesize.FileSizeUtil;

public class CacheSizeCalculateInitModule extends InitModule {

    /**
     * A byte count that stays 0 until the first calculation finishes. It is written by the task
     * posted through postBackground.
     */
    public static long cacheSize;

    @Override
    public void onActivityReady(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, CacheSizeCalculateInitModule.class,
                "1")) {
            return;
        }
        postBackground(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(),
                        "1")) {
                    return;
                }
                // Runs on the posted task and goes through its own patch check before calculating.
                CacheSizeCalculateInitModule.this.runCacheSizeCalculation();
            }
        });
    }

    public final void runCacheSizeCalculation() {
        if (PatchProxy.applyVoid(null, this, CacheSizeCalculateInitModule.class,
                "2")) {
            return;
        }
        CacheSizeCalculateInitModule.calculateCacheSize();
    }

    public static float getCacheSizeMb() {
        // Cuts off rather than rounds to two decimals. For example, 1,000,000 bytes is 0.9537 MB,
        // times 100 is 95.37, the cast to int gives 95, and the result is 0.95.
        return ((int) (cacheSize / (1024f * 1024f) * 100)) / 100f;
    }

    public static void calculateCacheSize() {
        if (PatchProxy.applyVoid(null, null, CacheSizeCalculateInitModule.class,
                "3")) {
            return;
        }
        // Replaces the previous total on each run; the result is never added to the old value.
        cacheSize = FileSizeUtil
                .calcTotalSize(new File(VideoCacheCleaner.VIDEO_CACHE_DIR),
                        new File(MusicCacheFiles.getMusicRootDir()),
                        AudioDirectory.Companion.getInstance().getDirectory(),
                        TempDirectory.Companion.getInstance().getDirectory());
    }
}
