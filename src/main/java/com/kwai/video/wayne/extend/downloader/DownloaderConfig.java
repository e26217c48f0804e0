/*
 * Process-wide downloader settings with defaults, whose fields carry Gson SerializedName keys for
 * JSON parsing. getInstance returns one holder-created instance unless PatchProxy supplies
 * another; BaseDownloadTask reads the retry limit and the report ratio from it.
 */
package com.kwai.video.wayne.extend.downloader;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DownloaderConfig {
  @SerializedName("maxRetryCount")
  public int maxRetryCount = 3;

  @SerializedName("stepDownloadBytes")
  public int stepDownloadBytes = -1;

  @SerializedName("readTimeoutSec")
  public int readTimeoutSec = 10;

  @SerializedName("logReportRation")
  public float logReportRation = 1.0f;

  public Context mContext;

  public void init(Context context) {
    this.mContext = context;
  }

  public int getMaxRetryCount() {
    return maxRetryCount;
  }

  public int getStepDownloadBytes() {
    return stepDownloadBytes;
  }

  public int getReadTimeoutSec() {
    return readTimeoutSec;
  }

  public float getLogReportRation() {
    return logReportRation;
  }

  public static DownloaderConfig getInstance() {
    Object result = PatchProxy.apply(null, null, DownloaderConfig.class, "1");
    if (result != PatchProxyResult.class) {
      return (DownloaderConfig) result;
    }

    return Holder.sKsDownloadConfig;
  }

  public static class Holder {
    /**
     * Created when Holder is first initialized, which happens on the first getInstance call.
     */
    public static DownloaderConfig sKsDownloadConfig = new DownloaderConfig();
  }
}
