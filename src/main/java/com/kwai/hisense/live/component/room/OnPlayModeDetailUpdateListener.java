/*
 * Callback carrying a non-null IxreNixPlayMode plus an untyped, nullable detail object whose type
 * the receiver must already know.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.constants.IxreNixPlayMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnPlayModeDetailUpdateListener {
    void onPlayModeDetailUpdate(@NotNull IxreNixPlayMode ixreNixPlayMode, @Nullable Object obj);
}
