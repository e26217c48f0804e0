/*
 * One page of music results with a cursor. Items are read from either the "musics" or the
 * "records" key, and a nextCursor of "-1" marks the last page.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class MusicResponse extends BaseItem {

  /**
   * Starts as an empty list, so getMusics is non-null unless the JSON or a setter supplies null.
   */
  @SerializedName(value = "musics", alternate = {"records"})
  private ArrayList<MusicInfo> musics = new ArrayList<>();

  private String nextCursor = "";

  public ArrayList<MusicInfo> getMusics() {
    return musics;
  }

  public void setMusics(ArrayList<MusicInfo> musics) {
    this.musics = musics;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  /**
   * Any cursor other than "-1" means more pages, including the default "" and null.
   */
  public boolean isHasMore() {
    return !"-1".equals(nextCursor);
  }
}
