/*
 * Callback that is handed a non-null RoomInfo when room information updates.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.model.RoomInfo;

import org.jetbrains.annotations.NotNull;

public interface OnRoomInfoUpdateListener {
    void onRoomInfoUpdate(@NotNull RoomInfo roomInfo);
}
