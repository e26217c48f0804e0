/*
 * Gson model carrying a single URL string read from the JSON "url" key.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsOpenRealNameVerificationParam extends BaseItem {
    @SerializedName("url")
    public String url;
}
