/*
 * Gson model of a banner block: one image height and width given for the whole list, and banners,
 * which keeps its empty initial list when the JSON has no such key.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BannerInfoList extends BaseItem {

  @SerializedName(value = "imgHeight")
  public int imgHeight;

  @SerializedName(value = "imgWidth")
  public int imgWidth;

  @SerializedName(value = "banners")
  public List<BannerInfo> banners = new ArrayList<>();
}
