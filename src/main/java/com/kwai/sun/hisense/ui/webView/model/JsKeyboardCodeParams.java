/*
 * Gson model for a key event: keycode and action are ints, and the JSON keys "desc" and "name"
 * fill buttonFunction and buttonName.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsKeyboardCodeParams extends BaseItem {
    @SerializedName("keycode")
    public int keycode;
    @SerializedName("action")
    public int action;
    @SerializedName("desc")
    public String buttonFunction;
    @SerializedName("name")
    public String buttonName;
}
