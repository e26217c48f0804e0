/*
 * Lifecycle message with a name, a callback and info. The only constructor requires the name, so
 * callback and info are set afterwards.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsPageLifeCycleParam extends BaseItem {
    @SerializedName("name")
    public String name;
    @SerializedName("callback")
    public String callback;
    @SerializedName("info")
    public String info;

    public JsPageLifeCycleParam(String name) {
        this.name = name;
    }
}
