/*
 * A rank board response: the ranked users, the milliseconds left before the board ends, a board
 * time key, a popularity text and the current club's entry.
 */
package com.kwai.hisense.live.module.room.rank.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LiveRankInfoResponse extends BaseItem {

    /**
     * Starts as an empty list, so a response without boardUsers still holds a list to iterate;
     * Gson replaces it when the key is present.
     */
    @SerializedName("boardUsers")
    public List<LiveRankInfo> boardUsers = new ArrayList<>();

    @SerializedName("boardEndRemainMs")
    public long boardEndRemainMs;

    @SerializedName("boardTimeKey")
    public String boardTimeKey;

    @SerializedName("popularityRankInfo")
    public String popularityRankInfo;
    /**
     * Despite the blank line, this annotation applies to the field below and maps the key
     * currentClub.
     */
    @SerializedName("currentClub")

    public ClubPopularity currentClub;

    /**
     * The club's entry, with rank, rankTips and rankColor kept as strings beside the integer
     * follow status, another status and the vote count.
     */
    public static class ClubPopularity extends BaseItem {
        @SerializedName("userId")
        public String userId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headUrl")
        public String headUrl;
        @SerializedName("rank")
        public String rank;
        @SerializedName("rankTips")
        public String rankTips;
        @SerializedName("rankColor")
        public String rankColor;
        @SerializedName("followStatus")
        public int followStatus;
        @SerializedName("lordeRioStatus")
        public int lordeRioStatus;
        @SerializedName("voteUserCount")
        public int voteUserCount;
    }
}
