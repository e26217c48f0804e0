package com.kwai.video.ksprefetcher.model;

/**
 * What a prefetch is made from: a key that tells tasks apart, the source to fetch, and the task's priority
 * (PreloadTask orders by it) and QUIC choice, which the constructors of the models set.
 */
public abstract class BasePrefetcherModel {
  protected int mPriority;
  protected boolean mEnableQuic;

  /** 1 for a plain url, 2 for a multi-rate manifest. */
  public abstract int getMode();

  public abstract String getKey();

  public abstract String getDataSource();

  public int getPriority() {
    return mPriority;
  }
}
