/*
 * Resolves the resource download directory as react_native/download under the app cache directory,
 * creating each level on first use. getDir reads a Kotlin lazy value whose initializer,
 * createDownloadDir, makes the parent before the child, so later calls reuse the same File without
 * touching the disk.
 */
package app.bundle;

import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.apache.commons.io.FileUtils;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc: Resource下载目录
 */
public final class ResourceDirs {

  @NotNull
  public static final String RESOURCE_DOWNLOAD_PATH = "/resourceDownload/";

  @NotNull
  public static final ResourceDirs INSTANCE = new ResourceDirs();

  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to getDir run
   * createDownloadDir once.
   */
  @NotNull
  public static final Lazy<File> dirLazy = LazyKt.lazy(() -> createDownloadDir());

  @NotNull
  public static final File getDir() {
    Object result = PatchProxy.apply(null, null, ResourceDirs.class, "1");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }
    return (File) dirLazy.getValue();
  }

  public static final File createDownloadDir() {
    Object result = PatchProxy.applyWithListener(null, null, ResourceDirs.class, "3");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }
    File dir = INSTANCE.ensureDir(new File(INSTANCE.ensureDir(new File(AppContextHolder.getContext().getCacheDir(), "react_native")), "download"));
    PatchProxy.onMethodExit(ResourceDirs.class, "3");
    return dir;
  }

  /**
   * Returns its argument after making sure the path exists; an existing path costs one exists
   * check and no directory creation.
   */
  public final File ensureDir(File file) {
    Object result = PatchProxy.applyOneRefs(file, this, ResourceDirs.class, "2");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }
    // A creation failure is rethrown as an unchecked exception, so callers never receive a
    // directory that does not exist.
    if (!file.exists()) {
      try {
        FileUtils.forceMkdir(file);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    return file;
  }
}
