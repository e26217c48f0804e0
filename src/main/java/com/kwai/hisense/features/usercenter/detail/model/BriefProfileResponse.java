/*
 * Gson model for two public counts, publicKaraCnt and publicVideoCnt; as primitive ints they read
 * 0 when a key is missing.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BriefProfileResponse extends BaseItem {
    @SerializedName("publicKaraCnt")
    public int publicKaraCnt;

    @SerializedName("publicVideoCnt")
    public int publicVideoCnt;
}
