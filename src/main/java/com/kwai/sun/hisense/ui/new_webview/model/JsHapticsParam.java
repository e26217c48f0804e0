/*
 * Parsed data class with one long duration value read by Gson from the JSON key "duration".
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsHapticsParam extends BaseItem implements Serializable {
  /**
   * If the key is absent, the field keeps the Java default 0.
   */
  @SerializedName(value = "duration")
  public long duration;
}
