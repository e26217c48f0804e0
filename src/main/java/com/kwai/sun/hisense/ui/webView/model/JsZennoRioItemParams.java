/*
 * Gson model with a callback and an "item" kept as a raw JsonObject, so its fields are not bound
 * to typed members here.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import com.google.gson.JsonObject;

public class JsZennoRioItemParams extends BaseItem {
    @SerializedName("callback")
    public String callback;
    @SerializedName("item")
    public JsonObject item;
}
