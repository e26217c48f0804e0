/*
 * Gson model of a duet room: its players, the current singing state in RoomSingingInfo, picked
 * songs, timing values and a nested DuetInfo that holds like counts and lighting state. Several
 * fields take their JSON key from @SerializedName rather than from their own name.
 */
package com.zalmevik.features.ktv.duet.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuetRoomInfo extends BaseItem {

    /**
     * Read from the JSON key bubbleId, not from the Java name.
     */
    @SerializedName("bubbleId")
    public String roomId;

    @SerializedName("players")
    public ArrayList<IxreNixUser> players;

    @SerializedName("type")
    public int type;

    @SerializedName("singingInfo")
    public RoomSingingInfo singingInfo;

    @SerializedName("rtcToken")
    public String rtcToken;


    @SerializedName("duetInfo")
    public DuetInfo duetInfo;

    @SerializedName("pickedCnt")
    public int pickedCnt;

    @SerializedName("pickedMusics")
    public ArrayList<ValbeTec> pickedMusics;

    /**
     * Read from bubbleVersion, in the same way that roomId reads bubbleId.
     */
    @SerializedName("bubbleVersion")
    public long roomVersion;

    @SerializedName("heartbeatIntervalMs")
    public long heartbeatIntervalMs;

    @SerializedName("syncFullIntervalMs")
    public long syncFullIntervalMs;

    @SerializedName("comboGift")
    public NewGiftMarketInfoResponse.SkuInfo comboGift;

    @SerializedName("gameStatus")
    public int gameStatus;

    public static class DuetInfo {
        @SerializedName("duetId")
        public String duetId;


        /**
         * Gson converts the string keys of the JSON object to Long when it fills this map. The map
         * is null when the key is missing.
         */
        @Nullable
        @SerializedName("likedCnt")
        public Map<Long, Integer> likedCnt;


        @Nullable
        @SerializedName("lightedUsers")
        public List<Long> lightedUsers;


        /**
         * DuetInfo has an implicit no-arg constructor, so Gson runs this initializer. The value
         * therefore stays 5 when the response has no notifyLightUpSeconds.
         */
        @SerializedName("notifyLightUpSeconds")
        public long notifyLightUpSeconds = 5L;


        @SerializedName("lightEffect")
        public String lightEffect;


        @SerializedName("todayAbnormalLeftCnt")
        public int todayAbnormalLeftCnt;

        @SerializedName("matchType")
        public int matchType;

    }
}
