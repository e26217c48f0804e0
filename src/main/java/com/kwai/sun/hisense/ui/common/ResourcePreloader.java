/*
 * Downloads resource files in the background to a local path and skips files whose MD5 already
 * matches. preloadResources handles only the font entry. preloadResource continues only in the
 * main process with a non-empty url and path, then hands the work to a cached thread pool.
 * downloadResource claims the URL in the shared cache map under the lock, and the listener
 * releases it, so a URL is not started again while its earlier download is still tracked.
 */
package com.kwai.sun.hisense.ui.common;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.common.LoadResourceInfo;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.util8.AppContextHolder;

import app.util4.ProcessUtil;

import app.progress.Md5Util;

import storage.CanvasSizeChangedEvent;

public class ResourcePreloader {
  public static final ResourcePreloader instance = new ResourcePreloader();

  // URLs whose download is in progress
  public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
  public final ReentrantLock lock = new ReentrantLock();

  public static ResourcePreloader getInstance() {
    return instance;
  }

  public void preloadResources(LoadResourceInfo loadResourceInfo) {
    if (PatchProxy.applyVoidOneRefs(loadResourceInfo, this, ResourcePreloader.class, "1")) {
      return;
    }
    if (loadResourceInfo == null) {
      return;
    }
    LoadResourceInfo.OneResource font = loadResourceInfo.font;
    if (font != null) {
      preloadResource(font, CanvasSizeChangedEvent.toLocalPath(font.url));
    }
  }

  public final void preloadResource(LoadResourceInfo.OneResource oneResource, String localPath) {
    if (PatchProxy.applyVoidTwoRefs(oneResource, localPath, this, ResourcePreloader.class, "2")) {
      return;
    }
    if (!ProcessUtil.isMainProcess(AppContextHolder.getAppContext())) {
      return;
    }
    if (TextUtils.isEmpty(oneResource.url) || TextUtils.isEmpty(localPath)) {
      return;
    }
    Async.getCacheThreadPoolExecutor().execute(() -> downloadResource(oneResource, localPath));
  }

  private void downloadResource(LoadResourceInfo.OneResource oneResource, String localPath) {
    // The check, cleanup and claim happen under one lock so two threads cannot both start the same
    // URL; the download itself starts after unlocking.
    lock.lock();
    try {
      // On ConcurrentHashMap, contains() tests values, not keys; it works here because each
      // entry's value equals its URL.
      if (cache.contains(oneResource.url)) {
        return;
      }
      File file = new File(localPath);
      String localMd5 = null;
      if (file.exists() && file.length() > 0) {
        localMd5 = Md5Util.fileMd5(file);
      }
      // A missing or empty file leaves localMd5 null, so it is downloaded; a match (ignoring case)
      // returns without claiming the URL.
      if (localMd5 != null && localMd5.equalsIgnoreCase(oneResource.md5)) {
        return;
      }
      // A stale file is deleted before downloading; when no file exists, the parent directory is
      // created so the downloader can write there.
      if (file.exists()) {
        file.delete();
      } else if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      cache.put(oneResource.url, oneResource.url);
    } finally {
      lock.unlock();
    }
    FileDownloader.getImpl()
      .create(oneResource.url)
      .setPath(localPath)
      .setAutoRetryTimes(3)
      .addHeader("Connection", "close")
      .setListener(new DownloadCleanupListener())
      .start();
  }

  /**
   * Removes the URL from the cache on completed, error and warn so a later preload can try it
   * again.
   */
  private class DownloadCleanupListener extends FileDownloadSampleListener {
    @Override
    public void completed(BaseDownloadTask task) {
      if (PatchProxy.applyVoidOneRefs(task, this, DownloadCleanupListener.class, "1")) {
        return;
      }
      super.completed(task);
      cache.remove(task.getUrl());
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
      if (PatchProxy.applyVoidTwoRefs(task, e, this, DownloadCleanupListener.class, "2")) {
        return;
      }
      super.error(task, e);
      cache.remove(task.getUrl());
    }

    @Override
    public void warn(BaseDownloadTask task) {
      if (PatchProxy.applyVoidOneRefs(task, this, DownloadCleanupListener.class, "3")) {
        return;
      }
      super.warn(task);
      cache.remove(task.getUrl());
    }
  }


}
