/*
 * Gson-mapped seller entry of an auction: who sells, what is sold, companion type and days, worth,
 * minimum keepsake and rebate details. Two helpers turn the integer companion type into a drawable
 * resource and a display name. The seller user is read from the "seller" key or, as an alternate,
 * from "user".
 */
package com.kwai.hisense.live.module.room.playmode.auction.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

/**
 * 竞拍卖家信息
 */
public class AuctionSellerInfoModel extends BaseItem {

    @SerializedName(value = "seller", alternate = {"user"})
    public IxreNixUser user;

    /**
     * 拍卖出售内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 角色类型：0 闺蜜，1 哥们，2 家人，3 CP
     */
    @SerializedName("companionType")
    public int companionType;

    /**
     * 角色天数
     */
    @SerializedName("companionDays")
    public int companionDays;

    /**
     * 拍卖出售价值 钻石数量
     */
    @SerializedName("worth")
    public int worth;

    /**
     * 纪念品
     */
    @SerializedName("minKeepsake")
    public UserRelationKeepsakeModel minKeepsake;

    /**
     * 竞拍类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 是否有回扣
     */
    @SerializedName("hasRebate")
    public boolean hasRebate;

    /**
     * 回扣tips
     */
    @SerializedName("rebateTips")
    public String rebateTips;


    /**
     * Types 0, 1 and 2 get their own drawables, and every other value falls through to the CP
     * icon. That covers 3 but also unknown codes, so a type of 7 shows the CP icon.
     */
    public int companionTypeIcon() {
        switch (companionType) {
            case 0:
                return R.drawable.ktv_icon_auction_relation_confidante;
            case 1:
                return R.drawable.ktv_icon_auction_relation_brother;
            case 2:
                return R.drawable.ktv_icon_auction_relation_family;
        }
        return R.drawable.ktv_icon_auction_relation_cp;
    }

    public String getCompanionTypeName() {
        // Asks PatchProxy for a replacement result first. Any value other than the
        // PatchProxyResult.class sentinel is returned as the name; otherwise the static lookup
        // below runs on this entry's companionType.
        Object result = PatchProxy.apply(null, this, AuctionSellerInfoModel.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getCompanionTypeName(companionType);
    }

    /**
     * Static, so callers holding only a type code can get a name. Codes outside 0 to 3, such as -1
     * or 4, return the unknown label rather than falling back to CP as companionTypeIcon does.
     */
    public static String getCompanionTypeName(int companionType) {
        switch (companionType) {
            case 0:
                return "闺蜜";
            case 1:
                return "哥们";
            case 2:
                return "家人";
            case 3:
                return "CP";
        }

        return "未知";
    }


}
