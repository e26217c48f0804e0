/*
 * Gson-mapped luck card state, shared by the box detail and roll result models. It holds the card
 * count, the luck score before and after a roll, the target score and the card levels.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class NextBoxLuckCardInfo extends BaseItem {
    @SerializedName("cards")
    public int cards;

    @SerializedName("zeroedLuckScore")
    public boolean zeroedLuckScore; // 本局是否清零

    @SerializedName("currentLuckScore")
    public int currentLuckScore; // 当前幸运值

    @SerializedName("beforeLuckScore")
    public int beforeLuckScore; // 抽奖前幸运值

    @SerializedName("increasedScore")
    public int increasedScore; // 增长的幸运值

    @SerializedName("targetLuckScore")
    public int targetLuckScore; // 幸运卡生效要达到的幸运值

    @SerializedName("usedOneCard")
    public boolean usedOneCard; // 本次是否使用幸运卡

    @SerializedName("beforeLuckLevel")
    public int beforeLuckLevel; // 幸运卡生效前幸运卡等级

    @SerializedName("gotNewCardCnt")
    public int gotNewCardCnt; // 本次获得幸运卡

    /**
     * When a key is missing, cardTaskLevel and every other int here reads 0, and that cannot be
     * told apart from a real zero.
     */
    @SerializedName("cardTaskLevel")
    public int cardTaskLevel;
}
