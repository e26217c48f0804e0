/*
 * Gson model of one PK group, pairing two players by string user id with their card id, score,
 * level, tip strings, effect URLs, card text and role images. The empty flag reports whether the
 * group holds a card.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class KtvIntimatePkGroupsItem extends BaseItem {


    //组里面的id
    @SerializedName("cardId")
    public int cardId;

    //组里面的playerId
    @SerializedName("playerOneUid")
    public String playerOneUserId;
    /**
     * Second player of the pair, alongside playerOneUserId.
     */
    @SerializedName("playerTwoUid")
    public String playerTwoUserId;

    //组里面的积分
    @SerializedName("score")
    public long score;

    //组里面的等级
    @SerializedName("level")
    public int level;

    /**
     * JSON key is singular "slideLevelTip" though it carries a list of strings.
     */
    @SerializedName("slideLevelTip")
    public List<String> slideLevelTips;

    //卡配置的动效
    @SerializedName("cardSvgaUrl")
    public String cardSvgaUrl;
    /**
     * URL of the sofa effect for this group's level.
     */
    @SerializedName("levelSofaEffect")
    public String levelSofaEffect;

    //有没有卡
    @SerializedName("empty")
    public boolean isEmpty;

    /**
     * Count of days for the relation card, as sent by the server.
     */
    @SerializedName("relationCardDays")
    public int relationCardDays;

    // 卡片文案
    @SerializedName("cardTips")
    public String cardTips;

    // 左角色
    @SerializedName("cardLeftRole")
    public String cardLeftRole;

    // 右角色
    @SerializedName("cardRightRole")
    public String cardRightRole;
}
