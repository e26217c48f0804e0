/*
 * Gson model whose text to copy arrives under the JSON key "str" and is stored in copyStr, beside
 * a callback.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsCopyParam extends BaseItem {

    @SerializedName("callback")
    public String callback;

    @SerializedName("str")
    public String copyStr;

}
