package app.ktv.room2;

import audio.IxreNixBridge;

import app.room.api.IxreNixListener;

/**
 * Combines IxreNixBridge and IxreNixListener, so one object can fill both roles exposed by
 * IxreNixSource.
 */
public interface IxreNixState extends IxreNixBridge, IxreNixListener {

    boolean isReadyForStart();
}
