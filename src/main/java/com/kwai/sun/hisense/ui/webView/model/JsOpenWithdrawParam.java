/*
 * Gson model pairing a URL with a callback name, both read from JSON keys of the same name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsOpenWithdrawParam extends BaseItem {
    @SerializedName("url")
    public String url;
    @SerializedName("callback")
    public String callback;

}
