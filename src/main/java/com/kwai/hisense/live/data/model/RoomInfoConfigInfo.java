/*
 * Gson model of per-room configuration: gift leaderboards, song-order counts, feature switches and
 * timing values, all bound to JSON keys and read as plain public fields.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import app.ranking.TopAvatars;
import app.ranking.TotalTopAvatars;

public class RoomInfoConfigInfo extends BaseItem {
    /**
     * -1 stays when the key is absent, so a missing value can be told apart from any value the
     * server sends, such as 0.
     */
    @SerializedName("autoRoomNotifyEnabled")
    public int autoRoomNotifyEnabled = -1;
    /**
     * 接收礼物榜
     */
    @SerializedName("recvGiftBoard")
    public TopAvatars recvGiftBoard;
    /**
     * 赠送礼物榜
     */
    @SerializedName("sendGiftBoard")
    public TotalTopAvatars sendGiftBoard;

    @SerializedName("karaokeOrderTopUserAvatar")
    public List<String> karaokeOrderTopUserAvatar;

    @SerializedName("karaokeOrderCnt")
    public long karaokeOrderCnt;

    /**
     * Read from the key self, not chorusSelfInfo.
     */
    @SerializedName("self")
    public IxreNixUser chorusSelfInfo;


    @SerializedName("marketVersion")
    public String marketVersion;


    @SerializedName("enableTrafficCoupon")
    public boolean enableTrafficCoupon;

    @SerializedName("enableIntimateBattle")
    public boolean enableIntimateBattle;

    @SerializedName("enableZennoRio")
    public boolean enableZennoRio;

    @SerializedName("enableSetKaraokeRoomSingerSeatCnt")
    public boolean enableSetKaraokeRoomSingerSeatCnt;

    @SerializedName("enableCybeVio")
    public boolean enableCybeVio;

    @SerializedName("disableChorus")
    public boolean disableChorus;

    /**
     * Both timing fields are 0 when absent; joinRtcScatterMs is an int, so its largest value,
     * 2147483647, is about 24.8 days in milliseconds.
     */
    @SerializedName("abnormalMicReportIntervalMs")
    public long abnormalMicReportIntervalMs;

    @SerializedName("joinRtcScatterMs")
    public int joinRtcScatterMs;

}
