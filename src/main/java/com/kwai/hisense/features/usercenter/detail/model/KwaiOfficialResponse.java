/*
 * Gson model with a hasFollowKsOfficer flag, false when its key is missing, and a shareText
 * string, null when missing.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class KwaiOfficialResponse extends BaseItem {
    @SerializedName("hasFollowKsOfficer")
    public boolean hasFollowKsOfficer;
    @SerializedName("shareText")
    public String shareText;
}
