/*
 * Parsed data class for a log entry with action, page and type strings and a free-form data
 * object, filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsLogParam extends BaseItem implements Serializable {
  @SerializedName(value = "action")
  public String action;
  @SerializedName(value = "page")
  public String page;
  @SerializedName(value = "type")
  public String type;
  /**
   * Stored as a raw Gson JsonObject, so any nested shape passes through without a matching Java
   * class.
   */
  @SerializedName(value = "data")
  public JsonObject data;
}
