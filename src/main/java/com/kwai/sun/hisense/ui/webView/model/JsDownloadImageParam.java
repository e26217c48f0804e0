/*
 * Gson model carrying an image payload as a string under "data", plus a callback name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsDownloadImageParam extends BaseItem {

    @SerializedName("data")
    public String data;

    @SerializedName("callback")
    public String callback;

}
