/*
 * Gson model naming a target userId and the text to send, with a callback name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsSendTextMessageParam extends BaseItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("text")
    public String text;

    @SerializedName("callback")
    public String callback;

}
