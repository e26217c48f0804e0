/*
 * Sets the calls that the native side uses to drive a player: type constants pick video, audio or
 * sound playback, lifecycle methods control it, and each callback can be registered either as a
 * Java object or as a native address.
 */
package org.wysaid.nativePort;

public interface CGEMediaPlayerInterface {
    /**
     * The values 0, 1 and 2 are the type codes passed to CGEMediaPlayerWrapper's constructor.
     */
    int TYPE_VIDEO = 0;
    int TYPE_AUDIO = 1;
    int TYPE_SOUND = 2;

    boolean init();
    void play();
    boolean isPlaying();
    void resume();
    void pause();
    void release();
    void setLooping(boolean isLooping);
    boolean isLooping();
    void setOnCompleteCallback(OnCompleteCallback callback);
    void setOnCompleteCallback(long address);
    void setOnErrorCallback(OnErrorCallback callback);
    void setOnErrorCallback(long address);
    void setOnPreparedCallback(OnPreparedCallback callback);
    void setOnPreparedCallback(long address);
    boolean hasFirstVideoFrameArrived();

    float getCurrentPosition();
    float getDuration();
    void seekTo(float timeSec);
    int getVideoFrame();
    int[] getVideoSize();

    void render();

    interface OnCompleteCallback {
        void onComplete();
    }

    interface OnErrorCallback {
        void onError(int what, String errMsg);
    }

    interface OnPreparedCallback {
        void onPrepared();
    }
}
