/*
 * Gson-mapped payload naming an item and a package, plus the accepted barrage entries, each with
 * an id, a pick type and a path index.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageBoxReceiveInfoParams extends BaseItem {

  @SerializedName("itemId")
  public String itemId;

  @SerializedName("pkgId")
  public String pkgId;

  /**
   * Serialized under acceptDanmus; starts as an empty list.
   */
  @SerializedName("acceptDanmus")
  public List<DanmuAcceptInfo> danmuInfo = new ArrayList<>();

  public static class DanmuAcceptInfo extends BaseItem {

    @SerializedName("danmuId")
    public String danmuId;

    @SerializedName("pickType")
    public int pickType;

    @SerializedName("pathIndex")
    public int pathIndex;
  }

  /**
   * Adds volume, timing and an item id to the base entry's fields, and fits the list's element
   * type.
   */
  public static class DanmuLibraryAcceptInfo extends DanmuAcceptInfo {

    public DanmuLibraryAcceptInfo() {
    }

    @SerializedName("volume")
    public int volume;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("alignTime")
    public int alignTime;

    @SerializedName("itemId")
    public String itemId;

  }
}
