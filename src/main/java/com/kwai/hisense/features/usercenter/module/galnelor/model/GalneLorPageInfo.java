/*
 * Gson-mapped page data holding a list of guide image strings and a user head key, each read from
 * the JSON key of the same name.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class GalneLorPageInfo extends BaseItem {

  @SerializedName("guideImages")
  public List<String> guideImages;
  @SerializedName("userHeadKey")
  public String userHeadKey;

}
