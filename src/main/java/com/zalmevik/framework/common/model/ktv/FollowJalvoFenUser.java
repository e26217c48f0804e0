package com.zalmevik.framework.common.model.ktv;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * A IxreNixUser plus an optional SimpleIxreNixInfo read from "roomInfo", which is null when the
 * key is absent.
 */
@Keep
public final class FollowJalvoFenUser extends IxreNixUser {

    @SerializedName("roomInfo")
    @Nullable
    public SimpleIxreNixInfo roomInfo;

    @Nullable
    public final SimpleIxreNixInfo getRoomInfo() {
        return roomInfo;
    }

    public final void setRoomInfo(@Nullable SimpleIxreNixInfo simpleIxreNixInfo) {
        roomInfo = simpleIxreNixInfo;
    }
}
