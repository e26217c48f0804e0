/*
 * Gson-mapped keepsake data for an auction relation: a flag for the case without a keepsake, the
 * keepsake list and a paid keepsake. The list and the paid keepsake default to null.
 */
package com.kwai.hisense.live.module.room.playmode.auction.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class AuctionRelationListResponse extends BaseItem {

    @SerializedName("withoutKeepsake")
    public boolean withoutKeepsake;
    
    @SerializedName("keepsakeList")
    public List<UserRelationKeepsakeModel> keepsakeList;

    @SerializedName("paidKeepsake")
    public UserRelationKeepsakeModel paidKeepsake;
}
