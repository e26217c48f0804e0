/*
 * Manages a .cache_once directory in two places: the path FileUtils2.getCacheSubPath builds and
 * the path FileUtils2.getExternalFilesPath builds. Each place has a getter that creates the
 * directory when it is absent, and a clear method that deletes everything inside it. The clear
 * methods walk the disk and are annotated to run off the main thread.
 */
package app.task3;

import androidx.annotation.WorkerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import display.FileUtils2;
import kotlin.io.FilesKt;

public class CacheDirs {
    public static final String cacheDirName = ".cache_once";

    /**
     * 删除缓存目录【耗时，子线程运行】
     */
    @WorkerThread
    public static void clearCache() {
        // If the PatchProxy hook reports that it handled the call, the method returns without
        // touching the disk.
        if (PatchProxy.applyVoid(null, null, CacheDirs.class, "1")) {
            return;
        }
        final File file = new File(FileUtils2.getCacheSubPath(cacheDirName));
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory, so null and empty
            // both skip deletion. Only the children are deleted recursively; the directory itself
            // stays, so the getter can return it again.
            if (files != null && files.length > 0) {
                for (File f : files) {
                    FilesKt.deleteRecursively(f);
                }
            }
        }
    }

    public static File getCacheDir() {
        Object ret = PatchProxy.apply(null,
                null, CacheDirs.class, "2");
        if (ret != PatchProxyResult.class) {
            return (File) ret;
        }
        File  file = new File(FileUtils2.getCacheSubPath(cacheDirName));
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned File may not exist if creation
            // failed.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 【耗时，子线程运行】删除外部存储空间的缓存文件
     */
    @WorkerThread
    public static void clearOtherCache() {
        if (PatchProxy.applyVoid(null, null, CacheDirs.class, "3")) {
            return;
        }
        final File file = new File(FileUtils2.getExternalFilesPath(cacheDirName));
        if (file.exists()) {
            File[] files = file.listFiles();
            // Same child-only deletion as clearCache, applied to the external-files copy of the
            // directory.
            if (files != null && files.length > 0) {
                for (File f : files) {
                    FilesKt.deleteRecursively(f);
                }
            }
        }
    }

    public static File getOtherCacheDir() {
        Object ret = PatchProxy.apply(null,
                null, CacheDirs.class, "4");
        if (ret != PatchProxyResult.class) {
            return (File) ret;
        }
        File  file = new File(FileUtils2.getExternalFilesPath(cacheDirName));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
