/*
 * Holds a network request described by a web page: the HTTP method, target url, callback name and
 * two JSON objects of parameters.
 */
package com.kwai.sun.hisense.ui.webView;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import com.google.gson.JsonObject;

/**
 * @description:
 * 网络请求的参数
 */

public class JsNetworkParam extends BaseItem {
  @SerializedName("method")
  public String method;
  /**
   * Kept as raw JsonObject trees, so values are not converted to Java types here.
   */
  @SerializedName("getParameters")
  public JsonObject getParameters;
  @SerializedName("parameters")
  public JsonObject parameters;
  @SerializedName("callback")
  public String callback;
  @SerializedName("urlString")
  public String urlString;
}
