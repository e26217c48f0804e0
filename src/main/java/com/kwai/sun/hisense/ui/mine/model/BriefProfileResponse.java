/*
 * Gson reply with two counts, publicVideoCnt and publicKaraCnt; a key missing from the JSON leaves
 * its count at 0.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BriefProfileResponse extends BaseItem {
    @SerializedName("publicVideoCnt")
    public int publicVideoCnt;
    @SerializedName("publicKaraCnt")
    public int publicKaraCnt;
}
