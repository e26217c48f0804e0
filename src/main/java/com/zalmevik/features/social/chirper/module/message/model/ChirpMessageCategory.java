/*
 * Gson-mapped message tab with a numeric id and its display name. The id is a boxed Long, so it
 * stays null when the JSON leaves it out.
 */
package com.zalmevik.features.social.chirper.module.message.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChirpMessageCategory extends BaseItem {

    @SerializedName("tabId")
    public Long tabId;

    @SerializedName("tabName")
    public String tabName;
}
