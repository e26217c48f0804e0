/*
 * Holds a video's duration, size, CDN addresses, lyric lines and play area. It also offers
 * null-tolerant accessors for the first address.
 */
package com.kwai.sun.hisense.ui.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo extends BaseItem {
  public int duration;
  public ArrayList<CDNUrl> videoUrls;
  public int width;
  public int height;
  /**
   * The field starts as an empty list, so a freshly built object never needs a null check before
   * iterating.
   */
  @SerializedName("lyrics")
  public List<LyricInfo> lyrics = new ArrayList<>();

  public PlayArea playArea;

  /**
   * Picks the first address as the one to play; a null or empty list yields null rather than
   * throwing.
   */
  public CDNUrl getVideoUrl() {
    return CollectionUtils.isEmpty(videoUrls) ? null : videoUrls.get(0);
  }

  /**
   * Gives the first address's string form, or an empty string when there are no addresses, so
   * callers can test with isEmpty instead of null.
   */
  public String getUrl() {
    return CollectionUtils.isEmpty(videoUrls) ? "" : videoUrls.get(0).getUrl();
  }

  /**
   * One timed lyric line; its fields default to empty text and zero times when the JSON omits
   * them.
   */
  @Keep
  public static class LyricInfo {
    @SerializedName("text")
    public String text = "";
    @SerializedName("startTime")
    public float startTime = 0;
    @SerializedName("endTime")
    public float endTime = 0;
  }
}
