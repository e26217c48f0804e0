/*
 * Parsed data class holding a url string and a callback string, both filled by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

public class JsWebUrlParams extends BaseItem implements Serializable {

  @SerializedName(value = "url")
  public String url;

  @SerializedName(value = "callback")
  public String callback;
}
