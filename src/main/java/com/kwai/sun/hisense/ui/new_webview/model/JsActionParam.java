/*
 * Parsed data class that Gson fills from JSON, where the key "callback" lands in the callback
 * string.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsActionParam extends BaseItem implements Serializable {

  @SerializedName(value = "callback")
  public String callback;
}
