/*
 * Public-field record of one prefetch outcome: key, url, stop and cancel reasons, mode, priority
 * and download details.
 */
package com.kwai.video.ksprefetcher.log;

import com.kwai.video.ksprefetcher.KSPrefetcherDownloadInfo;

public class KSPrefetcherResult {
  public String preloadKey;
  public String url;
  public int stopReason;
  public int taskCancleReason;
  public int preloadMode;
  public int privority;
  public KSPrefetcherDownloadInfo downloadInfo;
}
