/*
 * Gson model with the toast text and a callback name, each under the JSON key of the same name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsToastParams extends BaseItem {

    @SerializedName("text")
    public String text;

    @SerializedName("callback")
    public String callback;
}
