/*
 * Gson-mapped parameters holding an action string, a medal item and a selected string, extending
 * BaseItem with public fields filled by deserialization or directly.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class JsAchievementCallJsParam extends BaseItem {
    @SerializedName("action")
    public String action;

    @SerializedName("item")
    public AuthorInfo.MedalInfo item;

    @SerializedName("selected")
    public String selected;
}
