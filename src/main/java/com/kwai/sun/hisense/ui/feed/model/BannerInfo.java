/*
 * Gson model of one banner, mapping the JSON keys name, img and jumpUrl onto public fields.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class BannerInfo extends BaseItem {
  @SerializedName(value = "name")
  public String name;

  @SerializedName(value = "img")
  public String img;

  //跳转地址
  @SerializedName(value = "jumpUrl")
  public String jumpUrl;
}
