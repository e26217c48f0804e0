/*
 * Immutable result object carrying a fixed result flag and an app version string, fixed at
 * construction and written out by Gson.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

public class JsInstalledAppVersionResult extends BaseItem implements Serializable {
  @SerializedName(value = "result")
  public final int mResult = 1;
  @SerializedName(value = "appVersion")
  public final String mAppVersion;

  /**
   * A fixed serialVersionUID keeps Java serialization compatible across recompiles.
   */
  private static final long serialVersionUID = 2285183794718355527L;

  /**
   * The only constructor, so every instance must be given its version string up front.
   */
  public JsInstalledAppVersionResult(String appVersion) {
    mAppVersion = appVersion;
  }


}
