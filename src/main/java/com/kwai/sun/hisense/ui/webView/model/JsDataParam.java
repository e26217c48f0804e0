/*
 * Gson model for a lookup: the JSON key "name" fills the field key, and "callback" carries the
 * callback name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsDataParam extends BaseItem {

    @SerializedName("name")
    public String key;

    @SerializedName("callback")
    public String callback;
}
