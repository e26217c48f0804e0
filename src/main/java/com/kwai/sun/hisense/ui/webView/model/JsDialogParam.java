/*
 * Gson model for a dialog: title, content, the two button labels, a type string and a callback,
 * each read from the JSON key of the same name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsDialogParam extends BaseItem {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("cancelBtnText")
    public String cancelBtnText;

    @SerializedName("confirmBtnText")
    public String confirmBtnText;

    @SerializedName("type")
    public String type;

    @SerializedName("callback")
    public String callback;

}
