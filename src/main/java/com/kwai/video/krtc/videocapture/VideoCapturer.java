/*
 * Lifecycle contract for a capture source: start, reformat, mirror, pause, resume and release.
 */
package com.kwai.video.krtc.videocapture;

public interface VideoCapturer {
    void startCapture(int videoWidth, int videoHeight, int videoFps);

    void changeFormat(int videoWidth, int videoHeight, int videoFps);

    void setMirror(boolean vMirror);

    void release();

    void pause();

    void resume();
}
