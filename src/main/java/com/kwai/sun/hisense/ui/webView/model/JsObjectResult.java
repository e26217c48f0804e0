/*
 * Result whose "data" is any Object, which Gson serializes from its runtime type. The constructor
 * fixes "result" at 1.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsObjectResult extends BaseItem {

    @SerializedName("data")
    public Object data;

    @SerializedName("result")
    public final int mResult;

    public JsObjectResult() {
        mResult = 1;
    }
}
