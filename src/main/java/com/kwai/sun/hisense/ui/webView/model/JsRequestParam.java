/*
 * Gson model with a callback name and an i_2 value read from the JSON "params" key.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import json.i_2;

public class JsRequestParam extends BaseItem {

    @SerializedName("callback")
    public String callback;

    @SerializedName("params")
    public i_2 params;
}
