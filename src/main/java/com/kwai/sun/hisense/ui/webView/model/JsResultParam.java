/*
 * Carries one int result, set through the constructor and serialized under the "result" key.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsResultParam extends BaseItem {

    @SerializedName("result")
    public int result;

    public JsResultParam(int result) {
        this.result = result;
    }
}
