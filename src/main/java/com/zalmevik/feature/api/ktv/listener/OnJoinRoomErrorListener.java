/*
 * Failure callback for joining a room. The room id is non-null and the cause may be null.
 */
package com.zalmevik.feature.api.ktv.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnJoinRoomErrorListener {
    void onJoinRoomError(@NotNull String roomId, @Nullable Throwable error);
}
