/*
 * Gson-mapped data for a barrage package tied to an item: the item and package ids, the package
 * name and the comment entries.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageBoxInfoResponse extends BaseItem {

  @SerializedName("itemId")
  public String itemId;

  @SerializedName("pkgId")
  public String pkgId;

  @SerializedName("pkgName")
  public String pkgName;

  /**
   * Read from the danmuInfos key; starts as an empty list.
   */
  @SerializedName("danmuInfos")
  public List<CommentItem> danmuInfo = new ArrayList<>();
}
