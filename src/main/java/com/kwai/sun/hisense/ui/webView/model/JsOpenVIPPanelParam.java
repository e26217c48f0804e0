/*
 * Gson model with a source string and a flag. Absent keys leave from empty and isShowRightsBtn
 * false.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsOpenVIPPanelParam extends BaseItem {


    @SerializedName("from")
    public String from = "";

    @SerializedName("isShowRightsBtn")
    public boolean isShowRightsBtn = false;
}
