/*
 * Downloads feed videos with FileDownloader into a "feed_video" cache directory and names each
 * file after the last URL segment. When a download completes, the file moves into the system
 * album. One lazily created instance shares a single listener across tasks and three concurrent
 * maps keyed by local path: task id, total bytes and bytes so far. Listener callbacks fill those
 * maps and post progress and status events on the EventBus; getProgress reads the maps, while
 * completion, pause, error, warn and cancel clear them. Because keys come from URLs, two URLs
 * ending in the same segment map to one path.
 */
package com.kwai.sun.hisense.ui.detail;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.imp.event.DownloadProgressEvent;
import com.kwai.sun.hisense.ui.imp.event.DownloadStatusChangedEvent;
import app.progress.FileUtil2;
import app.util6.StoragePaths;
import com.kwai.sun.hisense.util.util.AlbumNotifyHelper;
import app.util6.SystemAlbumPathUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.velbeno.utility.Log;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;

public class FeedVideoDownloader {
  /**
   * volatile so the double-checked locking in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile FeedVideoDownloader instance = null;
  /**
   * Created on the first startDownload by ensureListener and reused by every task.
   */
  private FileDownloadListener listener;

  /**
   * All three maps are keyed by the absolute target path from getDownloadPath, not by URL.
   */
  private final ConcurrentMap<String, Integer> taskIds = new ConcurrentHashMap<>(32);

  private final ConcurrentMap<String, Integer> totalSizes = new ConcurrentHashMap<>(32);
  private final ConcurrentMap<String, Integer> downloadedSizes = new ConcurrentHashMap<>(32);


  public static final FeedVideoDownloader getInstance() {
    if (instance == null) {
      synchronized (FeedVideoDownloader.class) {
        if (instance == null) {
          instance = new FeedVideoDownloader();
        }
      }
    }

    return instance;
  }

  private FeedVideoDownloader() {
    // Runs once, since the constructor only runs inside the guarded block of getInstance.
    FileDownloader.setup((Context) HisenseApplication.getInstance());
  }

  public void startDownload(String url) {
    com.kwai.logger.KwaiLog.log("FeedDownload_Dns", "real startDownload " + url);
    if (TextUtils.isEmpty(url) ) {
      return;
    }

    ensureListener();
    String path = getDownloadPath(url);
    // An empty path means the storage directory was unavailable, so no task is created.
    if (!TextUtils.isEmpty(path)) {
      BaseDownloadTask task = FileDownloader.getImpl().create(url)
          .setPath(path)
          .setListener(listener);
      // Stored before start so cancelDownload can find the id even before any progress arrives.
      taskIds.put(path, task.getId());
      task.start();
    }
  }

  /**
   * Example: a URL ending in "a/b/abc.mp4" gives "<feedDir>/abc.mp4". A URL without "/" uses the
   * whole string, because lastIndexOf returns -1. mkdir creates only the last directory level.
   */
  private String getDownloadPath(String url) {
    final String feedDir = StoragePaths.getDirPath("feed_video");
    if (!TextUtils.isEmpty(feedDir)) {
      File feedFile = new File(feedDir);
      if (!feedFile.exists()) {
        feedFile.mkdir();
      }
      String name = url.substring(url.lastIndexOf("/") + 1);
      File videoFile = new File(feedFile, name);
      return videoFile.getAbsolutePath();
    }
    return "";
  }

  private void ensureListener() {
    if (listener == null) {
      listener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          // Both pending and progress go to onProgress, so sizes are tracked from the first
          // callback.
          FeedVideoDownloader.this.onProgress(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes,
            int totalBytes) {
          FeedVideoDownloader.this.onProgress(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
          // Only an existing file is moved. The completion event and the clearing of tracking
          // entries happen either way; the event reports a failure when a moved file is missing
          // from the album.
          boolean saved = true;
          if ((new File(task.getPath())).exists()) {
            saved = finishDownload(task.getPath());
          }

          EventBus.getDefault().post(
              new DownloadStatusChangedEvent(task.getUrl(), saved ? 2 : 3));

          totalSizes.remove(task.getPath());
          downloadedSizes.remove(task.getPath());
          taskIds.remove(task.getPath());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          // Pause, error and warn are handled alike by onStopped: the partial file is deleted and
          // status 3 is posted.
          com.velbeno.utility.Log.i("FeedDownload_Dns", "paused->" + soFarBytes + ", " + totalBytes);
          FeedVideoDownloader.this.onStopped(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
          Log.e("FeedDownload_Dns", "error", e);
          FeedVideoDownloader.this.onStopped(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
          com.velbeno.utility.Log.d("FeedDownload_Dns", "warn");
          FeedVideoDownloader.this.onStopped(task);
        }
      };
    }
  }

  // Moves the finished video from the cache into the album and notifies the media store; returns
  // whether the album file exists
  private boolean finishDownload(String path) {
    // If the album already has a file with this name, only the media scan runs and the cache file
    // is left in place.
    String fileName = path.substring(path.lastIndexOf("/") + 1);
    File albumFile = SystemAlbumPathUtils.getAlbumFile(fileName);
    if (albumFile.exists()) {
      AlbumNotifyHelper.notifyMediaScanner(HisenseApplication.getInstance(), albumFile.getAbsolutePath());
    } else {
      File cacheFile = new File(path);
      try {
        // Copy then delete. If the copy throws, the cache file is kept, the partial album copy is
        // removed and no notification is sent.
        org.apache.commons.io.FileUtils.copyFile(cacheFile, albumFile);
        org.apache.commons.io.FileUtils.deleteQuietly(cacheFile);

        AlbumNotifyHelper.notifyMediaScanner(HisenseApplication.getInstance(), albumFile.getAbsolutePath());
      } catch (Exception e) {
        e.printStackTrace();
        if (cacheFile.exists()) {
          org.apache.commons.io.FileUtils.deleteQuietly(albumFile);
        }
      }
    }
    // True both after a successful copy and when the file was already in the album.
    return albumFile.exists();
  }

  /**
   * Each callback overwrites both sizes. The event carries only the URL, so listeners must call
   * getProgress for the numbers.
   */
  private void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    totalSizes.put(task.getPath(), totalBytes);
    downloadedSizes.put(task.getPath(), soFarBytes);
    EventBus.getDefault().post(new DownloadProgressEvent(task.getUrl()));
  }

  private void onStopped(BaseDownloadTask task) {
    String path = task.getPath();
    FileUtil2.deleteFile(path);
    EventBus.getDefault().post(
        new DownloadStatusChangedEvent(task.getUrl(), 3));
    // Clears the library's stored record for this task before the local tracking entries are
    // removed.
    FileDownloader.getImpl().clear(task.getId(), path);

    totalSizes.remove(path);
    downloadedSizes.remove(path);
    taskIds.remove(task.getPath());
  }

  public int getProgress(String url) {
    if (TextUtils.isEmpty(url)) {
      return 0;
    }

    // Example: total 200 and so far 50 gives round(5000/200) = 25. A missing or zero total gives
    // 0. A known total without a so-far entry leaves -1, which the final check turns into 0, so
    // the result is never negative.
    int progress = -1;
    String path = getDownloadPath(url);

    Integer totalSize = totalSizes.get(path);
    if (totalSize != null && totalSize > 0) {
      Integer sofar = downloadedSizes.get(path);
      if (sofar != null) {
        progress = Math.round(((float) sofar) * 100 / totalSize);
      }
    } else {
      progress = 0;
    }

    if (progress > 0) {
      return progress;
    } else {
      return 0;
    }
  }

  public void cancelDownload(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    String path = getDownloadPath(url);
    // The library task is cleared only when an id is tracked; the maps are cleared either way, and
    // no status event is posted.
    if (taskIds.containsKey(path)) {
      int taskId = taskIds.get(path);
      FileDownloader.getImpl().clear(taskId, path);
    }
    totalSizes.remove(path);
    downloadedSizes.remove(path);
    taskIds.remove(path);
  }
}
