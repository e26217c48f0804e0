/*
 * Supplies a room's listener and bridge, each nullable; one IxreNixState can fill both roles.
 */
package app.ktv.room2;

import audio.IxreNixBridge;

import app.room.api.IxreNixListener;

import org.jetbrains.annotations.Nullable;

public interface IxreNixSource {

    @Nullable
    IxreNixListener getRoomState();

    @Nullable
    IxreNixBridge getRoomBridge();
}
