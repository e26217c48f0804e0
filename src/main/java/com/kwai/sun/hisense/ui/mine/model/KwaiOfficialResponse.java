/*
 * Gson reply holding the hasFollowKsOfficer flag and a shareText string; keys absent from the JSON
 * leave them false and null.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class KwaiOfficialResponse extends BaseItem {


    @SerializedName("hasFollowKsOfficer")
    public boolean hasFollowKsOfficer;

    @SerializedName("shareText")
    public String shareText;

}
