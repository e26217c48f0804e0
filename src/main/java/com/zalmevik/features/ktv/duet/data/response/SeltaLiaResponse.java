/*
 * Response model that holds like counts, a comment, a sing-level string, song and time totals, and
 * the players involved, all as nullable values. The accessors read and write the fields directly,
 * and getPlayers narrows the wildcard list type for callers.
 */
package com.zalmevik.features.ktv.duet.data.response;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SeltaLiaResponse extends BaseItem {

    /**
     * Boxed so that a missing value can be told apart from 0. Callers that unbox any Integer
     * getter here must handle null.
     */
    @Nullable
    public Integer beLikedCnt;

    @Nullable
    public String comment;

    @Nullable
    public Integer likeCnt;

    /**
     * The wildcard lets setPlayers accept a list of any IxreNixUser subtype.
     */
    @Nullable
    public List<? extends IxreNixUser> players;

    @Nullable
    public String singLevel;

    @Nullable
    public Integer singSongCnt;

    @Nullable
    public Integer totalSingSeconds;

    @Nullable
    public final Integer getBeLikedCnt() {
        return this.beLikedCnt;
    }

    @Nullable
    public final String getComment() {
        return this.comment;
    }

    @Nullable
    public final Integer getLikeCnt() {
        return this.likeCnt;
    }

    /**
     * Returns the stored list itself, not a copy, viewed as List<IxreNixUser>.
     */
    @Nullable
    public final List<IxreNixUser> getPlayers() {
        // The unchecked cast is erased at runtime and never fails. If the stored list was set with
        // a narrower subtype, adding a plain IxreNixUser through this view would put an element of
        // the wrong type into that list.
        return (List<IxreNixUser>) this.players;
    }

    @Nullable
    public final String getSingLevel() {
        return this.singLevel;
    }

    @Nullable
    public final Integer getSingSongCnt() {
        return this.singSongCnt;
    }

    @Nullable
    public final Integer getTotalSingSeconds() {
        return this.totalSingSeconds;
    }

    public final void setBeLikedCnt(@Nullable Integer beLikedCnt) {
        this.beLikedCnt = beLikedCnt;
    }

    public final void setComment(@Nullable String comment) {
        this.comment = comment;
    }

    public final void setLikeCnt(@Nullable Integer likeCnt) {
        this.likeCnt = likeCnt;
    }

    /**
     * Stores the given reference as it is, so later changes to that list show through getPlayers.
     */
    public final void setPlayers(@Nullable List<? extends IxreNixUser> players) {
        this.players = players;
    }

    public final void setSingLevel(@Nullable String singLevel) {
        this.singLevel = singLevel;
    }

    public final void setSingSongCnt(@Nullable Integer singSongCnt) {
        this.singSongCnt = singSongCnt;
    }

    public final void setTotalSingSeconds(@Nullable Integer totalSingSeconds) {
        this.totalSingSeconds = totalSingSeconds;
    }
}
