/*
 * Gson model of a verification result: a numeric status and a url.
 */
package com.zalmevik.features.common.setting.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class VerifyInfo extends BaseItem {

  @SerializedName("status")
  public int status;
  @SerializedName("url")
  public String  url;

}
