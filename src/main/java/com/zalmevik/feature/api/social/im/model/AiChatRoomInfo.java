/*
 * AI chat room session mapped by Gson: RTC token and room id, bot identity, background image and
 * timing values. remainingTime is kept in seconds, with -1 meaning unlimited, and the millisecond
 * getter and setter convert around that marker.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AiChatRoomInfo extends BaseItem {

    @SerializedName("rtcToken")
    public String rtcToken;
    @SerializedName("roomId")
    public String roomId;

    /**
     * 语音识别静音自动停止时间
     */
    @SerializedName("asrAutoStopTime")
    public long asrAutoStopTime;

    /**
     * 剩余时间 -1 表示无限制
     */
    @SerializedName("remainingTime")
    public long remainingTime;

    /**
     * 聊天窗背景
     */
    @SerializedName("blurryBgImg")
    public String blurryBgImg;

    @SerializedName("botId")
    public String botId;

    @SerializedName("botName")
    public String botName;
    @SerializedName("botHeadUrl")
    public String botHeadUrl;

    /**
     * Wall-clock milliseconds taken when the object is constructed, whether by new or by Gson
     * through the no-arg constructor.
     */
    public long createObjectTime = System.currentTimeMillis();

    public AiChatRoomInfo() {}

    /**
     * Multiplies seconds by 1000, so 90 gives 90000; -1 passes through unchanged.
     */
    public long getRemainingTimeMs() {
        if(remainingTime == -1L) {
            return -1L;
        } else {
            return remainingTime * 1000L;
        }
    }

    public void setRemainingTimeMs(long remainingTimeMs) {
        // -1 is stored as the unlimited marker; otherwise only whole seconds are kept, so 1500 ms stores 1.
        remainingTime = remainingTimeMs == -1L ? -1L : remainingTimeMs / 1000L;
    }

}
