/*
 * Holds player buffering and decoder settings that Gson fills from JSON. Several SerializedName
 * keys differ from the field names, for example cacheUpstreamType maps into upstreamType.
 */
package com.kwai.sun.hisense.util.media.player;

import com.google.gson.annotations.SerializedName;

/**
 * Field initializers survive when a key is absent, because Gson builds the object through the
 * implicit no-argument constructor.
 */
public class PlayerOptions {
  // 上游配置类型
  @SerializedName("cacheUpstreamType")
  private int upstreamType = 0;

  @SerializedName("cacheIgnoreOnError")
  private boolean ignoreOnError = false;

  // 缓存类型
  @SerializedName("cacheBufferedType")
  private int bufferedType = 0;

  // 缓存区域最大(kb)
  @SerializedName("cacheBufferedSizeKb")
  private int bufferedSizeKb = 64;

  @SerializedName("cacheBufferedSeekThresholdKb")
  private int bufferedSeekThresholdKb = 1024;

  @SerializedName("abtestJson")
  private String abtestJson = "";

  @SerializedName("hevcCodecName")
  private String hevcCodecName = "libqy265dec";

  public int getUpstreamType() {
    return upstreamType;
  }

  /**
   * Returns a fixed value, so the timeout cannot be changed through JSON.
   */
  public long getTimeout() {
    return 3 * 1000;
  }

  public boolean isIgnoreOnError() {
    return ignoreOnError;
  }

  public int getBufferedType() {
    return bufferedType;
  }

  public int getBufferedSizeKb() {
    return bufferedSizeKb;
  }

  public int getBufferedSeekThresholdKb() {
    return bufferedSeekThresholdKb;
  }

  public String getHevcCodecName() {
    return hevcCodecName;
  }
}
