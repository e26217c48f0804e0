/*
 * Gson-mapped response that carries a list of music id strings under the musicIds key.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class PendingListResponse extends BaseItem {

    @SerializedName("musicIds")
    public List<String> musicIds;

    /**
     * Starts with an empty list so musicIds is non-null until something assigns it.
     */
    public PendingListResponse() {
        musicIds = new ArrayList<>();
    }
}
