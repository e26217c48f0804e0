/*
 * Downloads the files a MusicInfo needs (backing track, original vocal, lyric, encrypted MIDI, ASR
 * feature archive, dubbing video) into the local cache through FileDownloader, and reports each
 * batch's outcome as DownloadMusicInfoEvent posts on EventBus. Each start method sets the target
 * paths on the MusicInfo, creates a task only for files not yet on disk, and runs the tasks
 * together in a FileDownloadQueueSet. That queue's batch listener records per-path byte counts
 * and, when its counter calls onAllFinished, posts failure (status 3), cancel (status 4) or
 * success (status 2), or hands success to an external listener instead. Three concurrent maps
 * keyed by local file path (task id, total bytes, downloaded bytes) are shared by the listeners,
 * the progress queries and the cleanup methods. lastStartTime is overwritten by the start methods
 * and read by every post method, so overlapping batches measure their durations from the latest
 * start.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalmevik.component.ui.imp.download.IDownloadExternalListener;
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent;
import com.zalmevik.component.ui.imp.event.DownloadStatusChangedEvent;
import com.zalmevik.framework.common.model.feed.UrlManifest;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.incubation.audioengine.MultiStreamAudioMuxer;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;

import app.analytics.KanasReporter;
import app.util8.AppContextHolder;
import app.dubbing.DubbingReporter;
import download.DownloadFileUtils;
import app.progress.FileUtil2;
import app.music3.MusicCacheFiles;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util6.CollectionUtils2;
import app.util6.JsonUtils;

public class MusicDownloadManager {

  public static String TAG = "MusicDownloadManager";
  /**
   * Volatile so that the double-checked locking in getInstance never hands out a reference to a
   * half-constructed manager.
   */
  public static volatile MusicDownloadManager instance;
  /**
   * Wall-clock milliseconds of the most recent start call; each post method reports now minus this
   * value as the duration. startDownloadAsync does not reset it, so a remux's duration also covers
   * the download that came before it.
   */
  public long lastStartTime = 0;
  /**
   * Local target path to FileDownloader task id. Entries are written when a task is created and
   * replaced when an alternative-URL task takes over the same path. cancelDownload,
   * removeTaskRecord and the retry code read them to pause or clear the live task.
   */
  public final ConcurrentMap<String, Integer> taskIds = new ConcurrentHashMap<>(32);
  /**
   * Total bytes per target path, as reported by pending/progress callbacks; getFileProgress
   * divides downloadedSizes by this value and treats a missing or non-positive total as no
   * progress.
   */
  public final ConcurrentMap<String, Integer> totalSizes = new ConcurrentHashMap<>(32);
  /**
   * Bytes received so far per target path; written together with totalSizes and removed with it on
   * completion, cleanup or removeTaskRecord.
   */
  public final ConcurrentMap<String, Integer> downloadedSizes = new ConcurrentHashMap<>(32);

  /**
   * FileDownloader.setup runs on every construction; getInstance ensures that happens once for the
   * shared instance.
   */
  public MusicDownloadManager() {
    FileDownloader.setup(AppContextHolder.getAppContext());
  }

  public static final MusicDownloadManager getInstance() {
    // Whenever PatchProxy returns something other than PatchProxyResult.class, that value is
    // returned instead of running the method body; the same check opens most methods below.
    Object result = PatchProxy.apply(null, null, MusicDownloadManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (MusicDownloadManager) result;
    }
    // The unlocked check skips the monitor once the instance exists; the second check inside the
    // lock keeps two racing threads from each building a manager.
    if (instance == null) {
      synchronized (MusicDownloadManager.class) {
        if (instance == null) {
          instance = new MusicDownloadManager();
        }
      }
    }
    return instance;
  }


  /**
   * 当前只在 startLiveResource 中使用
   */
  private void startDownloadInBackground(MusicInfo musicInfoQuery,
      MusicInfo musicInfoFinalReturn) {
    // The second argument is ignored. The remux runs with notReallyStart false, so the success
    // event it posts reports a real start.
    startDownloadAsync(musicInfoQuery, false);
  }

  /**
   * Blocks the calling thread while muxing the backing track and original vocal into the mix-audio
   * path, so both paths must already be set on musicInfo. A non-negative result posts success; a
   * negative one posts failure with the code as text, e.g. -3 becomes errorCode "-3".
   */
  private void remuxAndFinish(MusicInfo musicInfo, boolean notReallyStart) {
    MultiStreamAudioMuxer muxer = new MultiStreamAudioMuxer();
    muxer.init(musicInfo.getBackingTrackPath(), musicInfo.getOriginalSingPath(),
        MusicCacheFiles.getMixAudioPath(musicInfo));
    int remuxResult = muxer.remuxSync();
    if (remuxResult >= 0) {
      postDownloadSucceeded(musicInfo, notReallyStart);
    } else {
      postDownloadFailed(musicInfo, "MultiStreamAudioMuxer failed", String.valueOf(remuxResult));
    }
  }


  /**
   * Remuxes backing track and original vocal on a background thread.
   */
  public final void startDownloadAsync(final MusicInfo musicInfo,
      final boolean notReallyStart) {
    if (PatchProxy.isSupport(MusicDownloadManager.class) && PatchProxy
        .applyVoidTwoRefs(musicInfo, Boolean.valueOf(notReallyStart), this,
            MusicDownloadManager.class, "5")) {
      return;
    }
    // The remux runs on the cached pool so the caller returns at once; its success or failure
    // event is therefore posted from a pool thread.
    Async.getCacheThreadPoolExecutor()
        .execute(() -> remuxAndFinish(musicInfo, notReallyStart));
  }

  public static void prepareMusicFile(MusicInfo musicInfo, ObservableEmitter<Boolean> emitter)
      throws Exception {
    // Moves the downloaded files into the directory for this music id. An exception here escapes
    // the create lambda, which Observable.create routes to onError and so to onPrepareError.
    MusicCacheUtils
        .moveToCache(musicInfo, MusicCacheFiles.getMusicDirById(musicInfo.getId()).getAbsolutePath());
    emitter.onNext(true);
    emitter.onComplete();
  }

  /**
   * Nothing follows a successful move; the subscription only needs an onNext consumer.
   */
  public static void onPrepared(Boolean result) throws Exception {

  }

  public static void onPrepareError(Throwable throwable) throws Exception {
    Log.e(TAG, "prepareMusicFile failed", throwable);
  }


  public final void postDownloadSucceeded(MusicInfo musicInfo, boolean notReallyStart) {
    if (PatchProxy.isSupport(MusicDownloadManager.class) && PatchProxy
        .applyVoidTwoRefs(musicInfo, Boolean.valueOf(notReallyStart), this,
            MusicDownloadManager.class, "15")) {
      return;
    }

    // Example: lastStartTime 10,000 and now 13,500 give a duration of 3,500 ms.
    long downloadDuration = System.currentTimeMillis() - lastStartTime;

    // 视频异步下载成功上报
    if (musicInfo.voiceActing != null && musicInfo.voiceActing.videoPath != null) {
      File videoFile = new File(musicInfo.voiceActing.videoPath);
      boolean exists = videoFile.exists();
      // The -1 branch is never reported, because the report below runs only when the file exists.
      // fileSize / 1000 uses integer division, so 2,500,999 bytes are reported as 2500.
      long fileSize = exists ? videoFile.length() : -1;
      if (exists) {
        DubbingReporter.INSTANCE.reportVideoDownload(
            "",
            musicInfo.getId(), "success", downloadDuration, fileSize / 1000, 0, "", "prepare");
      }
    }

    // notReallyStart is true when the caller found every file already on disk and queued nothing.
    DownloadStatusChangedEvent downloadStatusChangedEvent = new DownloadMusicInfoEvent(musicInfo, 2);
    downloadStatusChangedEvent.notReallyStart = notReallyStart;
    downloadStatusChangedEvent.duration = downloadDuration;
    EventBus.getDefault().post(downloadStatusChangedEvent);

    // The success event is posted before the files are moved, so subscribers may react while the
    // move is still running. Schedulers.single runs every prepare step one after another on one
    // thread, and results are delivered on the main thread.
    Observable.<Boolean>create(emitter -> MusicDownloadManager.prepareMusicFile(musicInfo, emitter))
        .subscribeOn(Schedulers.single()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(result -> onPrepared(result),
        throwable -> onPrepareError(throwable));

  }

  public final void postDownloadFailed(MusicInfo musicInfo, String message, String errorCode) {
    // Unlike postDownloadSucceeded, this calls the patch check without an isSupport guard.
    if (PatchProxy
        .applyVoidThreeRefs(musicInfo, message, errorCode, this, MusicDownloadManager.class, "16")) {
      return;
    }

    long downloadDuration = System.currentTimeMillis() - lastStartTime;

    // 视频异步下载失败上报
    if (musicInfo.voiceActing != null && musicInfo.voiceActing.videoPath != null) {
      File videoFile = new File(musicInfo.voiceActing.videoPath);
      // A video failure is reported only when the video file is absent; if the video arrived but
      // another file failed, no video report is sent.
      if (!videoFile.exists()) {
        DubbingReporter.INSTANCE.reportVideoDownload(
            "",
            musicInfo.getId(), "fail", downloadDuration, 0, -1, message != null ? message : "", "prepare");
      }
    }

    // Status 3 carries the message and error code. The batch counter passes its errorUrl in the
    // errorCode slot.
    DownloadStatusChangedEvent downloadStatusChangedEvent = new DownloadMusicInfoEvent(
        musicInfo, 3, message, errorCode);
    downloadStatusChangedEvent.duration = downloadDuration;
    EventBus.getDefault().post(downloadStatusChangedEvent);

  }

  public final void postDownloadCanceled(MusicInfo musicInfo) {
    if (PatchProxy
        .applyVoidOneRefs(musicInfo, this, MusicDownloadManager.class, "17")) {
      return;
    }
    long downloadDuration = System.currentTimeMillis() - lastStartTime;
    // Status 4 is posted without a notReallyStart flag; the only field set is the duration.
    DownloadStatusChangedEvent downloadStatusChangedEvent = new DownloadMusicInfoEvent(musicInfo, 4);
    downloadStatusChangedEvent.duration = downloadDuration;
    EventBus.getDefault().post(downloadStatusChangedEvent);
  }

  public final FileDownloadListener createLyricDownloadListener(ILyricDownloadListener listener) {
    Object result = PatchProxy.applyOneRefs(listener, this, MusicDownloadManager.class, "18");
    if (result != PatchProxyResult.class) {
      return (FileDownloadListener) result;
    }
    // A single-task listener for the lyric download that posts no EventBus events. pending records
    // sizes, completed leads to finishTask and listener.onSucceed, and paused or error lead to
    // notifyFailure. notifyFailure first tries another URL and only reports onFailed when none is
    // started.
    return new AlternativeUrlTaskUtils.AlternativeUrlDownloadListener() {

      @Override
      public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy
            .isSupport(getClass()) && PatchProxy
            .applyVoidThreeRefs(task, Integer.valueOf(soFarBytes), Integer.valueOf(totalBytes), this,
                getClass(), "1")) {
          return;
        }
        // No progress callback of this listener updates these maps, so they keep the pending
        // values until finishTask or cleanupTask removes them.
        totalSizes.put(task.getPath(), totalBytes);
        downloadedSizes.put(task.getPath(), soFarBytes);
      }

      @Override
      public void completed(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "2")) {
          return;
        }
        // The superclass handling runs before the map entries are dropped and the caller is told
        // of success.
        super.completed(task);
        finishTask(task);
      }

      @Override
      public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy
            .isSupport(getClass()) && PatchProxy
            .applyVoidThreeRefs(task, Integer.valueOf(soFarBytes), Integer.valueOf(totalBytes), this,
                getClass(), "3")) {
          return;
        }
        super.paused(task, soFarBytes, totalBytes);
        // A pause is handled like a download error with the message "paused", so it can also
        // trigger an alternative-URL retry.
        notifyFailure(task, "paused");
      }

      @Override
      public void error(BaseDownloadTask task, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(task, e, this, getClass(), "4")) {
          return;
        }
        super.error(task, e);
        // Message fallback: the exception's own message; if empty and the exception is a
        // KwaiNetErrorException, the inner exception's message; if still empty, e.toString(),
        // which names the exception class.
        String errorMessage = e.getMessage();
        if (TextUtils.isEmpty(errorMessage) && e instanceof KwaiNetErrorException) {
          errorMessage = ((KwaiNetErrorException) e).mInnerException.getMessage();
        }
        if (TextUtils.isEmpty(errorMessage)) {
          errorMessage = e.toString();
        }
        notifyFailure(task, errorMessage);
      }

      public final void notifyFailure(BaseDownloadTask task, String errorMessage) {
        if (PatchProxy.applyVoidTwoRefs(task, errorMessage, this, getClass(), "6")) {
          return;
        }
        // When a replacement task was started, nothing is deleted or reported; that task reuses
        // this listener, so its own outcome returns here later.
        if (retryAsAlternativeUrl(task, this)) {
          return;
        }

        // Deletes the partial file and the map entries before onFailed, so a later attempt starts
        // from an empty path.
        cleanupTask(task, errorMessage);
        listener.onFailed(task.getUrl(), errorMessage);
      }

      // download lyric success
      public final void finishTask(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "5")) {
          return;
        }

        // The downloaded file stays; only the bookkeeping for its path is dropped.
        totalSizes.remove(task.getPath());
        downloadedSizes.remove(task.getPath());
        taskIds.remove(task.getPath());
        listener.onSucceed();
      }

      public final boolean retryAsAlternativeUrl(BaseDownloadTask task,
          FileDownloadListener downloadListener) {
        // Returns true only when a replacement task was built and started, and false when
        // isAlternativeUrlTask reports no alternative.
        Object retryResult = PatchProxy
            .applyTwoRefs(task, downloadListener, this, getClass(), "7");
        if (retryResult != PatchProxyResult.class) {
          return (Boolean) retryResult;
        }
        boolean isAlternative = isAlternativeUrlTask(task);
        if (isAlternative) {
          BaseDownloadTask alternativeUrlTask = AlternativeUrlTaskUtils
              .createAlternativeTask(task);
          // The replacement task carries the same music-info tag, so any code that reads the tag
          // sees the same MusicInfo.
          Object musicInfo = task.getTag(R.id.tag_music_info);
          if (musicInfo != null) {
            alternativeUrlTask.setTag(R.id.tag_music_info, musicInfo);
          }

          Integer taskId = taskIds.get(task.getPath());
          if (taskId != null) {
            // The old task's record is cleared in FileDownloader by its stored id before the
            // replacement starts under the same path key.
            FileDownloader.getImpl().clear(taskId, task.getPath());
          }
          // The path key is kept and only the id changes, so cancelDownload and removeTaskRecord
          // reach the replacement task.
          taskIds.put(task.getPath(), alternativeUrlTask.getId());
          alternativeUrlTask.setListener(downloadListener);
          alternativeUrlTask.start();
          return true;
        }
        return isAlternative;
      }
    };
  }

  public final FileDownloadListener createBatchDownloadListener(
      List<BaseDownloadTask> downloadTasks,
      IDownloadExternalListener downloadExternalListener) {
    Object result = PatchProxy
        .applyTwoRefs(downloadTasks, downloadExternalListener, this,
            MusicDownloadManager.class, "19");
    if (result != PatchProxyResult.class) {
      return (FileDownloadListener) result;
    }
    // One listener instance serves every task in the queue set, and the counter attached below
    // combines their outcomes into one event per batch.
    BatchFileDownloadListener batchFileDownloadListener = new BatchFileDownloadListener() {
      @Override
      public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy
            .isSupport(getClass()) && PatchProxy
            .applyVoidThreeRefs(task, Integer.valueOf(soFarBytes), Integer.valueOf(totalBytes), this,
                getClass(), "1")) {
          return;
        }
        // Each pending and progress callback posts a progress event with the task's MusicInfo tag;
        // a task without that tag posts an event with a null MusicInfo.
        totalSizes.put(task.getPath(), totalBytes);
        downloadedSizes.put(task.getPath(), soFarBytes);
        EventBus
            .getDefault()
            .post(new DownloadMusicInfoProgressEvent((MusicInfo) task
                .getTag(R.id.tag_music_info)));
      }

      @Override
      public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy
            .isSupport(getClass()) && PatchProxy
            .applyVoidThreeRefs(task, Integer.valueOf(soFarBytes), Integer.valueOf(totalBytes), this,
                getClass(), "2")) {
          return;
        }
        totalSizes.put(task.getPath(), totalBytes);
        downloadedSizes.put(task.getPath(), soFarBytes);
        EventBus
            .getDefault()
            .post(new DownloadMusicInfoProgressEvent((MusicInfo) task
                .getTag(R.id.tag_music_info)));
      }

      @Override
      public void completed(BaseDownloadTask task) {
        if (PatchProxy
            .applyVoidOneRefs(task, this, getClass(), "3")) {
          return;
        }
        // A completion whose file is missing is turned into an error, and only if the listener has
        // not recorded one yet, so a batch reports at most one extra error; either way this task
        // is never treated as finished.
        if (!new File(task.getPath()).exists()) {
          if (!hasError()) {
            error(task, new Throwable("downloaded file not exist"));
          }
          return;
        }

        // Unzipping and completion run on the cached pool, off the downloader's callback.
        Async.getCacheThreadPoolExecutor()
            .execute(() -> finishDownload(task));

      }

      @Override
      public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy
            .isSupport(getClass()) && PatchProxy
            .applyVoidThreeRefs(task, Integer.valueOf(soFarBytes), Integer.valueOf(totalBytes), this,
                getClass(), "4")) {
          return;
        }
        super.paused(task, soFarBytes, totalBytes);
        // Deletes the partial file and its map entries after the superclass has handled the pause.
        cleanupTask(task, "paused");
      }

      @Override
      public void onTaskError(BaseDownloadTask task, Throwable e) {
        if (PatchProxy
            .applyVoidTwoRefs(task, e, this, getClass(), "5")) {
          return;
        }
        super.onTaskError(task, e);
        // Same message fallback as the lyric listener: own message, then the inner message of a
        // KwaiNetErrorException, then toString().
        String errorMessage = e.getMessage();
        if (TextUtils.isEmpty(errorMessage) && e instanceof KwaiNetErrorException) {
          errorMessage = ((KwaiNetErrorException) e).mInnerException.getMessage();
        }
        if (TextUtils.isEmpty(errorMessage)) {
          errorMessage = e.toString();
        }

        // The partial file and its records are removed before the error is reported to analytics.
        cleanupTask(task, errorMessage);

        // Reporting is wrapped so that any exception in building or sending the stat does not
        // escape the error callback.
        try {
          HashMap<String, String> params = new HashMap<>();
          params.put("reason", errorMessage);
          params.put("url", task.getUrl());

          // For a KwaiNetErrorException the stack trace of the wrapped inner exception is
          // reported, not that of the wrapper.
          if (e instanceof KwaiNetErrorException) {
            params.put("error_detail",
                Log.getStackTraceString(((KwaiNetErrorException) e).mInnerException));
          } else {
            params.put("error_detail", Log.getStackTraceString(e));
          }

          KanasReporter
              .reportCustomStatWithMap("DOWNLOAD_REAL_ERROR_DETAIL", params, false);

        } catch (Exception e1) {
          // ignore
        }

      }

      private void finishDownload(BaseDownloadTask task) {
        // unzip file
        String unzipPath = (String) task.getTag();
        // Extraction needs a non-empty directory that differs from the download path and a path
        // ending in ".zip"; the archive is deleted after a successful unzip.
        if (!TextUtils.isEmpty(unzipPath) && !unzipPath.equals(task.getPath()) && task.getPath()
            .endsWith(".zip")) {
          try {
            DownloadFileUtils.unzip(new File(task.getPath()), unzipPath);
          } catch (Exception e) {
            // An unzip failure becomes a task error and returns before super.completed, so the
            // batch cannot count this task as a success.
            error(task, e);
            return;
          }
          FileUtil2.deleteFile(task.getPath());
        }
        totalSizes.remove(task.getPath());
        downloadedSizes.remove(task.getPath());
        taskIds.remove(task.getPath());
        // super.completed runs last, after the map entries are gone, so progress queries no longer
        // find this path.
        super.completed(task);
      }

      @Override
      public void onBuildAlternativeUrlTask(
          BaseDownloadTask oldTask, BaseDownloadTask newTask) {
        // Runs when the batch switches a task to an alternative URL. It keeps the music-info tag
        // and moves the path's recorded id to the new task, as retryAsAlternativeUrl does for
        // lyrics.
        if (PatchProxy.applyVoidTwoRefs(oldTask, newTask,
            this, getClass(), "6")) {
          return;
        }
        super.onBuildAlternativeUrlTask(oldTask, newTask);
        Object musicInfo = oldTask.getTag(R.id.tag_music_info);
        if (musicInfo != null) {
          newTask.setTag(R.id.tag_music_info, musicInfo);
        }
        Integer taskId = taskIds.get(oldTask.getPath());
        if (taskId != null) {
          FileDownloader.getImpl().clear(taskId, oldTask.getPath());
        }
        taskIds.put(oldTask.getPath(), newTask.getId());
      }
    };
    // The counter is given the number of distinct task URLs, so tasks that share a URL count once;
    // for example, three tasks with two shared URLs give 2.
    Set<String> urls = new HashSet<>();
    for (BaseDownloadTask task : downloadTasks) {
      urls.add(task.getUrl());
    }
    batchFileDownloadListener.setCounter(new BatchDownloadCounter(urls.size()) {
      @Override
      public void onAllFinished(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "1")) {
          return;
        }
        // The outcome comes from the task that ended the batch; without a MusicInfo tag no event
        // is posted. Failure takes precedence over pause, and pause over success.
        MusicInfo musicInfo = (MusicInfo) task.getTag(R.id.tag_music_info);
        if (musicInfo != null) {
          if (hasFailed) {
            postDownloadFailed(musicInfo, errorMessage, errorUrl);
          } else if (paused) {
            postDownloadCanceled(musicInfo);
          } else {
            // An external listener receives success in place of the success event;
            // startLiveResource uses this to remux before announcing success.
            if (downloadExternalListener == null) {
              postDownloadSucceeded(musicInfo, false);
            } else {
              downloadExternalListener.onSucceed(musicInfo);
            }
          }
        }
      }
    });
    return batchFileDownloadListener;
  }

  public boolean startLiveDownload(MusicInfo musicInfo, boolean notReallyStart) {
    if (PatchProxy.isSupport(MusicDownloadManager.class)) {
      Object result = PatchProxy
          .applyTwoRefs(musicInfo, Boolean.valueOf(notReallyStart), this,
              MusicDownloadManager.class, "11");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    // notReallyStart is passed as needOkeResource, so true downloads only the original vocal and
    // skips the backing track and MIDI.
    return startLiveResourceDownload(musicInfo, notReallyStart);
  }

  public boolean startDuetDownload(MusicInfo musicInfo, String feedUrl) {
    Object result = PatchProxy
        .applyTwoRefs(musicInfo, feedUrl, this, MusicDownloadManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Set before the null check, so even a rejected call moves the duration baseline.
    lastStartTime = System.currentTimeMillis();
    if (musicInfo == null) {
      return false;
    }
    List<String> urls;
    BaseDownloadTask downloadTask;
    List<BaseDownloadTask> tasks = new ArrayList<>();

    // Both feed paths are set from feedUrl, but only the first one is checked and downloaded here.
    musicInfo.setDuetFeedPath(MusicCacheFiles.getM4aPath(feedUrl));
    musicInfo.setDuetFeedFillPath(MusicCacheFiles.getFillM4aPath(feedUrl));
    if (TextUtils.isEmpty(musicInfo.getDuetFeedPath()) || !new File(musicInfo.getDuetFeedPath())
        .exists()) {
      urls = new ArrayList<>();
      urls.add(feedUrl);
      downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getDuetFeedPath());
      tasks.add(downloadTask);
    }

    // MIDI uses the mid resource when it has any URL and falls back to mel only when mid has none;
    // at most one MIDI task is queued.
    urls = collectUrls(musicInfo.getCryptMidMidiUrl(), musicInfo.getCryptMidMidiUrlList());
    if (!urls.isEmpty()) {
      musicInfo.setCryptMidMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
          urls.get(0), true));
      if (!new File(musicInfo.getCryptMidMidiPath()).exists()) {
        downloadTask = createDownloadTask(musicInfo, urls,
            musicInfo.getCryptMidMidiPath());
        tasks.add(downloadTask);
      }
    } else {
      urls = collectUrls(musicInfo.getCryptMelMidiUrl(), musicInfo.getCryptMelMidiUrlList());
      if (!urls.isEmpty()) {
        musicInfo.setCryptMelMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
            urls.get(0), true));
        if (!new File(musicInfo.getCryptMelMidiPath()).exists()) {
          downloadTask = createDownloadTask(musicInfo, urls,
              musicInfo.getCryptMelMidiPath());
          tasks.add(downloadTask);
        }
      }
    }

    // 自动评测
    UrlManifest asrFeatureManifest = musicInfo.asrFeatureManifest;
    if (asrFeatureManifest == null) {
      urls = new ArrayList<>();
    } else {
      urls = asrFeatureManifest.urls;
    }
    // The ASR flag reflects whether the manifest lists any URL, whether or not a task follows.
    AsrRouter.INSTANCE.setHasLocalLanguageModel(urls != null && !urls.isEmpty());
    if (urls != null && !urls.isEmpty()) {
      musicInfo.setAsrSourcePath(
          MusicCacheFiles.getMusicDir(musicInfo).getAbsolutePath());
      // No existence check is made here; createAsrFeatureTask deletes any archive already at its
      // target, so the ASR feature is fetched on every call that has a manifest.
      downloadTask = createAsrFeatureTask(musicInfo, musicInfo.asrFeatureManifest,
          musicInfo.getAsrSourcePath());
      tasks.add(downloadTask);
    }
    // Nothing to fetch: success is posted at once with notReallyStart true and no queue is built.
    if (tasks.isEmpty()) {
      postDownloadSucceeded(musicInfo, true);
      return true;
    }
    FileDownloadQueueSet set = new FileDownloadQueueSet(
        createBatchDownloadListener(tasks, null));
    set.downloadTogether(tasks);
    // Set before start() so every task in the set runs with zero automatic retries; other attempts
    // come only from alternative URLs.
    set.setAutoRetryTimes(0);
    set.start();
    return true;
  }

  public boolean startLyricDownload(@NonNull MusicInfo musicInfo,
      ILyricDownloadListener listener) {
    Object result = PatchProxy
        .applyTwoRefs(musicInfo, listener, this, MusicDownloadManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The path comes from pickFirstUrl, which takes the list's first entry when the list is
    // non-empty and the single URL otherwise; this matches urls.get(0) below.
    musicInfo.setLyricPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
        pickFirstUrl(musicInfo.getLyricUrl(), musicInfo.getLyricUrlList()), true));
    if (!new File(musicInfo.getLyricPath()).exists()) {
      List<String> urls = collectUrls(musicInfo.getLyricUrl(), musicInfo.getLyricUrlList());
      if (urls.isEmpty()) {
        // With no URL the listener is failed at once with the music id and name, and true is still
        // returned.
        listener.onFailed("",
            "url is null, musicId:" + musicInfo.getId() + "  name:" + musicInfo
                .getName());
        return true;
      }

      BaseDownloadTask task = createDownloadTask(musicInfo, urls, musicInfo.getLyricPath());
      task.setListener(createLyricDownloadListener(listener));
      task.start();
      return true;
    }
    // False means the lyric file already exists and the listener is never called; true means a
    // callback has been made or will be.
    return false;
  }

  public boolean startDownload(MusicInfo musicInfo) {
    Object result = PatchProxy
        .applyOneRefs(musicInfo, this, MusicDownloadManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Same as startDownloadResources without the lyric.
    return startDownloadResources(musicInfo, false);
  }

  /**
   * Queues, in this order: lyric (only with needLrc), backing track, one MIDI, ASR feature,
   * original vocal and dubbing video. Missing backing-track, original-vocal or lyric URLs post a
   * failure and return false. True means a batch was queued or every file was already present.
   */
  public boolean startDownloadResources(MusicInfo musicInfo, boolean needLrc) {
    if (PatchProxy.isSupport(MusicDownloadManager.class)) {
      Object result = PatchProxy
          .applyTwoRefs(musicInfo, Boolean.valueOf(needLrc), this,
              MusicDownloadManager.class, "7");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    lastStartTime = System.currentTimeMillis();
    if (musicInfo == null) {
      return false;
    }
    List<String> urls;
    BaseDownloadTask downloadTask;
    List<BaseDownloadTask> tasks = new ArrayList<>();

    if (needLrc) {
      urls = collectUrls(musicInfo.getLyricUrl(), musicInfo.getLyricUrlList());
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "download_lyrics" + JsonUtils.toJson(urls));
      // With needLrc, a missing lyric URL fails the whole request before anything else is queued.
      if (urls.isEmpty()) {
        postDownloadFailed(musicInfo, "lyric url is empty", "");
        return false;
      }
      musicInfo.setLyricPath(MusicCacheFiles
          .getCacheFilePath(musicInfo.getId(), urls.get(0), true));
      if (!new File(musicInfo.getLyricPath()).exists()) {
        downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getLyricPath());
        tasks.add(downloadTask);
      }
    }

    urls = collectUrls(musicInfo.getBackingTrackUrl(),
        musicInfo.getBackingTrackUrlList());
    KtvPrepareLogHelper.INSTANCE
        .logD("startDownloadResource", "download_bgm_m4a" + JsonUtils.toJson(urls));
    if (!urls.isEmpty()) {
      musicInfo.setBackingTrackPath(
          MusicCacheFiles.getCacheFilePath(musicInfo.getId(), urls.get(0), true));
      if (!new File(musicInfo.getBackingTrackPath()).exists()) {
        downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getBackingTrackPath());
        tasks.add(downloadTask);
      }

      // 加密的midi资源
      urls = collectUrls(musicInfo.getCryptMidMidiUrl(), musicInfo.getCryptMidMidiUrlList());
      if (!urls.isEmpty()) {
        musicInfo.setCryptMidMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
            urls.get(0), true));
        if (!new File(musicInfo.getCryptMidMidiPath()).exists()) {
          downloadTask = createDownloadTask(musicInfo, urls,
              musicInfo.getCryptMidMidiPath());
          tasks.add(downloadTask);
        }
      } else {
        urls = collectUrls(musicInfo.getCryptMelMidiUrl(), musicInfo.getCryptMelMidiUrlList());
        if (!urls.isEmpty()) {
          musicInfo.setCryptMelMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
              urls.get(0), true));
          if (!new File(musicInfo.getCryptMelMidiPath()).exists()) {
            downloadTask = createDownloadTask(musicInfo, urls,
                musicInfo.getCryptMelMidiPath());
            tasks.add(downloadTask);
          }
        }
      }

      // 自动评测
      UrlManifest asrFeatureManifest = musicInfo.asrFeatureManifest;
      if (asrFeatureManifest == null) {
        urls = new ArrayList<>();
      } else {
        urls = asrFeatureManifest.urls;
      }

      AsrRouter.INSTANCE.setHasLocalLanguageModel(urls != null && !urls.isEmpty());
      // Checks for a "data" entry directly inside the music's cache directory.
      File file = new File(MusicCacheFiles.getMusicDir(musicInfo).getAbsolutePath() + "/data");
      // When the offline-prepare switch is on and that data entry exists, the directory becomes
      // the ASR source without a download; otherwise the manifest archive is queued.
      if (SwitchConfigManagerImpl.getInstance().getBoolean("offlineSingPrepareExp", false)
          && file.exists()) {
        musicInfo.setAsrSourcePath(
            MusicCacheFiles.getMusicDir(musicInfo).getAbsolutePath());
      } else if (urls != null && !urls.isEmpty()) {
        musicInfo.setAsrSourcePath(
            MusicCacheFiles.getMusicDir(musicInfo).getAbsolutePath());
        downloadTask = createAsrFeatureTask(musicInfo, musicInfo.asrFeatureManifest,
            musicInfo.getAsrSourcePath());
        tasks.add(downloadTask);
      }

      urls = collectUrls(musicInfo.getOriginalSingUrl(), musicInfo.getOriginalSingUrlList());
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "download_or_m4a" + JsonUtils.toJson(urls));
      if (!urls.isEmpty()) {
        musicInfo.setOriginalSingPath(
            MusicCacheFiles.getCacheFilePath(musicInfo.getId(), urls.get(0), true));
        if (!new File(musicInfo.getOriginalSingPath()).exists()) {
          downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getOriginalSingPath());
          tasks.add(downloadTask);
        }
      } else {
        // Tasks created so far have not been started, so a missing original-vocal URL leaves
        // nothing downloading.
        postDownloadFailed(musicInfo, "startDownloadResource origin url is empty", "");
        return false;
      }

      // Download voice acting video if available
      if (musicInfo.voiceActing != null && musicInfo.voiceActing.videoUrlList != null) {
        List<String> videoUrls = musicInfo.voiceActing.videoUrlList;
        if (videoUrls.isEmpty()) {
          postDownloadFailed(musicInfo, "startDownloadResource voice acting video url is empty", "");
          return false;
        }
        String baseVideoPath = MusicCacheFiles.getCacheFilePath(musicInfo.getId(), videoUrls.get(0), true);
        // The video path is the cache path of the first video URL with ".mp3" replaced, e.g.
        // "x/abc.mp3" becomes "x/abc_va.mp4"; a path without ".mp3" stays unchanged.
        musicInfo.voiceActing.videoPath = baseVideoPath.replace(".mp3", "_va.mp4");
        File videoFile = new File(musicInfo.voiceActing.videoPath);
        boolean videoExists = videoFile.exists();
        if (!videoExists) {
          // The start report is sent only when a video download is actually queued.
          DubbingReporter.INSTANCE.reportVideoDownload("", musicInfo.getId(), "start", 0, 0, 0, "", "prepare");
          downloadTask = createDownloadTask(musicInfo, new ArrayList<>(videoUrls), musicInfo.voiceActing.videoPath);
          tasks.add(downloadTask);
        }
      }

      // Nothing to fetch: success with notReallyStart true.
      if (tasks.isEmpty()) {
        postDownloadSucceeded(musicInfo, true);
        return true;
      }
      FileDownloadQueueSet set = new FileDownloadQueueSet(
          createBatchDownloadListener(tasks, null));
      set.downloadTogether(tasks);
      set.setAutoRetryTimes(0);
      set.start();
      return true;
    }
    // Reached only when the backing track has no URL at all.
    postDownloadFailed(musicInfo, "startDownloadResource bgm url is empty", "");
    return false;
  }

  public boolean startLiveResource(@NonNull MusicInfo musicInfo) {
    Object result = PatchProxy
        .applyOneRefs(musicInfo, this, MusicDownloadManager.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    lastStartTime = System.currentTimeMillis();
    List<BaseDownloadTask> tasks = new ArrayList<>();
    List<String> urls;
    BaseDownloadTask downloadTask;
    // An existing mix file ends the call with false, without posting any event.
    if (new File(MusicCacheFiles.getMixAudioPath(musicInfo)).exists()) {
      return false;
    }
    // Needs both the backing track and the original vocal, since the remux merges them; either
    // missing URL posts a failure yet still returns true.
    urls = collectUrls(musicInfo.getBackingTrackUrl(), musicInfo.getBackingTrackUrlList());
    if (!urls.isEmpty()) {
      musicInfo.setBackingTrackPath(
          MusicCacheFiles.getCacheFilePath(musicInfo.getId(), urls.get(0), true));
      if (!new File(musicInfo.getBackingTrackPath()).exists()) {
        downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getBackingTrackPath());
        tasks.add(downloadTask);
      }
      urls = collectUrls(musicInfo.getOriginalSingUrl(), musicInfo.getOriginalSingUrlList());
      if (!urls.isEmpty()) {
        musicInfo.setOriginalSingPath(
            MusicCacheFiles.getCacheFilePath(musicInfo.getId(), urls.get(0), true));
        if (!new File(musicInfo.getOriginalSingPath()).exists()) {
          downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getOriginalSingPath());
          tasks.add(downloadTask);
        }

        // Both files are already local, so the remux starts at once with notReallyStart true.
        if (tasks.size() == 0) {
          startDownloadAsync(musicInfo, true);
          return true;
        }

        FileDownloadQueueSet set = new FileDownloadQueueSet(
            createBatchDownloadListener(tasks, info -> {
              MusicDownloadManager.this.startDownloadInBackground(musicInfo, info);
            }));
        set.downloadTogether(tasks);
        set.setAutoRetryTimes(0);
        set.start();
        return true;
      }
      postDownloadFailed(musicInfo, "startLiveResource origin url is empty", "");
      return true;
    }
    postDownloadFailed(musicInfo, "startLiveResource bgm url is empty", "");
    return true;
  }

  public boolean startLiveResourceDownload(@NonNull MusicInfo musicInfo,
      boolean needOkeResource) {
    if (PatchProxy
        .isSupport(MusicDownloadManager.class)) {
      Object result = PatchProxy
          .applyTwoRefs(musicInfo, Boolean.valueOf(needOkeResource), this,
              MusicDownloadManager.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    lastStartTime = System.currentTimeMillis();
    List<String> urls;
    BaseDownloadTask downloadTask;
    List<BaseDownloadTask> tasks = new ArrayList<>();
    // needOkeResource true skips the backing track and MIDI; the original vocal is always
    // required.
    if (!needOkeResource) {
      urls = collectUrls(musicInfo.getBackingTrackUrl(), musicInfo.getBackingTrackUrlList());
      if (!urls.isEmpty()) {
        musicInfo.setBackingTrackPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
            urls.get(0), true));
        if (!new File(musicInfo.getBackingTrackPath()).exists()) {
          downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getBackingTrackPath());
          tasks.add(downloadTask);
        }

        // 加密的midi资源
        urls = collectUrls(musicInfo.getCryptMidMidiUrl(), musicInfo.getCryptMidMidiUrlList());
        if (!urls.isEmpty()) {
          musicInfo.setCryptMidMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
              urls.get(0), true));
          if (!new File(musicInfo.getCryptMidMidiPath()).exists()) {
            downloadTask = createDownloadTask(musicInfo, urls,
                musicInfo.getCryptMidMidiPath());
            tasks.add(downloadTask);
          }
        } else {
          urls = collectUrls(musicInfo.getCryptMelMidiUrl(), musicInfo.getCryptMelMidiUrlList());
          if (!urls.isEmpty()) {
            musicInfo.setCryptMelMidiPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
                urls.get(0), true));
            if (!new File(musicInfo.getCryptMelMidiPath()).exists()) {
              downloadTask = createDownloadTask(musicInfo, urls,
                  musicInfo.getCryptMelMidiPath());
              tasks.add(downloadTask);
            }
          }
        }

      } else {
        postDownloadFailed(musicInfo, "startLiveResource bgm url is empty", "");
        return true;
      }
    }
    urls = collectUrls(musicInfo.getOriginalSingUrl(), musicInfo.getOriginalSingUrlList());
    if (!urls.isEmpty()) {
      musicInfo.setOriginalSingPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(),
          urls.get(0), true));
      if (!new File(musicInfo.getOriginalSingPath()).exists()) {
        downloadTask = createDownloadTask(musicInfo, urls, musicInfo.getOriginalSingPath());
        tasks.add(downloadTask);
      }
      // Returns false after posting success when nothing needed downloading, unlike
      // startLiveResource, which returns true in the same case.
      if (tasks.size() == 0) {
        postDownloadSucceeded(musicInfo, true);
        return false;
      }
      FileDownloadQueueSet set = new FileDownloadQueueSet(
          createBatchDownloadListener(tasks, null));
      set.downloadTogether(tasks);
      set.setAutoRetryTimes(0);
      set.start();
      return true;
    }
    // Failure still returns true, so callers cannot use the result to tell failure from a queued
    // batch.
    postDownloadFailed(musicInfo, "startLiveResource origin url is empty", "");
    return true;
  }


  public final BaseDownloadTask createDownloadTask(MusicInfo musicInfo, List<String> urls, String path) {
    Object result = PatchProxy
        .applyThreeRefs(musicInfo, urls, path, this, MusicDownloadManager.class, "12");
    if (result != PatchProxyResult.class) {
      return (BaseDownloadTask) result;
    }
    // The task receives every URL, so alternative URLs can be tried later; it is created but not
    // started, so the caller decides when to run it.
    BaseDownloadTask task = AlternativeUrlTaskUtils.createTask(urls)
        .setPath(path).addHeader("Connection", "close");
    // The id is recorded under the path before start, so cancelDownload can already find this
    // task.
    taskIds.put(path, task.getId());
    // Batch and lyric listeners read this tag to know which MusicInfo an event belongs to.
    task.setTag(R.id.tag_music_info, musicInfo);
    return task;
  }

  public final BaseDownloadTask createAsrFeatureTask(MusicInfo musicInfo, UrlManifest urlManifest,
      String path) {
    Object result = PatchProxy
        .applyThreeRefs(musicInfo, urlManifest, path, this, MusicDownloadManager.class, "14");
    if (result != PatchProxyResult.class) {
      return (BaseDownloadTask) result;
    }
    // The archive is downloaded to the cache path of the first manifest URL, and the given path,
    // the unzip directory, is stored as the plain tag for finishDownload; manifest.urls must be
    // non-empty, which both callers check.
    String urlPath = MusicCacheFiles
        .getCacheFilePath(musicInfo.getId(), urlManifest.urls.get(0), true);
    File destFile = new File(urlPath);
    // Any earlier archive at that path is deleted, so a stale file never counts as present.
    if (destFile.exists()) {
      destFile.delete();
    }
    BaseDownloadTask task = AlternativeUrlTaskUtils
        .createTask(collectUrls(urlManifest.uri, urlManifest.urls))
        .setTag(path).setPath(urlPath).addHeader("Connection", "close");
    // Recorded under the archive path, not the unzip directory.
    taskIds.put(urlPath, task.getId());
    task.setTag(R.id.tag_music_info, musicInfo);
    return task;
  }

  /**
   * Pauses the running downloads of this music (the files under its cache folder); cancelAll
   * pauses every download of the downloader. The batch listener then posts the cancellation.
   */
  public void cancelDownload(MusicInfo musicInfo, boolean cancelAll) {
    if (cancelAll) {
      FileDownloader.getImpl().pauseAll();
      return;
    }
    // The trailing separator keeps a directory like ".../12" from matching tasks under ".../123/".
    String musicDir = MusicCacheFiles.getMusicDir(musicInfo).getAbsolutePath() + File.separator;
    for (Map.Entry<String, Integer> entry : taskIds.entrySet()) {
      if (entry.getKey().startsWith(musicDir)) {
        FileDownloader.getImpl().pause(entry.getValue());
      }
    }
  }

  public final void removeTaskRecord(String musicId, String url) {
    if (PatchProxy.applyVoidTwoRefs(musicId, url, this, MusicDownloadManager.class, "27")) {
      return;
    }

    // Builds the path with false as the last argument, unlike the download paths, and drops the
    // FileDownloader record and map entries for it; the file itself is not deleted.
    String mp3Path = MusicCacheFiles.getCacheFilePath(musicId, url, false);
    Integer taskId = taskIds.get(mp3Path);
    if (taskId != null) {
      FileDownloader.getImpl().clear(taskId, mp3Path);
    }
    totalSizes.remove(mp3Path);
    downloadedSizes.remove(mp3Path);
    taskIds.remove(mp3Path);
  }

  public final void cleanupTask(BaseDownloadTask task, String reason) {
    if (PatchProxy.applyVoidTwoRefs(task, reason, this, MusicDownloadManager.class, "20")) {
      return;
    }
    // The file at the task's path is deleted before its records are dropped, so a partial download
    // is not taken for a finished one.
    FileUtil2.deleteFile(task.getPath());
    totalSizes.remove(task.getPath());
    downloadedSizes.remove(task.getPath());
    taskIds.remove(task.getPath());
  }

  // 下载失败时移除任务记录
  public void onDownloadFailed(MusicInfo musicInfo, boolean needLrc) {

    if (PatchProxy.isSupport(MusicDownloadManager.class) && PatchProxy
        .applyVoidTwoRefs(musicInfo, Boolean.valueOf(needLrc), this, MusicDownloadManager.class,
            "26")) {
      return;
    }
    KtvPrepareLogHelper.INSTANCE.logD("startDownloadResource", "downloadFailed");
    // A null MusicInfo returns after logging, with nothing cleared.
    if (musicInfo == null) {
      return;
    }

    // Only the single-URL fields are consulted here, not the URL lists the start methods prefer.
    if (!TextUtils.isEmpty(musicInfo.getBackingTrackUrl())) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "downloadFailed getBackingTrackUrl empty");
      removeTaskRecord(musicInfo.getId(), musicInfo.getBackingTrackUrl());
    }

    UrlManifest asrFeatureManifest = musicInfo.asrFeatureManifest;
    List<String> urls = null;
    if (asrFeatureManifest != null) {
      urls = asrFeatureManifest.urls;
    }

    // The ASR record is looked up by the first manifest URL, the same URL createAsrFeatureTask
    // uses for its archive path.
    if (!CollectionUtils2.isEmpty(urls)
        && !TextUtils.isEmpty(urls.get(0))) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "delete asr task");
      removeTaskRecord(musicInfo.getId(), urls.get(0));
    }

    if (!TextUtils.isEmpty(musicInfo.getOriginalSingUrl())) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "downloadFailed getOriginalSingUrl empty");
      removeTaskRecord(musicInfo.getId(), musicInfo.getOriginalSingUrl());
    }
    if (needLrc && !TextUtils.isEmpty(musicInfo.getLyricUrl())) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "downloadFailed getLyricUrl empty");
      removeTaskRecord(musicInfo.getId(), musicInfo.getLyricUrl());
    }

    // One MIDI record is cleared, mid taking precedence over mel, as in the start methods.
    if (!TextUtils.isEmpty(musicInfo.getCryptMidMidiUrl())) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "downloadFailed getCryptMidMidiUrl empty");
      removeTaskRecord(musicInfo.getId(), musicInfo.getCryptMidMidiUrl());
    } else if (!TextUtils.isEmpty(musicInfo.getCryptMelMidiUrl())) {
      KtvPrepareLogHelper.INSTANCE
          .logD("startDownloadResource", "downloadFailed getCryptMelMidiUrl empty");
      removeTaskRecord(musicInfo.getId(), musicInfo.getCryptMelMidiUrl());
    }
  }


  /**
   * [0, 1]
   */
  public final float getUrlProgress(String musicId, String url) {
    Object result = PatchProxy
        .applyTwoRefs(musicId, url, this, MusicDownloadManager.class, "22");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // A file already in the cache counts as complete without looking at the size maps.
    if (MusicCacheFiles.isCacheFileExists(musicId, url)) {
      return 1.0F;
    }

    float ret = 0.0F;

    // find the task
    ret += getFileProgress(musicId, url);
    return ret;
  }

  /**
   * [0, 1]
   */
  public final float getFileProgress(String musicId, String url) {
    Object result = PatchProxy
        .applyTwoRefs(musicId, url, this, MusicDownloadManager.class, "24");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    // An empty URL means nothing to download, so it counts as complete.
    if (TextUtils.isEmpty(url)) {
      return 1.0F;
    }

    String mp3Path = MusicCacheFiles.getCacheFilePath(musicId, url, false);
    Integer totalSize = totalSizes.get(mp3Path);
    Integer downloadedSize;
    float ret = 0.0F;
    // Example: 1,048,576 of 4,194,304 bytes gives 0.25. No entry, or a total of zero or less,
    // gives 0 and avoids dividing by zero.
    if (totalSize != null && totalSize > 0) {
      downloadedSize = downloadedSizes.get(mp3Path);
      if (downloadedSize != null) {
        ret = downloadedSize.floatValue() / (float) totalSize;
      }
    }
    return ret;
  }

  public final String pickFirstUrl(String url, List<String> urls) {
    Object result = PatchProxy
        .applyTwoRefs(url, urls, this, MusicDownloadManager.class, "29");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The list wins whenever it has an entry; otherwise the single URL is returned as it is, even
    // if null or empty.
    if (urls != null && urls.size() > 0) {
      return urls.get(0);
    } else {
      return url;
    }
  }

  public List<String> collectUrls(String url, List<String> urls) {
    Object result = PatchProxy
        .applyTwoRefs(url, urls, this, MusicDownloadManager.class, "30");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    // Returns a new list each time: a non-empty list replaces the single URL entirely. For
    // example, "a" with ["b","c"] gives [b, c]; "a" with an empty list gives [a]; both empty give
    // [].
    List<String> list = new ArrayList<>();
    if (urls != null && urls.size() > 0) {
      list.addAll(urls);
    } else if (!TextUtils.isEmpty(url)) {
      list.add(url);
    }
    return list;
  }


  /**
   * Averages the progress of the backing track, original vocal, lyric and one MIDI file, each
   * counted only when its single URL is set; the ASR archive and video are not included. Example:
   * 1.0, 0.5 and 1.0 with no MIDI give 2.5 / 3, about 0.83.
   */
  public float getTotalDownloadPercent(MusicInfo musicInfo) {
    Object result = PatchProxy
        .applyOneRefs(musicInfo, this, MusicDownloadManager.class, "21");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    if (musicInfo == null) {
      return 0.0F;
    }
    int count = 0;
    float percent = 0f;
    // 伴奏
    if (!TextUtils.isEmpty(musicInfo.getBackingTrackUrl())) {
      count++;
      float backingTrackProgress = getUrlProgress(musicInfo.getId(),
          musicInfo.getBackingTrackUrl());
      // A negative value clears this music's task records through onDownloadFailed and returns 0
      // at once, without looking at the remaining files.
      if (backingTrackProgress < 0) {
        KtvPrepareLogHelper.INSTANCE.logD("getTotalDownloadPercent", "getBackingTrackUrl");
        onDownloadFailed(musicInfo, false);
        return 0.0F;
      }
      percent += backingTrackProgress;
    }
    // 原唱
    if (!TextUtils.isEmpty(musicInfo.getOriginalSingUrl())) {
      count++;
      float originalSingProgress = getUrlProgress(musicInfo.getId(),
          musicInfo.getOriginalSingUrl());
      if (originalSingProgress < 0) {
        KtvPrepareLogHelper.INSTANCE.logD("getTotalDownloadPercent", "getOriginalSingUrl");
        onDownloadFailed(musicInfo, false);
        return 0.0F;
      }
      percent += originalSingProgress;
    }
    // 歌词
    if (!TextUtils.isEmpty(musicInfo.getLyricUrl())) {
      count++;
      float lyricProgress = getUrlProgress(musicInfo.getId(),
          musicInfo.getLyricUrl());
      if (lyricProgress < 0) {
        KtvPrepareLogHelper.INSTANCE.logD("getTotalDownloadPercent", "getLyricUrl");
        onDownloadFailed(musicInfo, false);
        return 0.0F;
      }
      percent += lyricProgress;
    }
    // 加密的midi资源，midi部分资源
    if (!TextUtils.isEmpty(musicInfo.getCryptMidMidiUrl())) {
      count += 1;
      float cryptMidMidiUrlProgress = getUrlProgress(musicInfo.getId(),
          musicInfo.getCryptMidMidiUrl());
      if (cryptMidMidiUrlProgress < 0) {
        KtvPrepareLogHelper.INSTANCE.logD("getTotalDownloadPercent", "getCryptMidMidiUrl");
        onDownloadFailed(musicInfo, false);
        return 0.0F;
      }
      percent += cryptMidMidiUrlProgress;
    } else if (!TextUtils.isEmpty(musicInfo.getCryptMelMidiUrl())) {
      count += 1;
      float cryptMelMidiUrlProgress = getUrlProgress(musicInfo.getId(),
          musicInfo.getCryptMelMidiUrl());
      if (cryptMelMidiUrlProgress < 0) {
        KtvPrepareLogHelper.INSTANCE.logD("getTotalDownloadPercent", "getCryptMelMidiUrl");
        onDownloadFailed(musicInfo, false);
        return 0.0F;
      }
      percent += cryptMelMidiUrlProgress;
    }

    // No URL is set, so 0 is returned instead of dividing by zero.
    if (count == 0) {
      return 0.0F;
    }
    return percent / count;
  }


  /**
   * Points the MIDI path at the cached file when it exists and blanks it when it does not, so
   * callers can test for an empty path; with no URL the path is left untouched.
   */
  public void resolveCryptMidMidiPath(MusicInfo musicInfo) {
    if (PatchProxy
        .applyVoidOneRefs(musicInfo, this, MusicDownloadManager.class, "8")) {
      return;
    }
    if (musicInfo == null) {
      return;
    }
    List<String> cryptMidMidiUrls = collectUrls(musicInfo.getCryptMidMidiUrl(),
        musicInfo.getCryptMidMidiUrlList());
    if (!cryptMidMidiUrls.isEmpty()) {
      musicInfo.setCryptMidMidiPath(
          MusicCacheFiles.getCacheFilePath(musicInfo.getId(), cryptMidMidiUrls.get(0),
              true));
      if (!new File(musicInfo.getCryptMidMidiPath()).exists()) {
        musicInfo.setCryptMidMidiPath("");
      }
    }
  }

  /**
   * Same resolution as for the mid MIDI file, applied to the mel MIDI path.
   */
  public void resolveCryptMelMidiPath(MusicInfo musicInfo) {
    if (PatchProxy
        .applyVoidOneRefs(musicInfo, this, MusicDownloadManager.class, "10")) {
      return;
    }
    if (musicInfo == null) {
      return;
    }
    List<String> cryptMelMidiUrls = collectUrls(musicInfo.getCryptMelMidiUrl(),
        musicInfo.getCryptMelMidiUrlList());
    if (!cryptMelMidiUrls.isEmpty()) {
      musicInfo.setCryptMelMidiPath(
          MusicCacheFiles.getCacheFilePath(musicInfo.getId(), cryptMelMidiUrls.get(0),
              true));
      if (!new File(musicInfo.getCryptMelMidiPath()).exists()) {
        musicInfo.setCryptMelMidiPath("");
      }
    }
  }


}
