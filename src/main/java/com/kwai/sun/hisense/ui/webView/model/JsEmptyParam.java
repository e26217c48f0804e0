/*
 * Gson model with only a callback. JsOpenParam and JsCalenderReminderParam extend it to inherit
 * that field.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsEmptyParam extends BaseItem {

    @SerializedName("callback")
    public String callback;
}
