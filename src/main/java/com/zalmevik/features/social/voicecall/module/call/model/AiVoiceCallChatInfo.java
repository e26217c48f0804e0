/*
 * A Gson-mapped response item for one exchange. It holds ids for bot, session and round, a text,
 * an index, a remaining time, and a nested block of four latency values.
 */
package com.zalmevik.features.social.voicecall.module.call.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AiVoiceCallChatInfo extends BaseItem {

    @SerializedName("botId")
    public String botId;

    @SerializedName("index")
    public int index;

    @SerializedName("latencyInfo")
    public LatencyInfo latencyInfo;

    @SerializedName("remainingTime")
    public long remainingTime;

    @SerializedName("roundId")
    public String roundId;

    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("text")
    public String text;

    /**
     * Read from the latencyInfo key. Gson leaves the field null when the JSON omits that key, and
     * each absent long inside stays 0.
     */
    public static class LatencyInfo {
        @SerializedName("tts")
        public long tts;

        @SerializedName("rtcJoinRoom")
        public long rtcJoinRoom;

        @SerializedName("pushStream")
        public long pushStream;

        @SerializedName("reco")
        public long reco;
    }
}
