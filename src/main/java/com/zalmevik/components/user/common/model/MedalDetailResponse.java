/*
 * Medal detail mapped by Gson: name, intro, two images, a jump link, a grant time and an optional
 * top-right button with its own text and link.
 */
package com.zalmevik.components.user.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MedalDetailResponse extends BaseItem {
    @SerializedName("honorMedalName")
    public String honorMedalName;
    @SerializedName("honorMedalIntro")
    public String honorMedalIntro;
    @SerializedName("image")
    public String image;
    @SerializedName("bgImage")
    public String bgImage;
    @SerializedName("rightTopBtn")
    public RightTopBtn rightTopBtn;
    @SerializedName("jumpLink")
    public String jumpLink;
    @SerializedName("grantTime")
    public long grantTime;

    /**
     * This jumpLink is read from the button object and is separate from the outer jumpLink field.
     */
    public class RightTopBtn extends BaseItem {
        @SerializedName("text")
        public String text;

        @SerializedName("jumpLink")
        public String jumpLink;
    }
}
