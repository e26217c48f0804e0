/*
 * Export download that writes cached media to a file through a hodor ExportMediaCacheTask. The
 * constructor fills the base fields with one URL and the caller's headers, marks the task
 * exclusive and calls addTask, which builds the task here in addTaskInternal; start must still be
 * called to submit it. The callback forwards status changes to handleTaskStatusChange and CDN
 * stats to handleCdnReport with resource type VIDEO_DOWNLOAD and a cache or network source.
 */
package com.kwai.video.wayne.extend.downloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.ExportMediaCacheTask;
import com.kwai.video.wayne.player.util.VodPlayerUtils;

import java.util.Map;

public class ExportVideoTask extends BaseDownloadTask {
  public static final String TAG = "ExportVideoTask";

  public ExportVideoTask(@NonNull String downloadUrl, Map<String, String> httpHeader, @Nullable String taskId, @NonNull String exportFilePath) {
    mTaskId = taskId;
    mUrlList.add(downloadUrl);
    mExportFilePath = exportFilePath;
    mDownloadUrl = downloadUrl;

    if (httpHeader != null) {
      mHeader.putAll(httpHeader);
    }

    // Must be set before addTask, since addTaskInternal applies it to the new task as QoS class 8.
    mIsExclusive = true;
    addTask();
  }

  @Override
  public void addTaskInternal(String url, String ip) {
    if (PatchProxy.applyVoidTwoRefs(url, ip, this, ExportVideoTask.class, "1")) {
      return;
    }
    if (!TextUtils.isEmpty(ip))  {
      // mHeader is shared across rebuilds, so the Host entry is overwritten for each new candidate
      // and an empty host leaves the previous one in place.
      mHeader.put("Host", ip);
    }
    String cacheKey = VodPlayerUtils.getCacheKey(url);
    mTask = new ExportMediaCacheTask(url, mHeader, cacheKey, mExportFilePath);
    // Applies the stored exclusive flag to the task just created.
    setExclusiveDownload(mIsExclusive);
    ((ExportMediaCacheTask)mTask).setExportMediaCacheTaskCallback(mExportMediaCacheTaskCallback);
  }

  /**
   * Field initializers run before the constructor body, so this callback already exists when the
   * constructor's addTask attaches it.
   */
  public ExportMediaCacheTask.ExportMediaCacheTaskCallback mExportMediaCacheTaskCallback = new ExportMediaCacheTask.ExportMediaCacheTaskCallback() {
    @Override
    public void onTaskStatusChanged(ExportMediaCacheTask.TaskInfo taskInfo) {
      if (PatchProxy.applyVoidOneRefs(taskInfo, this, getClass(), "1")) {
        return;
      }
      handleTaskStatusChange(taskInfo);
    }

    @Override
    public void onCdnReport(ExportMediaCacheTask.TaskInfo taskInfo) {
      if (PatchProxy.applyVoidOneRefs(taskInfo, this, getClass(), "2")) {
        return;
      }
      handleCdnReport(taskInfo, "VIDEO_DOWNLOAD", taskInfo.isLoadFromCache() ? BaseDownloadTask.LoadSource.CACHE : BaseDownloadTask.LoadSource.NETWORK);
    }
  };
}
