/*
 * Gson-mapped auction apply configuration holding companion type codes and keepsakes. Both lists
 * start empty, so they stay non-null when the JSON leaves out their keys.
 */
package com.kwai.hisense.live.module.room.playmode.auction.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class AuctionApplyConfigResponse extends BaseItem {

    @SerializedName("hasRemainCompanionTypes")
    public List<Integer> hasRemainCompanionTypes = new ArrayList<>();
    @SerializedName("keepsakeList")
    public List<UserRelationKeepsakeModel> keepsakeList = new ArrayList<>();
}
