/*
 * Gson model with one duration; an absent "duration" key leaves it at 0.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsHapticsParam extends BaseItem {

    @SerializedName("duration")
    public long duration;
}
