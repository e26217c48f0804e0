package com.velbeno.image.network;

import java.util.ArrayList;
import java.util.List;

/**
 * What one network fetch of an image records: its timestamps, the request infos (one, or one per
 * URL when several URLs are fetched), whether kimg URLs were rewritten, and the CDN answer.
 * OkHttpImageFetcher fills it; the fetch state holds it and the request carries it as its tag.
 */
public class ImageHttpStatistics {
  /** Guards the lists that several URLs of one fetch fill. */
  public final Object mLock = new Object();
  public final HodorTimeStampInfo mHodorTimeStampInfo = new HodorTimeStampInfo();
  public final NetworkRequestInfo mRequestInfo = new NetworkRequestInfo();
  public final List<NetworkRequestInfo> mRequestInfoList = new ArrayList<>();
  public final List<Boolean> mKimgProxyList = new ArrayList<>();
  public boolean mKimgProxy;
  public String mUrlOrigin;
  public String mCdnCache;
  public String mImageOrigin;

  /** Timestamps (ms) of the fetch's steps, and the durations the proxy reports in its headers. */
  public static class HodorTimeStampInfo {
    public long mFetchStartTime;
    public long mEnqueueTime;
    public long mResponseTime;
    public long mFetchCompleteTime;
    public long mRequestStartTime;
    public long mRequestEndTime;
    public long mResponseReturnTime;
    public long mBeforeNetDuration;
    public long mDownloadNetDuration;
    public long mAfterNetDuration;
    public long mDownloadProgressDuration;
    public long mDownloadCallbackDuration;
  }
}
