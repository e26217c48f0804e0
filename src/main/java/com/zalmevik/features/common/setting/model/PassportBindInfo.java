/*
 * Gson model of an account's bindings: the bound phone and a list of linked third-party accounts,
 * each with a nickname and an sns name.
 */
package com.zalmevik.features.common.setting.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class PassportBindInfo extends BaseItem {

  @SerializedName("bindSnsDetail")
  public List<BindInfo> bindSnsDetail = new ArrayList<>();

  @SerializedName("bindPhone")
  public String bindPhone;

  public static class BindInfo extends BaseItem {
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("snsName")
    public String snsName;
  }
}
