/*
 * Gson model of an intimacy card, holding its id, name, level and the image URLs for the card
 * background, the left and right role renders and the role background.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class KtvIntimateCardModel extends BaseItem {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * Card level as an integer; no range is enforced here.
     */
    @SerializedName("level")
    public int level;
    //卡背景
    @SerializedName("imageUrl")
    public String imageUrl;
    //左边渲染URL
    @SerializedName("leftRole")
    public String leftRole;
    //右边渲染URL
    @SerializedName("rightRole")
    public String rightRole;
    //卡背景卡角色URL
    @SerializedName("cardRoleBgUrl")
    public String cardRoleBgUrl;


}
