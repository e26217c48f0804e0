/*
 * Gson-mapped socket data for the dating play mode. It carries a date id and an int status whose
 * five named values, 0 to 4, are the STATUS_ constants, along with status timing. It also holds CP
 * pair info, king and queen indices, and per-seat gift and pick maps keyed by seat number.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;
import java.util.Map;

/**
 * 相亲玩法WS信令数据
 * <p>
 * <p>
 */
public class EvvaNixInfoModel extends BaseItem {
    /**
     * 准备中
     */
    public static final int STATUS_READY = 0;

    /**
     * 嘉宾介绍
     */
    public static final int STATUS_INTRODUCE = 1;

    /**
     * 卫星互动
     */
    public static final int STATUS_INTERACTION = 2;

    /**
     * 灵魂筛选
     */
    public static final int STATUS_SELECTION = 3;

    /**
     * 公布结果
     */
    public static final int STATUS_RESULT = 4;

    /**
     * Set from the local clock when the object is constructed, unlike the server-supplied
     * statusBeginTime, remainMillis and keepMillis.
     */
    public long objectCreateTime = System.currentTimeMillis();

    @SerializedName("dateId")
    public long dateId;

    @SerializedName("statusBeginTime")
    public long statusBeginTime;

    /**
     * Plain int, so a code outside the STATUS_ constants is stored as received.
     */
    @SerializedName("status")
    public int status;

    // 当前还剩几毫秒
    @SerializedName("remainMillis")
    public long remainMillis;

    // 当前这个状态持续多久
    @SerializedName("keepMillis")
    public long keepMillis;

    /**
     * CP特效地址
     */
    @SerializedName("cpEffectUrl")
    public String cpEffectUrl;

    /**
     * CP配对信息
     */
    @SerializedName("cpInfo")
    public List<CpPair> cpInfo;

    //国王
    @SerializedName("kingIdx")
    public int kingIdx;

    //花神
    @SerializedName("queenIdx")
    public int queenIdx;

    //位置礼物信息，key:位置编号
    @SerializedName("giftInfo")
    public Map<Integer, Long> giftInfo;

    //位置选人信息，key:位置编号,value:被选位置编号
    @SerializedName("pickInfo")
    public Map<Integer, Integer> pickInfo;

    /**
     * Links two users by ID as a left and right pair, with a server flag for showing the
     * companion. Unlike the other models it does not extend BaseItem.
     */
    public static class CpPair {
        @SerializedName("leftUid")
        public String leftUid;

        @SerializedName("rightUid")
        public String rightUid;

        @SerializedName("showCompanion")
        public boolean showCompanion;
    }
}
