/*
 * Gson model for one song, with each field filled from the JSON key named in its annotation;
 * playCount stays 0 when that key is absent.
 */
package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SongDetail extends BaseItem {
  @SerializedName("coverUrl")
  public String mCoverUrl;
  @SerializedName("name")
  public String mLyricName;
  @SerializedName("id")
  public String mLyricId;
  @SerializedName("singer")
  public String mSinger;
  @SerializedName("words")
  public String mSongWords;
  @SerializedName("playCount")
  public int mPlayCount;
  @SerializedName("music_id")
  public String mMusicId;
}
