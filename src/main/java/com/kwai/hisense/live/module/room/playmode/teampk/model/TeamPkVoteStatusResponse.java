/*
 * Wraps the ids of players that have been voted for, exposed through a plain getter and setter
 * over the public field.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TeamPkVoteStatusResponse extends BaseItem {

    /**
     * Marked Nullable: a response without this key leaves it null, so check it before iterating.
     */
    @Nullable
    public List<String> votedPlayerIds;

    @Nullable
    public final List<String> getVotedPlayerIds() {
        return this.votedPlayerIds;
    }

    public final void setVotedPlayerIds(@Nullable List<String> votedPlayerIds) {
        this.votedPlayerIds = votedPlayerIds;
    }
}
