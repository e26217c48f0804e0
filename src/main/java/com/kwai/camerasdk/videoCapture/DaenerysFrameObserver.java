/*
 * Hands camera audio and video frames to a native media source, created once from the given native
 * track source handle and held in nativeSource. Every callback and state change is synchronized on
 * the instance. As a result, a frame cannot be forwarded while dispose is destroying the native
 * source, and none are forwarded afterwards. stopObserving and resumeObserving pause and resume
 * forwarding without releasing the native source.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.MediaFrameObserver;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

public class DaenerysFrameObserver implements MediaFrameObserver {
    public volatile boolean disposed;
    public final long nativeSource;
    /**
     * Starts true, so frames are forwarded from construction on.
     */
    public volatile boolean isObserving = true;
    public final Object stateLock = new Object();

    public DaenerysFrameObserver(long nativeAndroidVideoTrackSource) {
        this.nativeSource = this.nativeCreateMediaSource(nativeAndroidVideoTrackSource);
        this.disposed = false;
    }

    public synchronized void dispose() {
        if (PatchProxy.applyVoid(null, this, DaenerysFrameObserver.class, "1")) {
            return;
        }
        // A second dispose returns here, so the native source is destroyed only once.
        if (this.disposed) {
            return;
        }
        this.nativeDestroyMediaSource(this.nativeSource);
        this.disposed = true;
    }

    @Override
    public synchronized void onAudioFrame(AudioFrame audioFrame) {
        if (PatchProxy.applyVoidOneRefs(audioFrame, this, DaenerysFrameObserver.class, "3")) {
            return;
        }
        // Frames that arrive after dispose, or while paused, are dropped without notice.
        if (!this.disposed && isObserving) {
            this.nativeOnAudioFrameCaptured(this.nativeSource, audioFrame);
        }
    }

    @Override
    public synchronized void onVideoFrame(VideoFrame videoCapturerInput) {
        if (PatchProxy.applyVoidOneRefs(videoCapturerInput, this, DaenerysFrameObserver.class, "2")) {
            return;
        }
        if (!this.disposed && isObserving) {
            this.nativeOnVideoFrameCaptured(this.nativeSource, videoCapturerInput);
        }
    }

    public synchronized void resumeObserving() {
        this.isObserving = true;
    }

    public synchronized void stopObserving() {
        this.isObserving = false;
    }

    public final native long nativeCreateMediaSource(long native_videoCapturer);

    public final native void nativeDestroyMediaSource(long native_audioSource);

    public final native void nativeOnAudioFrameCaptured(long native_audioSource, AudioFrame audioFrame);

    public final native void nativeOnVideoFrameCaptured(long native_videoSource, VideoFrame videoCapturerInput);
}
