/*
 * Gson-mapped parameters holding a head image URL, a medal item, a callback string and a type,
 * extending BaseItem with public fields filled by deserialization.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class JsAchievementDialogParam extends BaseItem {
    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("item")
    public AuthorInfo.MedalInfo item;

    @SerializedName("callback")
    public String callback;

    @SerializedName("type")
    public String type;
}
