/*
 * Holds a deep link string and an optional music popup, read through Gson serialized names;
 * fromTtAd defaults to true.
 */
package com.kwai.sun.hisense.ui.launcher.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.produce.KsMusicPopup;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class DeepLinkModel extends BaseItem {
    public boolean fromTtAd = true;

    @SerializedName("deeplink")
    public String deeplink;

    @SerializedName("ksMusicPopup")
    public KsMusicPopup ksMusicPopup;

}
