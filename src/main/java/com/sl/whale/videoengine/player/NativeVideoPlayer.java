/*
 * Java face of a native video player that also plays separately controlled audio clips. Public
 * control methods pass their arguments straight to matching native methods, while the native side
 * calls back into the public event methods, which relay to the IVideoPlayerCallback set by
 * setListener, and into doAudioStatusCallback, which relays to the IAudioClipCallback. Video
 * events reach their listener on the calling thread, audio clip events on the thread that
 * constructed the player. The static initializer loads the native libraries before any of this can
 * run.
 */
package com.sl.whale.videoengine.player;

import android.os.Handler;

import com.sl.whale.audioengine.AudioEngineInstance;
import com.sl.whale.common.LogUtils;
import com.sl.whale.videoengine.decoder.MediaCodecDecoderLifeCycle;

import java.util.List;

public class NativeVideoPlayer extends MediaCodecDecoderLifeCycle {

    private static final String TAG = "NativeVideoPlayer";

    static final int TYPE_SLVIDEO_PLAYER = 0;
    static final int TYPE_WHALEVIDEO_PLAYER = 1;

    // 音频播放状态回调
    private static final int AUDIO_STATUS_PREPARED = 0;
    /**
     * Codes 0 to 4 are the only ones doAudioStatusCallback acts on; any other value produces no
     * listener call, and PAUSED (2) is accepted but also produces none.
     */
    private static final int AUDIO_STATUS_PLAYING = 1;
    private static final int AUDIO_STATUS_PAUSED = 2;
    private static final int AUDIO_STATUS_ERROR = 3;
    private static final int AUDIO_STATUS_COMPLETION = 4;

    private long mHandle = 0;
    /**
     * Stays null until setListener is given a non-null value, and every forwarding method checks
     * it for null first.
     */
    private IVideoPlayerCallback mListener = null;
    /**
     * Read inside the posted Runnable, not when the status arrives, so a listener set after a
     * status is posted but before it runs still receives it.
     */
    private IAudioClipCallback mAudioClipListener = null;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this player; constructing on a thread without a Looper throws, and all audio clip
     * callbacks run on that Looper's thread.
     */
    private Handler mHandler = new Handler();

    public NativeVideoPlayer() {
        super();
    }

    static {
        // Runs when the class is initialized, before any instance exists, so the libraries are
        // loaded before nativeCreate or any other native method is first called.
        AudioEngineInstance.loadLibrariesOnce();
    }

    private native void nativeCreate(int type);

    private native int nativePrepare(String url, long startFrame, int[] bitrateArray,
                                     int reBufferDuration, int nCache, boolean useMediacodec,
                                     float hlsLeastLength, float hlsMaxLength);

    private native int nativeRetry(String url, long startFrame, int[] bitrateArray,
                                   int reBufferDuration, int nCache, boolean useMediacodec,
                                   float hlsLeastLength, float hlsMaxLength);

    private native void nativeOnSurfaceCreated(Object surface, int w, int h);

    private native void nativeOnSurfaceChanged(Object surface, int w, int h);

    private native void nativeResetRenderSize(int screenW, int screenH, int videoW, int videoH);

    private native void nativeOnSurfaceDestroyed(Object surface);

    private native void nativePlay();

    private native float nativeGetBufferedProgress();

    private native float nativeGetPlayProgress();

    private native void nativeSeekToPosition(float time);

    private native void nativePause();

    private native void nativeMute(boolean isMute);

    private native void nativeStop();

    private native void nativeSetVocalGainAdjustFactor(float volPer, float toStartTime,
                                                       float toEndTime);

    private native int nativePlayAudioClip(String filePath, int audioId, int volPer, int leastBufferMSec, int maxBufferMSec, float totalTime, int extra, boolean mute);

    private native void nativeStopAudioClip(int audioId);

    private native void nativePauseAudioClip(int audioId);

    private native void nativeResumeAudioClip(int audioId);

    private native void nativeMoveAudioTrack(int milliSecond, int audioId);

    private native int nativeAddAudioClip(String filePath, int audioId, int volPer, int leastBufferMSec, float totalTime, int extra);

    private native void nativeMuteAudioClip(int audioId);

    private native void nativeUnMuteAudioClip(int audioId);

    private native void nativeStartDetectAudioVolume();

    private native float nativeStopDetectAudioVolume();

    /**
     * A null argument is ignored, so this cannot clear a listener already set; the previous one
     * stays in place.
     */
    public void setAudioClipListener(IAudioClipCallback mListener) {
        if (mListener != null)
            this.mAudioClipListener = mListener;
    }

    /**
     * Same null rule as setAudioClipListener: passing null keeps the current video listener.
     */
    public void setListener(IVideoPlayerCallback mListener) {
        if (mListener != null)
            this.mListener = mListener;
    }

    /* Callback from native */

    public void onInitializedFromNative(int initCode) {
        // These forwarders run synchronously on whatever thread invokes them and do nothing when
        // no listener is set; unlike audio clip events they are not posted to mHandler.
        if (mListener != null) {
            mListener.onInitializedFromNative(initCode);
        }
    }

    public void realStartPlay() {
        if (mListener != null) {
            mListener.realStartPlay();
        }
    }

    public void onSeek(float startTime, long duration) {
        // Multiplies by 1000 and truncates toward zero, e.g. startTime 2.5f gives 2500 and 1.9999f
        // gives 1999; duration is passed through unchanged.
        long startMillionTime = (long) (startTime * 1000);
        if (mListener != null) {
            mListener.onSeek(startMillionTime, duration);
        }
    }

    public void onReadPosition(float frameTime, long audioTime) {
        // Same conversion as onSeek: frameTime 3.75f becomes 3750, while audioTime is not scaled.
        long startMillionTime = (long) (frameTime * 1000);
        if (mListener != null) {

            mListener.onReadPosition(startMillionTime, audioTime);
        }
    }

    public void firstFrameDisplayed() {
        if (mListener != null) {
            mListener.firstFrameDisplayed();
        }
    }

    public void showLoadingDialog(int progress) {
        if (mListener != null) {
            mListener.showLoadingDialog(progress);
        }
    }

    public void hideLoadingDialog() {
        if (mListener != null) {
            mListener.hideLoadingDialog();
        }
    }

    public void onCompletion() {
        if (mListener != null) {
            mListener.onCompletion();
        }
    }

    public void videoDecodeException() {
        if (mListener != null) {
            mListener.videoDecodeException();
        }
    }

    public void viewStreamMetaCallback(int video_width, int video_height, float video_duration) {
        if (mListener != null) {
            mListener.viewStreamMetaCallback(video_width, video_height, video_duration);
        }
    }

    public void statisticsCallbackFromNative(long beginOpen, float successOpen,
                                             float firstScreenTimeMills, float failOpen,
                                             int failOpenType, float duration,
                                             List<Double> retryOpenList,
                                             List<Double> videoQueueFullList,
                                             List<Double> videoQueueEmptyList) {
        // The three lists are handed to the listener as the same references this method received.
        if (mListener != null) {
            mListener.statisticsCallbackFromNative(beginOpen, successOpen, firstScreenTimeMills, failOpen, failOpenType, duration, retryOpenList, videoQueueFullList, videoQueueEmptyList);
        }
    }

    /*
     * 音频播放状态回调
     */
    public void doAudioStatusCallback(final int status, final int audioId, final int data) {
        // Logging happens immediately on the calling thread; the listener call itself is deferred
        // to mHandler's thread.
        LogUtils.d(TAG, "doAudioStatusCallback, status: " + status + ", audioId: " + audioId + ", data: " + data);

        // Posting lets the caller return without waiting for the listener; events for all clips
        // queue on the one Looper and run in the order they were posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAudioClipListener != null) {
                    switch (status) {
                        case AUDIO_STATUS_PREPARED:
                            mAudioClipListener.onPrepared(audioId);
                            break;

                        case AUDIO_STATUS_PLAYING:
                            // data becomes onProgress's second argument, e.g. status 1, audioId 7,
                            // data 3000 calls onProgress(7, 3000).
                            mAudioClipListener.onProgress(audioId, data);
                            break;

                        case AUDIO_STATUS_PAUSED:
                            // A pause status is consumed here with no listener call.
                            break;

                        case AUDIO_STATUS_ERROR:
                            // data becomes onError's second argument, the same slot that PLAYING
                            // uses for progress.
                            mAudioClipListener.onError(audioId, data);
                            break;

                        case AUDIO_STATUS_COMPLETION:
                            mAudioClipListener.onCompletion(audioId);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Each public control method from here on calls its native counterpart with the arguments
     * unchanged and returns any result as is; the Java side keeps no player state, and no Java
     * check enforces an order between create, prepare, play and stop.
     */
    public void create(int videoType) {
        nativeCreate(videoType);
    }

    public int prepare(String url, long startFrame, int[] bitrateArray, int reBufferDuration, int nCache,
                       boolean useMediacodec, float hlsLeastLength, float hlsMaxLength) {
        return nativePrepare(url, startFrame, bitrateArray, reBufferDuration, nCache,
                useMediacodec, hlsLeastLength, hlsMaxLength);
    }

    /**
     * Same parameters as prepare, routed to nativeRetry instead of nativePrepare.
     */
    public int retry(String url, long startFrame, int[] bitrateArray, int reBufferDuration, int nCache,
                     boolean useMediacodec, float hlsLeastLength, float hlsMaxLength) {
        return nativeRetry(url, startFrame, bitrateArray, reBufferDuration, nCache, useMediacodec,
                hlsLeastLength, hlsMaxLength);
    }

    /**
     * surface is typed Object, so the compiler accepts any value here and the native side receives
     * it as given; the same holds for onSurfaceChanged and onSurfaceDestroyed.
     */
    public void onSurfaceCreated(Object surface, int w, int h) {
        nativeOnSurfaceCreated(surface, w, h);
    }

    public void onSurfaceChanged(Object surface, int w, int h) {
        nativeOnSurfaceChanged(surface, w, h);
    }

    /**
     * All four sizes are ints in screenW, screenH, videoW, videoH order, so a swapped pair
     * compiles without any error.
     */
    public void resetRenderSize(int screenW, int screenH, int videoW, int videoH) {
        nativeResetRenderSize(screenW, screenH, videoW, videoH);
    }

    public void onSurfaceDestroyed(Object surface) {
        nativeOnSurfaceDestroyed(surface);
    }

    public void play() {
        nativePlay();
    }

    public float getBufferedProgress() {
        return nativeGetBufferedProgress();
    }

    public float getPlayProgress() {
        return nativeGetPlayProgress();
    }

    public void seekToPosition(float time) {
        nativeSeekToPosition(time);
    }

    public void pause() {
        nativePause();
    }

    /**
     * Mutes or unmutes the player as a whole, apart from muteAudioClip and unMuteAudioClip, which
     * each take one audioId.
     */
    public void mute(boolean isMute) {
        nativeMute(isMute);
    }

    public void stop() {
        nativeStop();
    }

    public void setVocalGainAdjustFactor(float volPer, float toStartTime, float toEndTime) {
        nativeSetVocalGainAdjustFactor(volPer, toStartTime, toEndTime);
    }

    /**
     * Unlike addAudioClip, this also takes maxBufferMSec and a mute flag; both return the native
     * int unchanged.
     */
    public int startPlayAudioClip(String filePath, int audioId, int volPer, int leastBufferMSec, int maxBufferMSec, float totalTime, int extra, boolean mute) {
        return nativePlayAudioClip(filePath, audioId, volPer, leastBufferMSec, maxBufferMSec, totalTime, extra, mute);
    }

    public void stopPlayAudioClip(int audioId) {
        nativeStopAudioClip(audioId);
    }

    public void pauseAudioClip(int audioId) {
        nativePauseAudioClip(audioId);
    }

    public void resumeAudioClip(int audioId) {
        nativeResumeAudioClip(audioId);
    }

    /**
     * milliSecond comes before audioId here, so swapping the two ints still compiles.
     */
    public void moveAudioTrack(int milliSecond, int audioId) {
        nativeMoveAudioTrack(milliSecond, audioId);
    }

    public int addAudioClip(String filePath, int audioId, int volPer, int leastBufferMSec, float totalTime, int extra) {
        return nativeAddAudioClip(filePath, audioId, volPer, leastBufferMSec, totalTime, extra);
    }

    public void muteAudioClip(int audioId) {
        nativeMuteAudioClip(audioId);
    }

    public void unMuteAudioClip(int audioId) {
        nativeUnMuteAudioClip(audioId);
    }

    public void startDetectAudioVolume() {
        nativeStartDetectAudioVolume();
    }

    /**
     * The only volume detection call that returns a value to Java; startDetectAudioVolume returns
     * nothing.
     */
    public float stopDetectAudioVolume() {
        return nativeStopDetectAudioVolume();
    }

}
