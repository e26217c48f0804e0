/*
 * Shared base for downloads backed by a hodor IHodorTask. Subclasses create the task in
 * addTaskInternal; addTask first expands each URL in mUrlList into DNS-resolved candidates held by
 * mUrlSwitcher, so it must run before start, pause, resume or cancel have a task to act on. Task
 * status callbacks arrive in handleTaskStatusChange, which turns them into DownloadListener events
 * and, on a failed state, moves to the next candidate and rebuilds the task until the retry budget
 * runs out. mRetryCount is shared between that retry path and the rank field sent by
 * handleCdnReport.
 */
package com.kwai.video.wayne.extend.downloader;

import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.hodor.BaseTaskInfo;
import com.kwai.video.hodor.IHodorTask;
import com.kwai.video.hodor.ResourceDownloadTask;
import com.kwai.video.wayne.extend.httpdns.DnsResolvedUrl;
import com.kwai.video.wayne.extend.httpdns.Switcher;
import com.kwai.video.wayne.player.WayneContext;
import com.kwai.video.wayne.player.logreport.LogReport;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDownloadTask {

  /**
   * Values returned by getStatus, mapped from the raw mTaskState.
   */
  public @interface DownloadStatus {
    int invalid = 0;
    int progress = 1;
    int completed = 2;
    int error = 3;
    int paused = 4;
  }

  public @interface LoadSource {
    String NETWORK = "NETWORK";
    String CACHE = "CACHE";
    String UNKNOWN = "UNKNOWN";
  }

  /**
   * Incremented on every swtichToNext call, including calls that return null, and reported as the
   * rank of a CDN report.
   */
  public AtomicInteger mRetryCount = new AtomicInteger(0);
  public String mDownloadUrl;
  public String mExportFilePath;
  public Switcher<DnsResolvedUrl> mUrlSwitcher = new Switcher<>();
  public List<String> mUrlList = new ArrayList<>();
  /**
   * Starts at -1, which getStatus maps to invalid like any value other than 0, 1, 3 or 4.
   */
  public int mTaskState = -1;
  public Random mLogReportRandom = new Random();
  public String mTaskId;
  public String mBizType;
  public Map<String, String> mHeader = new LinkedHashMap<>();
  public int mProgressCallbackIntervalMs = 200;
  /**
   * Chooses the QoS class applied in setExclusiveDownload; subclasses set it before building the
   * task so the new task gets it.
   */
  public boolean mIsExclusive = false;
  public DownloadListener mDownloadListener;
  public IHodorTask mTask;
  /**
   * Flipped once so onStart fires only for the first status callback, even after the task is
   * rebuilt on retry.
   */
  public AtomicBoolean mIsTaskStarted = new AtomicBoolean(false);

  public abstract void addTaskInternal(String url, String ip);

  public void addTask() {
    if (PatchProxy.applyVoid(null, this, BaseDownloadTask.class, "8")) {
      return;
    }
    // Host of the original URL is the fallback when resolution throws or yields no candidates.
    String host = NetworkUtils.getHost(mDownloadUrl);
    try {
      for (String cdnUrl : mUrlList) {
        // one candidate per resolved IP, then the original url as fallback
        List<ResolvedIP> ipList = DownloaderUtils.resolveHostForNewResolver(NetworkUtils.getHost(cdnUrl));
        for (ResolvedIP item : ipList) {
          // The candidate URL replaces the hostname with the resolved IP while keeping the
          // hostname separately, so it can be sent as a Host header; for example, a URL on host H
          // resolved to address A becomes the same URL on A with host H.
          DnsResolvedUrl dru = new DnsResolvedUrl(item.mHost, cdnUrl, cdnUrl.replace(item.mHost, item.mIP), null);
          mUrlSwitcher.mElements.add(dru);
        }
        DnsResolvedUrl dru = new DnsResolvedUrl(NetworkUtils.getHost(cdnUrl), cdnUrl, cdnUrl, null);
        mUrlSwitcher.mElements.add(dru);
      }

      // The switcher's current element becomes the first URL tried, overriding mDownloadUrl.
      if (mUrlSwitcher.size() > 0) {
        DnsResolvedUrl dru = mUrlSwitcher.getCurrent();
        if (dru != null) {
          host = dru.mHost;
          mDownloadUrl = dru.mUrl;
        }
      }
    } catch (Exception e) {
      // On an exception the switcher keeps whatever candidates were added before it, and the task
      // is still built with the current URL and host.
      DebugLog.e("", "addTask, getHost failed, exception:" + e.getMessage());
    }

    // The hostname is passed in the parameter named ip.
    addTaskInternal(mDownloadUrl, host);
  }

  public void start() {
    if (PatchProxy.applyVoid(null, this, BaseDownloadTask.class, "1")) {
      return;
    }

    if (mTask != null) {
      mTask.submit();
    }
  }

  public void cancel() {
    if (PatchProxy.applyVoid(null, this, BaseDownloadTask.class, "2")) {
      return;
    }

    if (mTask != null) {
      mTask.cancel();
    }
  }

  public void pause() {
    if (PatchProxy.applyVoid(null, this, BaseDownloadTask.class, "3")) {
      return;
    }

    if (mTask != null) {
      mTask.pause();
    }
  }

  public void resume() {
    if (PatchProxy.applyVoid(null, this, BaseDownloadTask.class, "4")) {
      return;
    }

    if (mTask != null) {
      mTask.resume();
    }
  }

  public void setBizType(String bizType) {
    if (PatchProxy.applyVoidOneRefs(bizType, this, BaseDownloadTask.class, "5")) {
      return;
    }

    mBizType = bizType;
    if (mTask != null) {
      mTask.setBizType(bizType);
    }
  }

  public void setExclusiveDownload(boolean isExclusive) {
    if (PatchProxy.isSupport(BaseDownloadTask.class) && PatchProxy.applyVoidOneRefs(isExclusive, this,
            BaseDownloadTask.class, "6")) {
      return;
    }

    // Exclusive downloads get QoS class 8; otherwise FileDownloadTask gets 0 and every other task
    // type gets 1. With no task yet, only the flag is stored.
    mIsExclusive = isExclusive;
    if (mTask != null) {
      if (isExclusive) {
        mTask.setTaskQosClass(8);
      } else {
        if (mTask instanceof FileDownloadTask) {
          mTask.setTaskQosClass(0);
        } else {
          mTask.setTaskQosClass(1);
        }
      }
    }
  }

  public String getCurrentUrl() {
    Object result = PatchProxy.apply(null, this, BaseDownloadTask.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // Returns the candidate's original hostname URL rather than its IP-rewritten form, so callers
    // see the URL they supplied.
    if (mUrlSwitcher.getCurrent() != null && mUrlSwitcher.getCurrent().mOriginalUrl != null) {
      return mUrlSwitcher.getCurrent().mOriginalUrl;
    }
    return mDownloadUrl;
  }

  public DnsResolvedUrl swtichToNext() {
    Object result = PatchProxy.apply(null, this, BaseDownloadTask.class, "9");
    if (result != PatchProxyResult.class) {
      return (DnsResolvedUrl) result;
    }
    DnsResolvedUrl dru = null;
    // getAndAdd returns the old count, so with the default maximum of 3 the counts 0 through 3
    // each switch and the fifth call returns null; an empty switcher returns null at once.
    if (mRetryCount.getAndAdd(1) <= DownloaderConfig.getInstance().getMaxRetryCount() && mUrlSwitcher.size() > 0) {
      mUrlSwitcher.moveToNext();
      dru = mUrlSwitcher.getCurrent();
    }
    return dru;
  }

  public void handleTaskStatusChange(BaseTaskInfo taskInfo) {
    if (PatchProxy.applyVoidOneRefs(taskInfo, this, BaseDownloadTask.class, "10")) {
      return;
    }
    DownloadListener listener = mDownloadListener;
    long currentPosition = taskInfo.getProgressBytes();
    long totalSize = taskInfo.getTotalBytes();
    // taskInfo is read before this check, so a null taskInfo throws even when no listener is set.
    if (listener == null) {
      return;
    }

    if (mIsTaskStarted.compareAndSet(false, true)) {
      listener.onStart(this, totalSize);
    }

    // State 2 is reported as a cancel; state 3 first tries the next candidate and reports failure
    // only when none is left.
    if (taskInfo.getTaskState() == 2) {
      listener.onCancel(this, mDownloadUrl);
    } else if (taskInfo.getTaskState() == 3) {
      DnsResolvedUrl dru = swtichToNext();
      if (dru != null) {
        // Builds a new task for the next candidate through the subclass.
        addTaskInternal(dru.mUrl, dru.mHost);
      } else {
        listener.onFailed(this, mDownloadUrl, taskInfo.getStopReason(), taskInfo.getErrorCode(),
                taskInfo.getCdnStatJson());
      }
    } else if (taskInfo.isComplete()) {
      // An explicit export path wins; otherwise a ResourceDownloadTask reports its cache file
      // path, and any other task passes null.
      String filePath = mExportFilePath;
      if (filePath == null) {
        if (mTask instanceof ResourceDownloadTask) {
          filePath = ((ResourceDownloadTask.TaskInfo)taskInfo).getCacheFilePath();
        }
      }
      listener.onCompleted(this, filePath, mDownloadUrl);
    } else {
      listener.onProgress(this, currentPosition, totalSize);
    }
  }

  public void handleCdnReport(BaseTaskInfo taskInfo, String resourceType, String loadSource) {
    if (PatchProxy.applyVoidThreeRefs(taskInfo, resourceType, loadSource, this, BaseDownloadTask.class, "11")) {
      return;
    }
    // nextFloat lies in [0, 1), so a ratio of 1.0 reports every event and 0.25 reports about one
    // in four.
    float logRatio = mLogReportRandom.nextFloat();
    if (logRatio > DownloaderConfig.getInstance().getLogReportRation()) {
      return;
    }
    if (taskInfo != null && taskInfo.getCdnStatJson() != null) {
      JSONObject reportJson = new JSONObject();
      try {
        reportJson.put("qos", taskInfo.getCdnStatJson());
      } catch (JSONException e1) {
        e1.printStackTrace();
      }

      JSONObject statsJson = new JSONObject();
      try {
        statsJson.put("resource_type", resourceType);
        statsJson.put("rank", mRetryCount.get());
        statsJson.put("resource_id", mTaskId);
        statsJson.put("load_source", loadSource);
        statsJson.put("ratio", DownloaderConfig.getInstance().getLogReportRation());
        // The stats object is nested as a JSON string, not as an object.
        reportJson.put("stats", statsJson.toString());
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
      // Sent only when taskInfo and its CDN stats are present.
      LogReport.get().getLogger().logEvent(WayneContext.app.name(), "VP_CDN_RESOURCE", reportJson.toString(), true);
    }
  }

  public byte getStatus() {
    switch (mTaskState) {
      case 0:
        return DownloadStatus.progress;
      case 1:
        return DownloadStatus.completed;
      case 3:
        return DownloadStatus.error;
      case 4:
        return DownloadStatus.paused;
      default:
        return DownloadStatus.invalid;
    }
  }

  public void setDownloadListener(DownloadListener downloadListener) {
    this.mDownloadListener = downloadListener;
  }
}
