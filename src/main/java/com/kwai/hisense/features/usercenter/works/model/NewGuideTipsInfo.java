/*
 * Tip content made of an icon, a button label, a link and body text. The body text arrives as the
 * nested sliced text object.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class NewGuideTipsInfo extends BaseItem {

    @SerializedName("icon")
    public String icon;

    @SerializedName("buttonText")
    public String buttonText;

    @SerializedName("link")
    public String link;

    @SerializedName("text")
    public NewGuideTextInfo text;
}
