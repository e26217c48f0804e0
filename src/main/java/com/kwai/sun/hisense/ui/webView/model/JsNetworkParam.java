/*
 * Gson model describing a network request: a URL, a method string, two i_2 values read from
 * "parameters" and "getParameters", and a callback name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import json.i_2;

public class JsNetworkParam extends BaseItem {

    @SerializedName("urlString")
    public String urlString;

    @SerializedName("parameters")
    public i_2 parameters;

    @SerializedName("method")
    public String method;

    @SerializedName("getParameters")
    public i_2 getParameters;

    @SerializedName("callback")
    public String callback;
}
