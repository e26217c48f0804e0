/*
 * Provides a download directory nested under react_native inside the app cache directory, creating
 * both levels on first use. getDir reads a Kotlin Lazy, so createDir runs once and later calls
 * reuse the same File. Every method first asks PatchProxy for a replacement result and returns it
 * whenever it is not the PatchProxyResult class, skipping the normal body.
 */
package resource.download;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import org.apache.commons.io.FileUtils;

/**
 * 资源下载目录管理
 * 统一将缓存文件保存在 react_native 下
 */
public final class ResourceDirectories {
    public final static @NotNull String RESOURCE_DOWNLOAD_DIR = "/resourceDownload/";

    public static final @NotNull ResourceDirectories INSTANCE = new ResourceDirectories();

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getDir still run
     * createDir only once; if createDir throws, no value is stored and the next getDir tries
     * again.
     */
    public static final @NotNull Lazy lazyDir = LazyKt.lazy(
      () -> createDir()
    );

    public static final @NotNull File getDir() {
        Object result = PatchProxy.apply(null, null, ResourceDirectories.class, "1");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        return (File) lazyDir.getValue();
    }

    public static final File createDir() {
        Object result = PatchProxy.applyWithListener(null, null, ResourceDirectories.class, "3");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        ResourceDirectories instance = INSTANCE;

        // The parent is ensured before the child, so each level exists before anything is made
        // beneath it.
        File rootDir = instance.ensureDirectory(new File(AppContextHolder.getContext().getCacheDir(), "react_native"));
        File downloadDir = instance.ensureDirectory(new File(rootDir, "download"));
        PatchProxy.onMethodExit(ResourceDirectories.class, "3");
        return downloadDir;
    }

    public final File ensureDirectory(File file) {
        Object result = PatchProxy.applyOneRefs(file, this, ResourceDirectories.class, "2");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }

        // forceMkdir also creates missing parents; a path that already exists is returned as it
        // is.
        if(!file.exists()) {
            try {
                FileUtils.forceMkdir(file);
            } catch (IOException e) {
                // A failed create is rethrown as an unchecked exception, so callers never receive
                // a directory that does not exist.
                throw new RuntimeException(e);
            }
        }
        return file;
    }
}
