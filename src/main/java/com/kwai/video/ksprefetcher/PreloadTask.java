/*
 * Holds one prefetch job: its model, status, retry count, cache key and handles to the player,
 * offline cache task and Hodor task that do the download. The constructor picks the preload mode.
 * Mode 1 is used unless the configured mode passes a support probe. getPreloadDataSize then
 * resolves a byte count lazily from the model and caches it until changeStatus(1) clears it.
 * compareTo orders a task queue by status bucket first and model priority second. cancel() tears
 * down all three download handles, and only in mode 1 reports onPreloadStop from the player's
 * asynchronous release callback.
 */
package com.kwai.video.ksprefetcher;

import android.text.TextUtils;

import com.kwai.cache.AcCallBackInfo;
import com.kwai.cache.OfflineCacheVodTask;
import com.kwai.hodor.Hodor;
import com.kwai.hodor.IHodorTask;
import com.kwai.player.OnPlayerReleaseListener;
import com.kwai.player.qos.KwaiPlayerResultQos;
import com.kwai.video.ksprefetcher.model.BasePrefetcherModel;
import com.kwai.video.ksprefetcher.model.MultiRatePrefetcherModel;
import com.kwai.video.ksprefetcher.model.NormalPrefetcherModel;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IKwaiMediaPlayer;

class PreloadTask implements Comparable<PreloadTask> {

  /**
   * Sort buckets for compareTo; the lower value sorts first, so unfinished tasks (2) come before
   * finished ones (4), and unknown statuses (0) come before both.
   */
  public final static int STATUS_UNFINISH_PRIORITY = 2;
  public final static int STATUS_FINISH_PRIORITY = 4;

  private BasePrefetcherModel prefetcherModel;

  private int cancelReason;

  private String playUrl;
  private IKwaiMediaPlayer player;

  private OfflineCacheVodTask offlineTask;
  private IHodorTask hodorTask;

  /**
   * Held weakly and only assigned in mode 1, so for modes 2 and 3 the release callback never
   * reports onPreloadStop.
   */
  private WeakReference<KSPrefetcherListener> ksPrefetcherListenerRf;
  //播放记录,在player释放回调中用于上报
  private AcCallBackInfo playDownloadInfo;
  private String cacheKey;
  private int retryCount = 0;
  private long preloadMs;
  private int status;
  @KSPrefetcherConstant.PRELOAD_MODE
  private final int preloadMode;

  // 预加载的数据大小，-1 表示尚未计算
  private long preloadDataSize = -1;
  // 是否强制使用预加载数据大小
  private boolean forceUseDataSize = false;
  private int conCurrentLimit;

  public static final String TAG = "KSPrefetcher";



  public PreloadTask(BasePrefetcherModel prefetcherModel, int status,
      KSPrefetcherConfig ksPrefetcherConfig, KSPrefetcherListener prefetcherListener) {
    this.prefetcherModel = prefetcherModel;
    this.status = status;
    // Config mode 3 always forces data-size use, even when the forceUseDataSize flag is off.
    forceUseDataSize =
        ksPrefetcherConfig.forceUseDataSize || ksPrefetcherConfig.prefetchMode == 3;
    // Any config mode other than 1 must pass a QUERY_SUPPORT probe returning >0, or the task falls
    // back to 1. For example, a normal model with size -1 and no forcing probes -1 and drops to
    // mode 1. A probe result of 0 is treated the same way.
    if (ksPrefetcherConfig.prefetchMode == 1) {
      preloadMode = 1;
    } else {
      //能解析出有效值才使用高级模式，否则降级到模式1
      preloadMode = getPreloadDataSize(null, QUERY_SUPPORT) > 0 ? ksPrefetcherConfig.prefetchMode : 1;
    }
    if (preloadMode == 1) {
      ksPrefetcherListenerRf = new WeakReference<>(prefetcherListener);
    }
  }

  /**
   * Caches only positive results, so a 0 or -1 is recomputed on every call. Mode 2 looks up by
   * playUrl and mode 3 by cacheKey, so those must be set before calling. In mode 1 the field stays
   * -1.
   */
  public long getPreloadDataSize() {
    if (preloadDataSize > 0) {
      return preloadDataSize;
    }
    if (preloadMode == 2) {
      preloadDataSize = getPreloadDataSize(playUrl, QUERY_URL);
    } else if (preloadMode == 3) {
      preloadDataSize = getPreloadDataSize(cacheKey, QUERY_CACHE_KEY);
    }
    return preloadDataSize;
  }

  /**
   * 查询multiRate中与url或cacheKey对应资源的预加载数据大小
   *
   * @return dataSize
   */
  private long getPreloadDataSize(String url, @QUERY_MODE int queryMode) {
    // Normal 默认不关注具体的码率清晰度信息
    if (prefetcherModel instanceof NormalPrefetcherModel) {
      // Normal models ignore url and queryMode, so the support probe and both lookups all return
      // the model's own size, or 800KB when that is not positive and forcing is on.
      long result =
          ((NormalPrefetcherModel) prefetcherModel).getPreloadDataSize();
      if (result <= 0 && forceUseDataSize) {
        result = 800 * 1024; // 默认800KB
      }
      return result;
    }
    // multiRate 场景重点处理
    if (prefetcherModel instanceof MultiRatePrefetcherModel) {
      // An empty url is accepted only for the support probe; an empty lookup returns -1 without
      // parsing.
      if (TextUtils.isEmpty(url) && queryMode != QUERY_SUPPORT) {
        return -1;
      }
      if (forceUseDataSize && queryMode == QUERY_SUPPORT) {
        return 1; // 返回一个大于0的值 标识支持
      }
      MultiRatePrefetcherModel prefetcherModel = (MultiRatePrefetcherModel) this.prefetcherModel;
      String dataSource = prefetcherModel.getDataSource();
      try {
        // Expects an adaptationSet array whose entries each hold a representation array. If either
        // array is missing, the null dereference is caught below and yields -1.
        JSONObject jsonObject = new JSONObject(dataSource);
        JSONArray adaptationSetJsonArray = jsonObject.optJSONArray("adaptationSet");
        long result = -1;
        for (int i = 0; i < adaptationSetJsonArray.length(); i++) {
          JSONObject adaptationSetJsonObj = adaptationSetJsonArray.optJSONObject(i);
          JSONArray representationJsonArray = adaptationSetJsonObj.optJSONArray("representation");
          for (int j = 0; j < representationJsonArray.length(); j++) {
            JSONObject representationJsonObj = representationJsonArray.optJSONObject(j);
            // optLong gives 0 when the field is absent, which counts as "no size" in the checks
            // below.
            result = representationJsonObj.optLong(MultiRatePrefetcherModel.MANIFEST_DOWNLOAD_LEN);
            // For lookups, the first representation whose "url" (mode 2) or "key" (mode 3) field
            // equals url decides the result. If no entry matches, control falls through to -1.
            if (queryMode != QUERY_SUPPORT) {
              String modeKey = null;
              if (queryMode == QUERY_URL) {
                modeKey = "url";
              } else if (queryMode == QUERY_CACHE_KEY) {
                modeKey = "key";
              }
              if (modeKey == null || TextUtils.isEmpty(url) || !url.equals(
                  representationJsonObj.optString(modeKey))) {
                continue;
              }
              // Estimate from bitrate, in long arithmetic because preloadMs is long. For example,
              // avgBitrate 1000 and preloadMs 4000 give 1000*4000*1024/8000 = 512000.
              if (result <= 0 && forceUseDataSize) {
                int avgBitrate = representationJsonObj.optInt("avgBitrate");
                if (avgBitrate > 0) {
                  result = avgBitrate * preloadMs * 1024 / 8000;
                } else {
                  result = 800 * 1024; // 默认800KB
                }
              }
              return result;
            } else if (result <= 0) {
              return result;
            }
          }
        }
        // Reached only when every representation had a positive size, so the probe returns the
        // last one's size. With no representations at all it returns -1.
        if (queryMode == QUERY_SUPPORT) {
          return result;
        }
      } catch (Exception e) {
        // Logs the key and raw manifest for any parse or structure failure and reports -1.
        KSLog.e(TAG,
            String.format("parse multiRate dataSource error,key:%s,dataSource:%s", prefetcherModel.getKey(),
                prefetcherModel.getDataSource()), e);
        return -1;
      }
    }
    return -1;
  }

  public void setPlayDownloadInfo(AcCallBackInfo playDownloadInfo) {
    this.playDownloadInfo = playDownloadInfo;
  }

  public void setOfflineTask(OfflineCacheVodTask offlineTask) {
    this.offlineTask = offlineTask;
  }

  public void setHodorTask(IHodorTask hodorTask) {
    this.hodorTask = hodorTask;
  }

  public void setPlayer(IKwaiMediaPlayer player) {
    this.player = player;
  }

  public void setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
  }

  public AcCallBackInfo getPlayDownloadInfo() {
    return playDownloadInfo;
  }

  public void setCacheKey(String cacheKey) {
    this.cacheKey = cacheKey;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  public void setConCurrentLimit(int conCurrentLimit) {
    this.conCurrentLimit = conCurrentLimit;
  }

  public void setPreloadMs(long preloadMs) {
    this.preloadMs = preloadMs;
  }

  /**
   * setCancelReason
   * 设置取消原因,该值在player实际的释放回调里面用来做上报
   */
  public void setCancelReason(int cancelReason) {
    this.cancelReason = cancelReason;
  }

  public int getStatus() {
    return status;
  }

  public int getPreloadMode() {
    return preloadMode;
  }

  public BasePrefetcherModel getPrefetcherModel() {
    return prefetcherModel;
  }

  public int getConCurrentLimit() {
    return conCurrentLimit;
  }

  public OfflineCacheVodTask getOfflineTask() {
    return offlineTask;
  }

  public String getPlayUrl() {
    return playUrl;
  }

  public IKwaiMediaPlayer getPlayer() {
    return player;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public long getPreloadMs() {
    return preloadMs;
  }

  public int getCancelReason() {
    return cancelReason;
  }

  /**
   * equals:比较两个task的key，key相同表示就是同一个task
   */
  @Override
  public boolean equals(Object o) {
    // Equality uses only the model key; a task with an empty key is never equal to anything,
    // itself included.
    if (o instanceof PreloadTask) {
      PreloadTask task = (PreloadTask) o;
      if (!TextUtils.isEmpty(prefetcherModel.getKey()) &&
          prefetcherModel.getKey().equals(task.prefetcherModel.getKey())) {
        return true;
      }
    }
    return false;
  }

  //切换状态
  public void changeStatus(@KSPrefetcherConstant.TASK_STATUS int status) {
    this.status = status;
    // Going back to status 1 drops the cached size, so the next getPreloadDataSize reflects any
    // new playUrl or cacheKey.
    if (status == 1) {
      preloadDataSize = -1; // 状态切换回等待时，需要重新计算preloadSize
    }
  }

  //任务开始重试
  public void onRetry() {
    // Counts the attempt and requeues through changeStatus(1), which also clears the cached size.
    retryCount++;
    changeStatus(1);
  }

  /**
   * 任务队列 先判断状态，再判断优先级排序
   */
  @Override
  public int compareTo(PreloadTask orderTask) {
    // For example, status 1 with priority 5 against status 3 with priority 0 gives 2-4 = -2, so
    // the unfinished task sorts first whatever its priority.
    int statusPriority0 = getStatusPriority(status);
    int statusPriority1 = getStatusPriority(orderTask.status);
    if (statusPriority0 != statusPriority1) {
      return statusPriority0 - statusPriority1;
    } else {
      return prefetcherModel.getPriority() - orderTask.prefetcherModel.getPriority();
    }
  }

  /**
   * 任务取消,这其中会释放掉player,释放完成后在回调里通知onPreloadStop
   */
  public void cancel() {
    // Each step nulls its own handle first, so calling cancel again does nothing more.
    cancelOfflineTask();
    cancelHodorTask();
    releasePlayer();
  }

  private void cancelOfflineTask() {
    OfflineCacheVodTask task = offlineTask;
    offlineTask = null;
    if (task != null) {
      task.cancel();
      KSLog.i(TAG, String.format("%s offline task call cancel", prefetcherModel.getKey()));
    }
  }

  private void cancelHodorTask() {
    IHodorTask task = hodorTask;
    hodorTask = null;
    if (task != null) {
      // Cancels through Hodor by cacheKey rather than through the stored handle.
      Hodor.instance().cancelTaskByKey(cacheKey, 0);
      KSLog.i(TAG, String.format("%s hodor task call cancel", prefetcherModel.getKey()));
    }
  }

  private void releasePlayer() {
    if (player != null) {
      // Key and priority are captured now so the asynchronous callback reports the values at
      // cancel time.
      final String currentKey = prefetcherModel.getKey();
      final int priority = prefetcherModel.getPriority();
      player.releaseAsync(new OnPlayerReleaseListener() {
        @Override
        public void onRelease(KwaiPlayerResultQos kwaiPlayerResultQos) {
          // cancelReason, playDownloadInfo and preloadMode are read when the callback runs, so
          // values set before then are what get reported. Nothing is reported if the listener was
          // collected or there is no download info.
          KSPrefetcherListener ksPrefetcherListener =
              ksPrefetcherListenerRf != null ? ksPrefetcherListenerRf.get() : null;
          if (ksPrefetcherListener != null && playDownloadInfo != null) {
            ksPrefetcherListener.onPreloadStop(currentKey, priority,
                playDownloadInfo.currentUri,
                KSPrefetcherUtil.castStopReasonFromAcCallBackInfoStopReason(
                    playDownloadInfo.stopReason), cancelReason, preloadMode,
                KSPrefetcherDownloadInfo
                    .buildFromPreloadDataSizeInfo(playDownloadInfo, 0));
          }
          KSLog.i(TAG, String.format("%s,player has been release", currentKey));
        }
      });
      // Cleared immediately, without waiting for the release to finish, so a later cancel cannot
      // release the same player twice.
      player = null;
    }
  }

  /**
   * Statuses 3 and 4 share the finished bucket and 1 and 2 the unfinished one; any other value
   * maps to 0.
   */
  public int getStatusPriority(@KSPrefetcherConstant.TASK_STATUS int status) {
    switch (status) {
      case 3:
      case 4:
        return STATUS_FINISH_PRIORITY;
      case 1:
      case 2:
        return STATUS_UNFINISH_PRIORITY;
      default:
        return 0;
    }
  }


  public @interface QUERY_MODE {
  }

  /**
   * QUERY_SUPPORT is a probe with no url; QUERY_URL and QUERY_CACHE_KEY match a representation's
   * "url" or "key" field.
   */
  public static final int QUERY_SUPPORT = 1;
  public static final int QUERY_URL = 2;
  public static final int QUERY_CACHE_KEY = 3;
}
