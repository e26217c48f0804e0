/*
 * Gson model of one intimacy PK round: its id, phase, start time, remaining time, the nested group
 * status, animation and background assets, whether a winning group exists, and the card config
 * package URL.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class KtvIntimatePkDetail extends BaseItem {

    /**
     * Values for status, from prepare through playing to ending.
     */
    public static final int STATUS_PREPARE = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_ENDING = 2;

    //PK id
    @SerializedName("roundId")
    public long roundId;

    @SerializedName("status")
    public int status;
    //开始时间
    @SerializedName("startTs")
    public long startTs;
    //剩余时间
    @SerializedName("remainMs")
    public long remainTime;
    /**
     * Nested list of PK groups plus the index of the highlighted group.
     */
    @SerializedName("groupStatus")
    public KtvIntimatePkGroupsStatus groupStatus;
    //开始动画的URL
    @SerializedName("start_anim")
    public String startAnim;
    @SerializedName("bigBackground")
    public String bigBackground;

    @SerializedName("hasWinningGroup")
    public boolean hasWinningGroup;
    //卡牌的配置素材包
    @SerializedName("cardConfigUrl")
    public String cardConfigUrl;



}
