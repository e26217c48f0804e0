/*
 * Snapshot of a guess-song game, carried as the guessSong object of RoomGameDetail. It holds seat
 * and player counts, the current round out of totalRoundNum, the status with its remaining time,
 * the current question and each player's results. Every field is a boxed nullable type with no
 * default, so any key missing from the JSON stays null and readers must check before unboxing,
 * unlike RoomBombGameInfo, whose primitive fields fall back to 0. The getters and setters only
 * read and write fields, with no checks or derived values.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 猜歌模式玩法信息
 */
public final class GuessSongGameInfo extends BaseItem {
    /**
     * 房主是不是当前游戏的一个参与者
     */
    @SerializedName("creatorJoint")
    @Nullable
    public Boolean creatorJoint;
    /**
     * 参加当前游戏的人数
     */
    @SerializedName("jointPlayerCnt")
    @Nullable
    public Integer jointPlayerCnt;
    /**
     * 开始游戏所需最少人数
     */
    @SerializedName("minPlayerCnt")
    @Nullable
    public Integer minPlayerCnt;
    /**
     * 玩家信息列表
     */
    @SerializedName("playerInfo")
    @Nullable
    public List<GuessSongPlayerInfo> playerInfo;
    /**
     * 问题信息
     */
    @SerializedName("question")
    @Nullable
    public GuessSongQuestionInfo question;
    /**
     * 剩余坐席数
     */
    @SerializedName("remainSeatCnt")
    @Nullable
    public Integer remainSeatCnt;
    /**
     * 当前轮次
     */
    @SerializedName("roundNum")
    @Nullable
    public Integer roundNum;
    /**
     * 当前游戏id
     */
    @SerializedName("sessionId")
    @Nullable
    public String sessionId;
    /**
     * 游戏状态
     */
    @SerializedName("status")
    @Nullable
    public Integer status;
    /**
     * 状态剩余毫秒
     */
    @SerializedName("statusRemainMs")
    @Nullable
    public Long statusRemainMs;
    /**
     * 总共的轮次
     */
    @SerializedName("totalRoundNum")
    @Nullable
    public Integer totalRoundNum;

    @Nullable
    public final Boolean getCreatorJoint() {
        return this.creatorJoint;
    }

    @Nullable
    public final Integer getJointPlayerCnt() {
        return this.jointPlayerCnt;
    }

    @Nullable
    public final Integer getMinPlayerCnt() {
        return this.minPlayerCnt;
    }

    @Nullable
    public final List<GuessSongPlayerInfo> getPlayerInfo() {
        return this.playerInfo;
    }

    @Nullable
    public final GuessSongQuestionInfo getQuestion() {
        return this.question;
    }

    @Nullable
    public final Integer getRemainSeatCnt() {
        return this.remainSeatCnt;
    }

    @Nullable
    public final Integer getRoundNum() {
        return this.roundNum;
    }

    @Nullable
    public final String getSessionId() {
        return this.sessionId;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final Long getStatusRemainMs() {
        return this.statusRemainMs;
    }

    @Nullable
    public final Integer getTotalRoundNum() {
        return this.totalRoundNum;
    }

    public final void setCreatorJoint(@Nullable Boolean creatorJoint) {
        this.creatorJoint = creatorJoint;
    }

    public final void setJointPlayerCnt(@Nullable Integer jointPlayerCnt) {
        this.jointPlayerCnt = jointPlayerCnt;
    }

    public final void setMinPlayerCnt(@Nullable Integer minPlayerCnt) {
        this.minPlayerCnt = minPlayerCnt;
    }

    public final void setPlayerInfo(@Nullable List<GuessSongPlayerInfo> playerInfo) {
        this.playerInfo = playerInfo;
    }

    public final void setQuestion(@Nullable GuessSongQuestionInfo question) {
        this.question = question;
    }

    public final void setRemainSeatCnt(@Nullable Integer remainSeatCnt) {
        this.remainSeatCnt = remainSeatCnt;
    }

    public final void setRoundNum(@Nullable Integer roundNum) {
        this.roundNum = roundNum;
    }

    public final void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setStatusRemainMs(@Nullable Long statusRemainMs) {
        this.statusRemainMs = statusRemainMs;
    }

    public final void setTotalRoundNum(@Nullable Integer totalRoundNum) {
        this.totalRoundNum = totalRoundNum;
    }
}
