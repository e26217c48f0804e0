/*
 * Holds cache settings that Gson deserializes; missing keys keep the defaults of 800 KB curl size,
 * pre-demux reconnect off and caching off.
 */
package com.kwai.sun.hisense.util.media.player;

import com.google.gson.annotations.SerializedName;

/**
 * 缓存配置
 */
public class CacheOptions {
  @SerializedName("cacheCurlSizeKb")
  private int cacheCurlSizeKb = 800;

  @SerializedName("preDemuxReconnect")
  private boolean preDemuxReconnect = false;

  @SerializedName("enableCache")
  private boolean enableCache = false;

  public int getCacheCurlSizeKb() {
    return cacheCurlSizeKb;
  }

  public boolean isPreDemuxReconnect() {
    return preDemuxReconnect;
  }
}
