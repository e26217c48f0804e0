/*
 * Describes a single-URL prefetch: a key, the URL returned as data source, an optional host and an
 * optional byte count. PreloadTask reads that count directly, whatever the query.
 */
package com.kwai.video.ksprefetcher.model;

public class NormalPrefetcherModel extends BasePrefetcherModel {

  private String mUrl;
  private String mKey;
  private String mHost;

  // 预加载的 url的 dataSize
  // -1 表示没有
  private long mPreloadDataSize = -1;

  /**
   * The key defaults to the URL, so two tasks built from the same URL compare equal in
   * PreloadTask.equals.
   */
  public NormalPrefetcherModel(String url) {
    this.mUrl = url;
    this.mKey = url;
  }

  public NormalPrefetcherModel(String key, String url) {
    this.mUrl = url;
    this.mKey = key;
  }

  public NormalPrefetcherModel(String key, String url, int priority) {
    this.mUrl = url;
    this.mKey = key;
    this.mPriority = priority;
  }

  public NormalPrefetcherModel(String key, String url, boolean enableQuic) {
    this.mUrl = url;
    this.mKey = key;
    this.mEnableQuic = enableQuic;
  }

  public NormalPrefetcherModel(String key, String url, int priority, boolean enableQuic) {
    this.mUrl = url;
    this.mKey = key;
    this.mPriority = priority;
    this.mEnableQuic = enableQuic;
  }

  public int getMode() {
    return 1;
  }

  public String getKey() {
    return mKey;
  }

  public String getDataSource() {
    return mUrl;
  }

  /**
   * Any value of 0 or less counts as unset. PreloadTask then substitutes 800KB only when data-size
   * use is forced, and otherwise falls back to preload mode 1.
   */
  public void setPreloadDataSize(long preloadDataSize) {
    this.mPreloadDataSize = preloadDataSize;
  }

  public long getPreloadDataSize() {
    return mPreloadDataSize;
  }

  public void setHost(String host) {
    this.mHost = host;
  }

  /**
   * Stored and returned here only; PreloadTask does not read it.
   */
  public String getHost() {
    return mHost;
  }


}
