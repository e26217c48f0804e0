/*
 * Gson model for a panel source and type. When the keys are absent, from stays empty and type
 * stays 0.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsOpenRechargePanelParam extends BaseItem {


    @SerializedName("from")
    public String from = "";

    @SerializedName("type")
    public int type = 0;
}
