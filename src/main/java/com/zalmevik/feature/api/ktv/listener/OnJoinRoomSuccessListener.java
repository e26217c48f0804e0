/*
 * Success callback for joining a room, given the non-null info of the joined room.
 */
package com.zalmevik.feature.api.ktv.listener;

import com.zalmevik.framework.common.model.ktv.BaseRoomInfo;

import org.jetbrains.annotations.NotNull;

public interface OnJoinRoomSuccessListener {
    void onJoinRoomSuccess(@NotNull BaseRoomInfo roomInfo);
}
