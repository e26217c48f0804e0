/*
 * Gson-mapped page of auction listings, with a cursor string for the next page and the seller
 * entries. Neither field has a default, so either can be null when its key is absent.
 */
package com.kwai.hisense.live.module.room.playmode.auction.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

/**
 * 最新拍卖列表
 */
public class AuctionInfoListResponse extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor;
    @SerializedName("list")
    public ArrayList<AuctionSellerInfoModel> list;
}
