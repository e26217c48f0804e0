/*
 * Gson target for a page of a user's gift list: the user's info, a total count, gift entries as
 * GiftProps and a cursor, each nullable and returned unchanged by its getter.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GiftRoomModel extends BaseItem {

    @SerializedName("userInfo")
    @Nullable
    public UserInfo userInfo;

    @SerializedName("totalCnt")
    @Nullable
    public Integer totalCnt;

    @SerializedName("props")
    @Nullable
    public List<GiftProps> props;

    /**
     * This class runs no end-of-list test, so the raw cursor string is the only paging signal.
     */
    @SerializedName("nextCursor")
    @Nullable
    public String nextCursor;

    @Nullable
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    @Nullable
    public final Integer getTotalCnt() {
        return this.totalCnt;
    }

    @Nullable
    public final List<GiftProps> getProps() {
        return this.props;
    }

    @Nullable
    public final String getNextCursor() {
        return this.nextCursor;
    }
}
