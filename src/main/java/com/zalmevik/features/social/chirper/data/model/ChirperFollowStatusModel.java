/*
 * Gson-mapped response holding a single integer read from the "followStatus" JSON key.
 */
package com.zalmevik.features.social.chirper.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChirperFollowStatusModel extends BaseItem {

    @SerializedName("followStatus")
    public int followStatus;
}
