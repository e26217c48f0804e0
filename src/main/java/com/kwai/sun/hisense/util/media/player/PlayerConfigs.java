/*
 * Exposes player and cache settings as static getters that delegate to two shared option objects,
 * which start from their field defaults. Each getter reads the current object at call time, and
 * isSupported returns true unconditionally.
 */
package com.kwai.sun.hisense.util.media.player;

/**
 * 播放器配置
 */
public class PlayerConfigs {
  /**
   * Volatile so every thread reads the latest assigned options reference.
   */
  private static volatile PlayerOptions playerOptions = new PlayerOptions();
  private static volatile CacheOptions cacheOptions = new CacheOptions();

  public static boolean isSupported() {
    return true;
  }

  /**
   * Always 3 * 1000 from PlayerOptions, not a deserialized field.
   */
  public static long getTimeout() {
    return playerOptions.getTimeout();
  }

  /**
   * 上游配置
   */
  public static int getUpstreamType() {
    return playerOptions.getUpstreamType();
  }

  /**
   * 缓存类型
   */
  public static int getBufferedType() {
    return playerOptions.getBufferedType();
  }

  /**
   * Defaults to 64, with the seek threshold at 1024, unless JSON overrides them.
   */
  public static int getBufferedSizeKb() {
    return playerOptions.getBufferedSizeKb();
  }

  public static int getBufferedSeekThresholdKb() {
    return playerOptions.getBufferedSeekThresholdKb();
  }

  public static boolean isIgnoreCacheOnError() {
    return playerOptions.isIgnoreOnError();
  }

  public static int getCacheCurlSizeKb() {
    return cacheOptions.getCacheCurlSizeKb();
  }

  public static boolean isPreDemuxReconnect() {
    return cacheOptions.isPreDemuxReconnect();
  }

  public static String getHevcCodecName() {
    return playerOptions.getHevcCodecName();
  }

}
