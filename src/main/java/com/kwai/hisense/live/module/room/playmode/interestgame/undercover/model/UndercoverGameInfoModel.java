/*
 * Gson model of one undercover game session as the client sees it: the current phase, round,
 * player counts, the local player's word and join state, per-player status, vote candidates and
 * the final result. status holds one of the STATUS constants and the values in playerStatusMap
 * come from the PLAYER_STATUS constants. Several fields carry no SerializedName and are kept on
 * the client between updates, such as the join flags and preStatus. The drawing fields serve the
 * drawing variant of the game, including the drawing PK phase.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;
import java.util.Map;

public class UndercoverGameInfoModel extends BaseItem {
    /**
     * Phase values for status, running from not started through speaking, voting and elimination
     * to the final review.
     */
    public static final int STATUS_NOT_START = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_SHOW_WORD = 2;
    public static final int STATUS_SPEAKING_READY = 3;
    public static final int STATUS_SPEAKING = 4;
    public static final int STATUS_VOTING = 5;
    public static final int STATUS_SHOW_ELIMINATED = 6;
    public static final int STATUS_SHOW_NO_VOTE = 7; // 展示没人被投阶段
    public static final int STATUS_SHOW_DRAW_PK = 8; // 展示两位涂色发言人PK
    public static final int STATUS_REVIEW = 9; // 结算

    /**
     * Values stored in playerStatusMap for each player.
     */
    public static final int PLAYER_STATUS_GAMING = 1;
    public static final int PLAYER_STATUS_SPEAKING = 2;
    public static final int PLAYER_STATUS_OUT_NORMAL = 3;
    public static final int PLAYER_STATUS_OUT_UNDERCOVER = 4;
    public static final int PLAYER_STATUS_VOTING = 5;

    @SerializedName("status")
    public int status;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("roundNum")
    public int roundNum;

    /**
     * JSON keys use the Cnt suffix while fields spell out Count, so renaming a field needs the
     * annotation kept.
     */
    @SerializedName("undercoverCnt")
    public int undercoverCount;

    @SerializedName("normalPlayerCnt")
    public int normalPlayerCount;

    @SerializedName("minPlayerCnt")
    public int minPlayerCount;

    @SerializedName("jointPlayerCnt")
    public int jointPlayerCount;

    @SerializedName("remainSeatCnt")
    public int remainSeatCount;

    @SerializedName("currentUser")
    @Nullable
    public IxreNixUser currentUser;

    /**
     * Without a SerializedName, Gson reads and writes this under the field name itself, and it
     * defaults to false.
     */
    public boolean isJoinedGame = false;

    /**
     * -1 marks that no join time has been recorded yet.
     */
    public long joinedGameTime = -1;

    /**
     * The local player's own word, as opposed to normalWord and undercoverWord.
     */
    @SerializedName("yourWord")
    public String yourWord;

    @SerializedName("creatorJoint")
    public boolean creatorJoint;

    @SerializedName("normalPlayerLivingCnt")
    public int normalPlayerLivingCount; // 平民存活数

    @SerializedName("undercoverLivingCnt")
    public int undercoverLivingCount; // 卧底存活数

    @SerializedName("playerStatus")
    public Map<String, Integer> playerStatusMap; //状态 1-正在游戏 2-正在发言 3-平民出局 4-卧底出局 5-投票中

    /**
     * Keyed by string, each entry holding the list of voters for that candidate.
     */
    @SerializedName("voteCandidate")
    public Map<String, VoteCandidate> voteCandidateMap;

    @SerializedName("normalWord")
    public String normalWord;

    @SerializedName("undercoverWord")
    public String undercoverWord;

    @SerializedName("statusRemainMs")
    public long statusRemainMs; //单位毫秒

    @SerializedName("gameResult")
    public GameResult gameResult;

    // ---- 鬼画符 ----
    @SerializedName("drawRoundNum")
    public int drawRoundNumber; // 轮次，如(2/2)

    /**
     * The users shown during the STATUS_SHOW_DRAW_PK phase.
     */
    @SerializedName("drawPkUser")
    public List<IxreNixUser> drawPkUserList; // PK 用户

    // 上一次的游戏状态
    public int preStatus = -1;


    /**
     * One vote candidate, wrapping the users who voted for it.
     */
    public static class VoteCandidate {
        @SerializedName("voteFrom")
        public List<VoteFromUser> voteFrom;
    }

    /**
     * One voter, identified by numeric user id and mic seat index.
     */
    public static class VoteFromUser {
        @SerializedName("userId")
        public long userId;

        @SerializedName("micSeat")
        public int micSeat;
    }

    /**
     * End-of-game summary: which side won, the members of each side and both words.
     */
    public static class GameResult {
        @SerializedName("undercoverWin")
        public boolean undercoverWin;

        @SerializedName("undercoverUser")
        public List<IxreNixUser> undercoverUserList;

        @SerializedName("normalUser")
        public List<IxreNixUser> normalUserList;

        @SerializedName("undercoverWord")
        public String undercoverWord;

        @SerializedName("normalWord")
        public String normalWord;
    }
}
