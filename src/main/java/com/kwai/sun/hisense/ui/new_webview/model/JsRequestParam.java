/*
 * Parsed data class pairing a raw JSON params object with a callback string, filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsRequestParam extends BaseItem implements Serializable {

  @SerializedName(value = "params")
  public JsonObject params;

  @SerializedName(value = "callback")
  public String callback;
}
