/*
 * Gson model with one "enable" value, held as a String rather than a boolean.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsOutsideInterceptTouchParams extends BaseItem {

    @SerializedName("enable")
    public String enable;

}
