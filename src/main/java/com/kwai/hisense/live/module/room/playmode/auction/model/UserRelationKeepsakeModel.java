package com.kwai.hisense.live.module.room.playmode.auction.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.features.usercenter.relation.model.UserRelationImageModel;

/**
 * A keepsake (relation gift) of the auction and relation plays: its id, name, icon, the SVGA
 * animation played when it is given, and its price in diamonds. The room's push messages fill it
 * from the keepsake proto (ProtoModelMapper.toKeepsakeModel).
 */
public class UserRelationKeepsakeModel extends BaseItem {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("svga")
    public String svga;
    @SerializedName("price")
    public int price;
    /** How the price is paid: 1 diamonds, anything else coins. */
    @SerializedName("payType")
    public int payType;
    /** The bind card's background; the bind screen keeps its aspect ratio. */
    @SerializedName("bgImage")
    public UserRelationImageModel bgImage;
}
