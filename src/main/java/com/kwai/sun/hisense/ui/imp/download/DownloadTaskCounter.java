/*
 * Counts finished download tasks and calls onAllCompleted when the count reaches the expected
 * number, whether tasks completed, paused or failed. Paused and failed endings also set flags that
 * subclasses can read inside onAllCompleted.
 */
package com.kwai.sun.hisense.ui.imp.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载任务计数器
 */
public abstract class DownloadTaskCounter {

  protected boolean hasPaused;
  protected boolean hasError;

  private int expectedCount;
  private AtomicInteger completedCount = new AtomicInteger(0);

  public DownloadTaskCounter(int expectedCount) {
    this.expectedCount = expectedCount;
  }

  public abstract void onAllCompleted(BaseDownloadTask task);

  public void onCompleted(BaseDownloadTask task) {
    countCompletion(task);
  }

  public void onPaused(BaseDownloadTask task) {
    hasPaused = true;
    countCompletion(task);
  }

  public void onError(BaseDownloadTask task) {
    hasError = true;
    countCompletion(task);
  }

  private void countCompletion(BaseDownloadTask task) {
    int count = completedCount.incrementAndGet();
    // With expectedCount 3, the third ending triggers it with that task; any further endings do
    // not.
    if (count == expectedCount) {
      onAllCompleted(task);
    }
  }
}
