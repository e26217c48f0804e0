/*
 * Gson model for a log event. Type, page and action are strings, while "data" stays a JsonObject
 * tree, so its arbitrary keys pass through unparsed.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import com.google.gson.JsonObject;

public class JsLogParam extends BaseItem {
    @SerializedName("type")
    public String type;
    @SerializedName("page")
    public String page;
    @SerializedName("action")
    public String action;
    @SerializedName("data")
    public JsonObject data;
}
