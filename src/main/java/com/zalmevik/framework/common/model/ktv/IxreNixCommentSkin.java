/*
 * Skin model with three image strings, read from the "bgImg", "rightTopImg" and "rightBottomImg"
 * keys.
 */
package com.zalmevik.framework.common.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixCommentSkin extends BaseItem {
    @SerializedName("bgImg")
    public String backgroundImage;
    public String urlPrefix;

    @SerializedName("rightTopImg")
    public String rightTopImage;

    @SerializedName("rightBottomImg")
    public String rightBottomImage;
}
