/*
 * Parsed data class describing a request: a URL string, a method string, two separate JSON objects
 * of parameters and a callback string, all filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsNetworkParam extends BaseItem implements Serializable {

  @SerializedName(value = "urlString")
  public String urlString;

  @SerializedName(value = "method")
  public String method;

  /**
   * Kept as a raw JsonObject, separate from parameters below; either may be null when its key is
   * missing.
   */
  @SerializedName(value = "getParameters")
  public JsonObject getParameters;

  @SerializedName(value = "parameters")
  public JsonObject parameters;

  @SerializedName(value = "callback")
  public String callback;

}
