/*
 * Lists ranked users and ranked bands; both lists start empty, so a response missing either key
 * still yields a list to iterate.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class RoomRankInfoResponse extends BaseItem {

    @SerializedName("boardUsers")
    public List<RoomRankInfo> boardUsers = new ArrayList<>();

    @SerializedName("bandList")
    public List<BandRankInfo> bandList = new ArrayList<>();
}
