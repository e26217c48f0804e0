/*
 * Callback given the new play mode, annotated non-null, and the previous one, annotated nullable,
 * so handlers must allow a missing earlier mode.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.constants.IxreNixPlayMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnRoomPlayModeChangedListener {
    void onRoomPlayModeChanged(@NotNull IxreNixPlayMode playMode, @Nullable IxreNixPlayMode lastPlayMode);
}
