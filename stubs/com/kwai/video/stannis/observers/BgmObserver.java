/*
 * Stand-in for the Stannis engine's backing-track (BGM) callback (outside native SDK, not served).
 * Callers override the events they need; the others do nothing.
 */
package com.kwai.video.stannis.observers;

public abstract class BgmObserver {

    /** Why the engine could not play a track. */
    public enum BgmErrorType {
        None, OpenFailed, DecodeFailed, DeviceError, Unknown
    }

    /** Where the engine's player stands. */
    public enum KWStannisBgmState {
        Idle, Preparing, Playing, Paused, Stopped, Completed, Error
    }

    public void onPrepareReady() {
    }

    public void onStart(String path) {
    }

    public void onStateChanged(String path, KWStannisBgmState state, BgmErrorType error) {
    }

    public void onProgressed(String path, float progress, float duration) {
    }

    public void onBgmPositionDuration(String path, float position, float duration) {
    }

    public void onCompleted(String path) {
    }

    public void onError(String path, BgmErrorType type) {
    }
}
