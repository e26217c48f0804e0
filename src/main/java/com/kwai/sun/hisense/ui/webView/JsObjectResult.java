/*
 * Wraps any data object for a web page reply. The only constructor fixes result at 1, and data
 * starts null.
 */
package com.kwai.sun.hisense.ui.webView;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * @description:
 * H5调用的结果
 */

public class JsObjectResult extends BaseItem {
  @SerializedName("data")
  public Object data;
  @SerializedName("result")
  public final int mResult;

  public JsObjectResult() {
    mResult = 1;
  }
}
