package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.audio.AudioFrame;

/**
 * For audio record to receive data from native MediaRecorder.
 */
@Keep
public interface AudioRecordListener {

  /**
   * Received raw data from MediaRecorder
   *
   * @param audioFrame The raw data
   * @return the processed raw data;
   */
  @CalledFromNative
  AudioFrame onRawAudioFrame(AudioFrame audioFrame);
}
