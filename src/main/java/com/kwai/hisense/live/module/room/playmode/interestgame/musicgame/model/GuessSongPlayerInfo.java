/*
 * Per-player result row from the playerInfo list of GuessSongGameInfo. It ties a user to this
 * round's answer status, a running correct count, a score change, a total score and a rank.
 * answerStatus is a primitive int and reads 0 when the key is missing, while every other field
 * stays null.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

/**
 * 猜歌游戏选手信息
 */
public final class GuessSongPlayerInfo extends BaseItem {
    /**
     * 本轮游戏答题情况
     */
    @SerializedName("answerStatus")
    public int answerStatus;
    /**
     * 本局游戏累计正确数
     */
    @SerializedName("correctCnt")
    @Nullable
    public Integer correctCnt;
    /**
     * 积分变化值
     */
    @SerializedName("incrScore")
    @Nullable
    public String incrScore;
    /**
     * 选手信息
     */
    @SerializedName("player")
    @Nullable
    public IxreNixUser player;
    /**
     * 积分排名
     */
    @SerializedName("rank")
    @Nullable
    public Integer rank;
    /**
     * 总积分
     */
    @SerializedName("totalScore")
    @Nullable
    public String totalScore;

    public final int getAnswerStatus() {
        return this.answerStatus;
    }

    @Nullable
    public final Integer getCorrectCnt() {
        return this.correctCnt;
    }

    @Nullable
    public final String getIncrScore() {
        return this.incrScore;
    }

    @Nullable
    public final IxreNixUser getPlayer() {
        return this.player;
    }

    @Nullable
    public final Integer getRank() {
        return this.rank;
    }

    @Nullable
    public final String getTotalScore() {
        return this.totalScore;
    }

    public final void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public final void setCorrectCnt(@Nullable Integer correctCnt) {
        this.correctCnt = correctCnt;
    }

    public final void setIncrScore(@Nullable String incrScore) {
        this.incrScore = incrScore;
    }

    public final void setPlayer(@Nullable IxreNixUser player) {
        this.player = player;
    }

    public final void setRank(@Nullable Integer rank) {
        this.rank = rank;
    }

    public final void setTotalScore(@Nullable String totalScore) {
        this.totalScore = totalScore;
    }
}
