/*
 * Parsed data class holding a string to copy and a callback string, both filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsCopyParam extends BaseItem implements Serializable {

  /**
   * The JSON key is "str" but the Java field is copyStr, so renaming the field leaves the mapping
   * intact.
   */
  @SerializedName(value = "str")
  public String copyStr;

  @SerializedName(value = "callback")
  public String callback;
}
