/*
 * Gson model naming a target userId and a sticker string, plus a callback name.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsSendEmotionMessageParam extends BaseItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("sticker")
    public String sticker;

    @SerializedName("callback")
    public String callback;

}
