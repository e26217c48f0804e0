package com.velbeno.retrofit;

/**
 * 回调线程策略
 *
 */
public enum SchedulerPolicy {
  /**
   * Declaration order fixes ordinal values, so reordering changes what ordinal() returns.
   */
  ORIGINAL_SCHEDULER, // 默认策略，保持现状回调到 main 或者 async 线程；
  UI_SCHEDULER, // UI 线程
}
