/*
 * Reply carrying data and list as plain strings, not parsed objects; both start null.
 */
package com.kwai.sun.hisense.ui.webView;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * @description:
 * H5调用的结果
 */

public class JsonObjectResponse extends BaseItem {
  @SerializedName("data")
  public String data;
  @SerializedName("list")
  public String list;
}
