/*
 * A Gson-mapped response item holding a success flag and two string ids, each field bound to the
 * JSON key in its @SerializedName.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JoinTeamResult extends BaseItem {

    @SerializedName("bandId")
    public String bandId;

    @SerializedName("imGroupId")
    public String imGroupId;

    @SerializedName("success")
    public boolean success;

}
