/*
 * Gson model for a list of tabs, each keyed by an int cid, together with a posCid and a list of
 * filters whose options each pair a name with an int value.
 */
package com.kwai.sun.hisense.module.dubbing.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DubbingMusicTabResponse extends BaseItem {

  @SerializedName("posCid")
  public int posCid;

  /**
   * Both lists start empty when the object is constructed, so a fresh instance can be iterated
   * without a null check.
   */
  @SerializedName("tabs")
  public List<TabResponse> tabs = new ArrayList<>();

  @SerializedName("filters")
  public List<FilterResponse> filters = new ArrayList<>();

  public static class TabResponse extends BaseItem {

    @SerializedName("cid")
    public int cid;

    @SerializedName("name")
    public String name;

  }

  public static class FilterOptionResponse extends BaseItem {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public int value;

  }

  public static class FilterResponse extends BaseItem {

    @SerializedName("key")
    public String key;

    @SerializedName("name")
    public String name;

    @SerializedName("options")
    public List<FilterOptionResponse> options = new ArrayList<>();

  }

}
