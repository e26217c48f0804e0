/*
 * Parsed data class for one named value lookup plus a callback string, filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsDataParam extends BaseItem implements Serializable {
  /**
   * The JSON key "name" maps to the field key, so the two names differ on each side.
   */
  @SerializedName(value = "name")
  public String key;

  @SerializedName(value = "callback")
  public String callback;
}
