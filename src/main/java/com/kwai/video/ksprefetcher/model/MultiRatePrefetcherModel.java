/*
 * Describes a multi-rate prefetch as a key plus a JSON manifest string. PreloadTask parses its
 * adaptationSet and representation entries for sizes. The constructors differ only in whether
 * priority and the QUIC flag are set; unset ones keep the base defaults.
 */
package com.kwai.video.ksprefetcher.model;

public class MultiRatePrefetcherModel extends BasePrefetcherModel {

  private String mKey;
  private String mDataSource;
  /**
   * Name of the per-representation field that PreloadTask reads as the preload byte count; 0 or
   * absent means no size.
   */
  public static final String MANIFEST_DOWNLOAD_LEN = "downloadLen";

  public MultiRatePrefetcherModel(String key, String dataSource) {
    this.mKey = key;
    this.mDataSource = dataSource;
  }

  public MultiRatePrefetcherModel(String key, String dataSource, int priority) {
    this.mKey = key;
    this.mDataSource = dataSource;
    this.mPriority = priority;
  }

  public MultiRatePrefetcherModel(String key, String dataSource, boolean enableQuic) {
    this.mKey = key;
    this.mDataSource = dataSource;
    this.mEnableQuic = enableQuic;
  }

  public MultiRatePrefetcherModel(String key, String dataSource, int priority, boolean enableQuic) {
    this.mKey = key;
    this.mDataSource = dataSource;
    this.mPriority = priority;
    this.mEnableQuic = enableQuic;
  }


  public String getDataSource() {
    return mDataSource;
  }

  public String getKey() {
    return mKey;
  }

  @Override
  public int getMode() {
    // Returns 2 here, against 1 for NormalPrefetcherModel.
    return 2;
  }

}
