/*
 * Parsed data class with a text string and a callback string, both filled by Gson from matching
 * keys.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsToastParams extends BaseItem implements Serializable {
  @SerializedName(value = "text")
  public String text;

  @SerializedName(value = "callback")
  public String callback;
}
