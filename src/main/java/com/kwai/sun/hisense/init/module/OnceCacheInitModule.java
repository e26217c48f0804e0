/*
 * Clears cache directories and the recorded-audio directory on the Async cache thread pool, so
 * onCreateApp does not wait for file deletion; this runs only when the process name is unknown.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.async.Async;

import app.storage.AudioDirectory;
import app.task3.CacheDirs;
import app.init.InitModule;

import java.io.File;

import kotlin.io.FilesKt;

public class OnceCacheInitModule extends InitModule {

    public static void clearAudioCache() {
        CacheDirs.clearCache();
        CacheDirs.clearOtherCache();

        // 删除录音缓存文件
        try {
            AudioDirectory.Companion companion = AudioDirectory.Companion;
            File direction = companion.getInstance().getDirectory();
            // Deletion needs an existing directory whose absolute path ends in audio, e.g.
            // /x/audio qualifies but /x/audio2 does not; the instance is then initialised again.
            if (direction.exists() && direction.isDirectory() && direction.getAbsolutePath().endsWith("audio")) {
                FilesKt.deleteRecursively(direction);
                new StringBuilder().append("delete dir:").append(direction.getAbsolutePath());
                companion.getInstance().initialize();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        if (InitModule.isProcessNameUnknown()) {
            Async.getCacheThreadPoolExecutor()
                    .execute(OnceCacheInitModule::clearAudioCache);
        }
    }
}
