/*
 * Gson model of a duet matching response. status holds one of the STATUS_TYPE_* codes, alongside
 * apply and bubble ids, the matched song count and names, wait and check intervals in
 * milliseconds, the target user and the DuetRoomInfo of the room. The boxed fields start at "", 0,
 * -1 or FALSE, so a missing key leaves a known value. An explicit JSON null still stores null,
 * which is why every field and accessor is @Nullable. The accessors are plain field reads and
 * writes.
 */
package com.zalmevik.features.ktv.duet.data.response;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DuetMatchResponse extends BaseItem {

    /**
     * Codes compared against status. The initial -1 of status equals none of them, so it marks a
     * response that supplied no status.
     */
    public static final int STATUS_TYPE_IN = 0;
    public static final int STATUS_TYPE_SUCCESS = 1;
    public static final int STATUS_TYPE_FAIL = 2;
    public static final int STATUS_TYPE_CANCEL = 3; //取消
    public static final int STATUS_TYPE_REFUSE = 4; //拒绝

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    @SerializedName("targetUser")
    public DuetUserInfo targetUser;


    @Nullable
    public DuetRoomInfo bubbleInfo;

    @Nullable
    public String applyId = "";
    @Nullable
    public String bubbleId = "";

    @Nullable
    public Integer matchMusicCnt = 0;

    @Nullable
    public String matchMusicName = "";

    @Nullable
    public Integer status = -1;

    /**
     * The -1 here, and in leftWaitTimeMs and checkIntervalMs, stays when the key is missing. A
     * caller that unboxes any of these must also handle null.
     */
    @Nullable
    public Integer maxWaitTimeMs = -1;

    @Nullable
    public Integer leftWaitTimeMs = -1;

    @Nullable
    public String duetId = "";

    @Nullable
    public Integer checkIntervalMs = -1;

    @Nullable
    public Boolean notifyAddMusics = Boolean.FALSE;

    /**
     * Unlike the other fields it has no initializer, so it is null when the key is missing.
     */
    @Nullable
    public List<String> matchMusicNames;

    @Nullable
    public final String getApplyId() {
        return this.applyId;
    }

    @Nullable
    public final String getBubbleId() {
        return this.bubbleId;
    }

    @Nullable
    public final Integer getCheckIntervalMs() {
        return this.checkIntervalMs;
    }

    @Nullable
    public final String getDuetId() {
        return this.duetId;
    }

    @Nullable
    public final Integer getLeftWaitTimeMs() {
        return this.leftWaitTimeMs;
    }

    @Nullable
    public final Boolean getNotifyAddMusics() {
        return this.notifyAddMusics;
    }

    @Nullable
    public final Integer getMaxWaitTimeMs() {
        return this.maxWaitTimeMs;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final List<String> getMatchMusicNames() {
        return this.matchMusicNames;
    }

    public final void setApplyId(@Nullable String applyId) {
        this.applyId = applyId;
    }

    public final void setBubbleId(@Nullable String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public final void setCheckIntervalMs(@Nullable Integer checkIntervalMs) {
        this.checkIntervalMs = checkIntervalMs;
    }

    public final void setDuetId(@Nullable String duetId) {
        this.duetId = duetId;
    }

    public final void setLeftWaitTimeMs(@Nullable Integer leftWaitTimeMs) {
        this.leftWaitTimeMs = leftWaitTimeMs;
    }

    public final void setNotifyAddMusics(@Nullable Boolean notifyAddMusics) {
        this.notifyAddMusics = notifyAddMusics;
    }

    public final void setMaxWaitTimeMs(@Nullable Integer maxWaitTimeMs) {
        this.maxWaitTimeMs = maxWaitTimeMs;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setMatchMusicNames(@Nullable List<String> matchMusicNames) {
        this.matchMusicNames = matchMusicNames;
    }

    @Nullable
    public final DuetUserInfo getTargetUser() {
        return this.targetUser;
    }


    @Nullable
    public final DuetRoomInfo getBubbleInfo() {
        return this.bubbleInfo;
    }

    public final void setTargetUser(@Nullable DuetUserInfo targetUser) {
        this.targetUser = targetUser;
    }


    public final void setBubbleInfo(@Nullable DuetRoomInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    @Nullable
    public final String getMatchMusicName() {
        return this.matchMusicName;
    }

    public final void setMatchMusicName(@Nullable String matchMusicName) {
        this.matchMusicName = matchMusicName;
    }

    @Nullable
    public final Integer getMatchMusicCnt() {
        return this.matchMusicCnt;
    }

    public final void setMatchMusicCnt(@Nullable Integer matchMusicCnt) {
        this.matchMusicCnt = matchMusicCnt;
    }

    /**
     * Holds no members. The constructor that takes a DefaultConstructorMarker only delegates to
     * the no-arg constructor, and the static Companion field is built through it with null.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
