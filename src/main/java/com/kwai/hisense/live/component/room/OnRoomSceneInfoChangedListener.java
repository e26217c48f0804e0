/*
 * Callback handed a non-null RoomInfo.RoomSceneInfo, the scene type nested inside RoomInfo.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.model.RoomInfo;

import org.jetbrains.annotations.NotNull;

public interface OnRoomSceneInfoChangedListener {
    void onRoomSceneInfoChanged(@NotNull RoomInfo.RoomSceneInfo roomSceneInfo);
}
