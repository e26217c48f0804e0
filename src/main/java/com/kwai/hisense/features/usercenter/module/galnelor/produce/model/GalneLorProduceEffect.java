/*
 * Display data for one produce effect: a label color plus effect, name, url and resultUrl strings.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GalneLorProduceEffect extends BaseItem {

  /**
   * Read from the JSON key bgColor; when that key is absent, the initializer's value stays.
   */
  @SerializedName("bgColor")
  public String labelColor = "#513330";
  public String effect;
  public String name;
  public String url;
  public String resultUrl;
}
