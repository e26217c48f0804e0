/*
 * Wraps a native video and audio engine behind a Java API. Most public methods pass their
 * arguments straight to a matching `native` method and return its result unchanged. The engine
 * calls back into the public callback methods, which relay events to an `IVideoPlayerCallback` or
 * an `IAudioClipCallback`. Audio clip status events are posted to a `Handler` before they reach
 * their listener. All other events run the listener on whatever thread the engine calls from. The
 * static initializer loads the native libraries before any instance can call a native method.
 */
package com.kwai.incubation.videoengine.player;

import android.os.Handler;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.incubation.common.LogUtils;
import com.kwai.incubation.videoengine.decoder.MediaCodecDecoderLifeCycle;

import java.util.List;

/**
 * Whale视频播放器整理
 */
public class NativeVideoPlayer extends MediaCodecDecoderLifeCycle {

  /**
   * Log tag used by doAudioStatusCallback.
   */
  public static final String TAG = "NativeVideoPlayer";
  public long mHandle = 0;
  /**
   * Stays null until setListener is given a non-null listener. Until then every relay method below
   * checks for null and drops its event.
   */
  public IVideoPlayerCallback mListener = null;

  /**
   * Read inside the posted Runnable, so the listener that counts is the one set when the Runnable
   * runs, not when the event arrived.
   */
  public IAudioClipCallback mAudioClipListener = null;

  /**
   * Values for the playerType argument of create. TYPE_WHALEVIDEO_PLAYER equals
   * PlayerType.Whale.value, which is 1.
   */
  public static final int TYPE_SLVIDEO_PLAYER = 0;
  public static final int TYPE_WHALEVIDEO_PLAYER = 1;

  static {
      // Runs when the class is initialized, which is before any instance exists. Without it, the
      // native methods here would fail to link with UnsatisfiedLinkError.
      AudioEngineInstance.loadLibrariesOnce();
  }

  // 音效状态
  public static final int AUDIO_STATUS_PREPARED = 0;
  public static final int AUDIO_STATUS_PLAYING = 1;
  public static final int AUDIO_STATUS_PAUSED = 2;
  public static final int AUDIO_STATUS_ERROR = 3;

  // 播放完成
  public static final int AUDIO_STATUS_COMPLETION = 4;
  // 弹幕音播放模式
  public enum BarragePlayMode {
    /**
     * The int in brackets is what updateBarragePlayMode sends to native code.
     */
    PlayCommon(0),// 正常多弹幕音播放
    PlaySoloMainTrack(1); // 主轨音唯一播放
    public int val;
    BarragePlayMode(int val) {
      this.val = val;
    }

    public int getVal() {
      return val;
    }
  }
  /**
   * 初始化
   */
  public void create(int playerType, boolean enableAudio, boolean enableDecoupleMode) {
    // Passes the player type, such as TYPE_WHALEVIDEO_PLAYER, and the two switches to the engine.
    nativeCreate(playerType, enableAudio, enableDecoupleMode);
  }

  public final native void nativeCreate(int playerType, boolean enableAudio, boolean enableDecoupleMode);

  /**
   * 设置播放视频路径
   */
  public int prepare(String videoPath, long start_pos, int[] bitList, int bitIndex, int width,
      boolean enableLog, float accelerate, float echo, boolean showFPS, float statisticsInterval,
      boolean enableSlomo, float headroom, boolean enableAudioType, boolean isTranscode) {
    // Returns the native result as is. Unlike retry, it takes enableAudioType and isTranscode
    // rather than enableDoublePlayer.
    return nativePrepare(videoPath, start_pos, bitList, bitIndex, width, enableLog, accelerate,
        echo, showFPS, statisticsInterval, enableSlomo, headroom, enableAudioType, isTranscode);
  }

  public final native int nativePrepare(String videoPath, long start_pos, int[] bitList, int bitIndex,
      int width,
      boolean enableLog, float accelerate, float echo, boolean showFPS, float statisticsInterval,
      boolean enableSlomo, float headroom, boolean enableAudioType, boolean isTranscode);

  public int retry(String videoPath, long start_pos, int[] bitList, int bitIndex, int width,
      boolean enableLog, float accelerate, float echo, boolean showFPS, float statisticsInterval,
      boolean enableSlomo, float headroom, boolean enableDoublePlayer) {
    // Takes the same source and tuning arguments as prepare, but enableDoublePlayer replaces the
    // last two flags.
    return nativeRetry(videoPath, start_pos, bitList, bitIndex, width, enableLog, accelerate, echo,
        showFPS, statisticsInterval, enableSlomo, headroom, enableDoublePlayer);
  }

  public final native int nativeRetry(String videoPath, long start_pos, int[] bitList, int bitIndex,
      int width,
      boolean enableLog, float accelerate, float echo, boolean showFPS, float statisticsInterval,
      boolean enableSlomo, float headroom, boolean enableDoublePlayer);

  //RenderView
  public void onSurfaceCreated(Object surface, int width, int height) {
    // Hands the rendering surface and its size to native code. It is passed as a plain Object, so
    // its type is not checked in Java.
    nativeOnSurfaceCreated(surface, width, height);
  }

  public final native void nativeOnSurfaceCreated(Object surface, int width, int height);

  public void onSurfaceChanged(Object surface, int width, int height) {
    nativeOnSurfaceChanged(surface, width, height);
  }

  public final native void nativeOnSurfaceChanged(Object surface, int width, int height);

  /**
   * Sends the raw size and a cX/cY pair to native code for the renderer.
   */
  public void resetRenderSize(int rawWidth, int rawHeight, int cX, int cY) {
    nativeResetRenderSize(rawWidth, rawHeight, cX, cY);
  }

  public final native void nativeResetRenderSize(int rawWidth, int rawHeight, int cX, int cY);

  public void onSurfaceDestroyed(Object surface) {
    nativeOnSurfaceDestroyed(surface);
  }

  public final native void nativeOnSurfaceDestroyed(Object surface);

  //Status Controller
  public void play() {
    nativePlay();
  }

  public final native void nativePlay();

  public void pause() {
    nativePause();
  }

  public final native void nativePause();

  public void stop() {
    nativeStop();
  }

  public final native void nativeStop();

  /**
   * Picks MediaCodec (true) or the engine's software decoder for the next prepare.
   */
  public void setUseMediaCodec(boolean useMediaCodec) {
    nativeSetUseMediaCodec(useMediaCodec);
  }

  public final native void nativeSetUseMediaCodec(boolean useMediaCodec);

  public void mute(boolean mute) {
    nativeMute(mute);
  }

  public final native void nativeMute(boolean mute);

  /**
   * onReadCorruptPacket feeds getPlayProgress into this method, so position and progress share one
   * scale.
   */
  public void seekToPosition(float position) {
    nativeSeekToPosition(position);
  }

  public final native void nativeSeekToPosition(float position);

  public void setPlayerVolume(float volume) {
    nativeSetPlayerVolume(volume);
  }

  public final native void nativeSetPlayerVolume(float volume);

  public float getPlayerVolume() {
    return nativeGetPlayerVolume();
  }

  public final native float nativeGetPlayerVolume();

  public float getPlayProgress() {
    return nativeGetPlayProgress();
  }

  public final native float nativeGetPlayProgress();

  public void setHeadroomVolume(float volume) {
    nativeSetPlayerHeadroomVolume(volume);
  }

  public final native void nativeSetPlayerHeadroomVolume(float volume);

  public float getHeadroomVolume() {
    return nativeGetPlayerHeadroomVolume();
  }

  public final native float nativeGetPlayerHeadroomVolume();

  public float getBufferedProgress() {
    return nativeGetBufferedProgress();
  }

  public final native float nativeGetBufferedProgress();

  //nativeBridge
  public int fillRenderBuffer(byte[] byteCaches, int len) {
    // Hands the caller's buffer and length to native code and returns the native int unchanged.
    return nativeFillRenderBuffer(byteCaches, len);
  }

  public final native int nativeFillRenderBuffer(byte[] buffer, int len);

  //setListener
  public void setListener(IVideoPlayerCallback listener) {
    // A null argument is ignored rather than clearing the field, so setListener(null) leaves the
    // earlier listener still receiving events.
    if (listener != null) {
      mListener = listener;
    }
  }

  public void setAudioClipListener(IAudioClipCallback listener) {
    if (listener != null) {
      mAudioClipListener = listener;
    }
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs this player.
   * Constructing it on a thread without a Looper throws RuntimeException.
   */
  public Handler mHandler = new Handler();
  // TODO: call back from native
  public void doAudioStatusCallback(int status, long BarrageAudioID, int param) {
    // Logs on the calling thread, before the hop to the Handler's thread.
    LogUtils.d(TAG, "doAudioStatusCallback, status: " + status + ", audioId: " + BarrageAudioID + ", data: " + param);
    // The Runnable captures status, BarrageAudioID and param, so each event keeps its own values
    // even if many are queued.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mAudioClipListener != null) {
          switch (status) {
            case AUDIO_STATUS_PREPARED:
              mAudioClipListener.onPrepared(BarrageAudioID);
              break;
            // For PLAYING, param carries the clip's progress.
            case AUDIO_STATUS_PLAYING: // 播放进度
              mAudioClipListener.onProgress(BarrageAudioID, param);
              break;
            case AUDIO_STATUS_PAUSED:
              // PAUSED is accepted but reaches no listener method.
              break;
            case AUDIO_STATUS_ERROR:
              // For ERROR, param is handed to onError as the error value.
              mAudioClipListener.onError(BarrageAudioID, param);
              break;
            case AUDIO_STATUS_COMPLETION:
              mAudioClipListener.onCompletion(BarrageAudioID);
              break;
          }
        }
      }
    });
  }

  //CppCallJava
  // TODO: call back from native
  public void statisticsCallbackFromNative(long factTimestamp, float seekTime, float fps,
      float tempreture, int errCode, float volume,
      List<Double> fpsDouble, List<Double> ballData, List<Double> temp_Double) {
    // Relays the statistics and lists unchanged, on the engine's calling thread.
    if (mListener != null) {
      mListener.statisticsCallbackFromNative(factTimestamp, seekTime, fps, tempreture, errCode,
          volume,
          fpsDouble, ballData, temp_Double);
    }
  }


  // TODO: call back from native
  public void initAudioRenderCallback(int layout, int samplerate, int bigEnd) {
    if (mListener != null) {
      mListener.initAudioRenderCallback(layout, samplerate, bigEnd);
    }
  }

  // TODO: call back from native
  public void viewStreamMetaCallback(int streamIndex, int streamType, float streamWeight) {
    if (mListener != null) {
      mListener.viewStreamMetaCallback(streamIndex, streamType, streamWeight);
    }
  }

  // TODO: call back from native
  public void videoDecodeException() {
    if (mListener != null) {
      mListener.videoDecodeException();
    }
  }

  // TODO: call back from native
  public void onCompletion() {
    if (mListener != null) {
      mListener.onCompletion();
    }
  }

  // TODO: call back from native
  public void showLoadingDialog(int msecond) {
    if (mListener != null) {
      mListener.showLoadingDialog(msecond);
    }
  }

  // TODO: call back from native
  public void hideLoadingDialog() {
    if (mListener != null) {
      mListener.hideLoadingDialog();
    }
  }

  // TODO: call back from native
  public void firstFrameDisplayed() {
    if (mListener != null) {
      mListener.firstFrameDisplayed();
    }
  }

  // TODO: call back from native
  public void onReadCorruptPacket() {
    // Seeks to the current progress, which restarts reading at the same point after a corrupt
    // packet. The listener is not told.
    seekToPosition(this.getPlayProgress());
  }

  // TODO: call back from native
  public void onReadPosition(float factTimestamp, long frameIndex) {
    // Scales by 1000 and truncates toward zero: 2.5f gives 2500, and 0.0019f gives 1.
    long readTimestamp = (long) (factTimestamp * 1000);
    if (mListener != null) {
      mListener.onReadPosition(readTimestamp, frameIndex);
    }
  }

  // TODO: call back from native
  public void onSeek(float factTimestamp, long frameIndex) {
    // Same conversion as onReadPosition: 1.25f gives 1250.
    long seekTime = (long) (factTimestamp * 1000);
    if (mListener != null) {
      mListener.onSeek(seekTime, frameIndex);
    }
  }

  // TODO: call back from native
  public void realStartPlay() {
    if (mListener != null) {
      mListener.realStartPlay();
    }
  }

  // TODO: call back from native
  public void onInitializedFromNative(int ffmpegErrorCode) {
    if (mListener != null) {
      mListener.onInitializedFromNative(ffmpegErrorCode);
    }
  }

  // BackgroundMusic
  public void setVocalGainAdjustFactor(float loudness, float lower, float decay) {
    // Passes all three vocal gain parameters to native code in one call.
    nativeSetVocalGainAdjustFactor(loudness, lower, decay);
  }

  public final native void nativeSetVocalGainAdjustFactor(float loudness, float lower, float decay);

  public int startPlayAudioClip(String name, long id, int volume, int audioLength,
      int startPts, float gain,
      int endPts, boolean canOverlap) {
    // Returns the native int unchanged. Note that volume is an int here, while gain is a float.
    return nativePlayAudioClip(name, id, volume, audioLength, startPts, gain, endPts, canOverlap);
  }

  public final native int nativePlayAudioClip(String name, long id, int volume, int audioLength,
      int startPts, float gain, int endPts, boolean canOverlap);


  public void pauseAudioClip(long id) {
    nativePauseAudioClip(id);
  }

  public final native void nativePauseAudioClip(long id);

  public void stopPlayAudioClip(long id) {
    nativeStopAudioClip(id);
  }

  public final native void nativeStopAudioClip(long id);

  public void resumeAudioClip(long id) {
    nativeResumeAudioClip(id);
  }

  public final native void nativeResumeAudioClip(long id);

  public void moveAudioTrack(long id, int dir) {
    // This overload omits timeMs. The other one adds it and calls a different native overload.
    nativeMoveAudioTrack(id, dir);
  }

  public final native void nativeMoveAudioTrack(long id, int dir);

  public void moveAudioTrack(long id, int dir, int timeMs) {
    nativeMoveAudioTrack(id, dir, timeMs);
  }

  public final native void nativeMoveAudioTrack(long id, int dir, int timeMs);


  /**
   * 保存阶段qk和bgm合成声音
   */
  public int addAudioClip(String assetName, long id, int startTime, int endTime, float gain,
      int repeatTimes) {
    // Unlike startPlayAudioClip, it takes a repeat count and no overlap flag.
    return nativeAddAudioClip(assetName, id, startTime, endTime, gain, repeatTimes);
  }

  public final native int nativeAddAudioClip(String assetName, long id, int startTime,
      int endTime,
      float gain, int repeatTimes);

  public void muteAudioClip(long id) {
    nativeMuteAudioClip(id);
  }

  public final native void nativeMuteAudioClip(long id);

  public void updateAudioClipGain(long id, float gain) {
    nativeUpdateAudioClipGain(id, gain);
  }

  public final native void nativeUpdateAudioClipGain(long id, float gain);

  public void updateBarragePlayMode(BarragePlayMode mode) {
    // Sends the mode's int value: PlayCommon gives 0 and PlaySoloMainTrack gives 1. A null mode
    // throws NullPointerException here.
    nativeUpdateBarragePlayMode(mode.getVal());
  }

  public final native void nativeUpdateBarragePlayMode(int barrageMode);

  public void unMuteAudioClip(long id) {
    nativeUnMuteAudioClip(id);
  }

  public final native void nativeUnMuteAudioClip(long id);

  public void startDetectAudioVolume() {
    // Pairs with stopDetectAudioVolume, which returns the native float result.
    nativeStartDetectAudioVolume();
  }

  public final native void nativeStartDetectAudioVolume();

  public float stopDetectAudioVolume() {
    return nativeStopDetectAudioVolume();
  }

  public final native float nativeStopDetectAudioVolume();

  public void updateBarrageAudioEffectParam(long id, String effect) {
    nativeUpdateBarrageAudioEffectParam(id, effect);
  }

  public final native void nativeUpdateBarrageAudioEffectParam(long id, String effect);

  public void setBarrageUserEffectVocalGain(long id, float gain) {
    nativeSetBarrageUserEffectVocalGain(id, gain);
  }

  public final native void nativeSetBarrageUserEffectVocalGain(long id, float gain);

  public void setBarrageAutoEffectVocalGain(long id, float gain) {
    nativeSetBarrageAutoEffectVocalGain(id, gain);
  }

  public final native void nativeSetBarrageAutoEffectVocalGain(long id, float gain);
}
