/*
 * Callback for room minimizing whose RoomInfo argument may be null, so implementations must check
 * it.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.model.RoomInfo;

import org.jetbrains.annotations.Nullable;

public interface OnRoomMinimizeListener {
    void onRoomMinimize(@Nullable RoomInfo roomInfo);
}
