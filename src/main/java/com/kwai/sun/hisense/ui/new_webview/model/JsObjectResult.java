/*
 * Result object that Gson serializes with a fixed result flag and an untyped data payload.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsObjectResult extends BaseItem implements Serializable {
  @SerializedName(value = "result")
  public final int mResult = 1;
  /**
   * Declared as Object, so Gson writes it using the runtime type of whatever value is assigned.
   */
  @SerializedName(value = "data")
  public Object data;
}
