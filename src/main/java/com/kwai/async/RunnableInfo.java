package com.kwai.async;

/**
 * Wrapper for the source Runnable, useful when performing time calculation, etc.
 */
public class RunnableInfo {
  final String source;
  final String threadName;
  final long findSourceCost;
  final long startTimestamp;

  /**
   * startTimestamp is wall-clock milliseconds taken at construction, so it can jump if the device
   * clock changes.
   */
  RunnableInfo(String source, String threadName, long findSourceCost) {
    this.source = source;
    this.threadName = threadName;
    this.findSourceCost = findSourceCost;
    this.startTimestamp = System.currentTimeMillis();
  }
}
