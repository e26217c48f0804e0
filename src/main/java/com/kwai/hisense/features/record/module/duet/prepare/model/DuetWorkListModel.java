/*
 * One page of duet works: feed infos, a total count, llsid, cid and style. Each SerializedName
 * names the JSON key, and feedInfos is read into feedInfoList.
 */
package com.kwai.hisense.features.record.module.duet.prepare.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class DuetWorkListModel extends BaseItem {
  @SerializedName("feedInfos")
  public ArrayList<FeedInfo> feedInfoList;
  @SerializedName("llsid")
  public String llsid;
  @SerializedName("total")
  public long total;
  @SerializedName("cid")
  public int cid;
  @SerializedName("style")
  public int style;
}
