/*
 * Result object that Gson turns into JSON with a fixed result flag and a string payload.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsDataResult extends BaseItem implements Serializable {
  /**
   * Final with initializer 1, so every serialized instance carries "result": 1.
   */
  @SerializedName(value = "result")
  public final int mResult = 1;
  @SerializedName(value = "data")
  public String data;
}
