/*
 * Models one team PK vote, filled by Gson from the keys named in each SerializedName. Red and blue
 * results each hold a score and a player list. Timing arrives as a start time, a duration and a
 * remaining count in milliseconds.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class RoomTeamPkInfoModel extends BaseItem {

    /**
     * The only status constant defined here, for comparison with status.
     */
    public static final int STATUS_PKING = 1;

    @SerializedName("voteId")
    public long voteId;

    /**
     * The JSON key playerCnt is read into the longer field name playerCount.
     */
    @SerializedName("playerCnt")
    public int playerCount;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("voteDurationMs")
    public long voteDurationMs;

    @SerializedName("remainMs")
    public long remainMillis;

    @SerializedName("status")
    public int status;

    @SerializedName("voteType")
    public int voteType;

    @SerializedName("redResult")
    public RoomTeamPkResult redResult;

    @SerializedName("blueResult")
    public RoomTeamPkResult blueResult;

    @SerializedName("startEffectUrl")
    public String startEffectUrl;

    /**
     * This field has no annotation, so no response key sets it; the constructor gives it its
     * value.
     */
    public long objectCreateTime;

    /**
     * Stamps wall-clock milliseconds at construction, which includes the instance Gson builds
     * through this no-argument constructor.
     */
    public RoomTeamPkInfoModel() {
        this.objectCreateTime = System.currentTimeMillis();
    }

    public static class RoomTeamPkResult extends BaseItem {

        @SerializedName("score")
        public int score;

        @SerializedName("players")
        public ArrayList<RoomTeamPkPlayerModel> players;
    }
}
