/*
 * Abstract audio capture source: subclasses start and stop capture, release resources on dispose,
 * and report idle/capturing transitions and capture errors through a set callback.
 */
package com.kwai.camerasdk.audioCapture;

import com.kwai.camerasdk.media.MediaSource;
import com.kwai.camerasdk.models.ErrorCode;

abstract public class AudioController extends MediaSource {
    public enum AudioState
    {
        IdleState, CapturingState
    }

    public interface StateCallback {
        /**
         * Takes the new state first, then the previous one.
         */
        void onStateChange(AudioState newState, AudioState oldState);

        void onAudioCaptureError(ErrorCode errorCode);
    }

    abstract public void startCapture();
    abstract public void stopCapture();
    abstract public void dispose();

    public abstract void setStateCallback(StateCallback stateCallback);
}
