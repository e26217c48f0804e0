/*
 * Gson model holding only a callback name, read from the JSON "callback" key.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsActionParam extends BaseItem {

    @SerializedName("callback")
    public String callback;
}
