/*
 * Immutable Gson-serializable result carrying an app version string, extending BaseItem; the
 * constructor fixes the result to 1 and stores the given version.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsInstalledAppVersionResult extends BaseItem {

  public static final long serialVersionUID = 2285183794718355527L;

  @SerializedName("result")
  public final int mResult;

  @SerializedName("appVersion")
  public final String mAppVersion;

  public JsInstalledAppVersionResult(String version) {
    mResult = 1;
    mAppVersion = version;
  }
}
