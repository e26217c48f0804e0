/*
 * Holds three teenager-mode flags read from JSON under the keys named in @SerializedName; each is
 * a primitive boolean, so an absent key leaves false.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TeenagerModeInfo extends BaseItem {

  @SerializedName("enableTeenagerMode")
  public boolean enableTeenagerMode;

  @SerializedName("verifiedTeenager")
  public boolean verifiedTeenager; //是否实名认证

  @SerializedName("forceOpenTeenager")
  public boolean forceOpenTeenager; //是否强制开启
}
