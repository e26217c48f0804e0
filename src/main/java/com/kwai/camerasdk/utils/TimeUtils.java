package com.kwai.camerasdk.utils;

/**
 * Timestamps for frames, recording starts and stops. They are taken on the monotonic clock the
 * native pipeline stamps frames with, so Java and native times can be compared.
 */
public final class TimeUtils {
  private TimeUtils() {
  }

  public static long getCpuTimeMs() {
    return System.nanoTime() / 1_000_000L;
  }
}
