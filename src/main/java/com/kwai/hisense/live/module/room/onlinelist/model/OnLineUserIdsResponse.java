/*
 * Gson reads an online-user payload into this class: a member count and a list of user ids. @Keep
 * keeps R8/ProGuard from renaming or removing the class, so Gson can still find it by reflection.
 */
package com.kwai.hisense.live.module.room.onlinelist.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class OnLineUserIdsResponse {
    /**
     * Read from the JSON key "memberCnt". Being a boxed Integer, it stays null when never set,
     * unlike an int, which would read 0. Nothing ties it to userIds.size().
     */
    @SerializedName("memberCnt")
    @Nullable
    public Integer memberCount;

    @Nullable
    public List<String> userIds;

    @Nullable
    public final Integer getMemberCount() {
        return memberCount;
    }

    @Nullable
    public final List<String> getUserIds() {
        return userIds;
    }

    public final void setMemberCount(@Nullable Integer num) {
        memberCount = num;
    }

    public final void setUserIds(@Nullable List<String> list) {
        userIds = list;
    }
}
