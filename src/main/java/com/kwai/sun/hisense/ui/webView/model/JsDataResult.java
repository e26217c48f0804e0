/*
 * Result holding a string under "data". The constructor fixes mResult at 1, so every instance made
 * with new serializes "result": 1.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsDataResult extends BaseItem {


    @SerializedName("data")
    public String data;

    @SerializedName("result")
    public final int mResult;

    public JsDataResult() {
        mResult = 1;
    }

}
