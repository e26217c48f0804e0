package com.kwai.incubation.screenrecorder.encoder.audio;

import android.media.MediaFormat;

/**
 * 音频编码配置: the codec to open (null: the first one for the mime type) and the format it encodes to.
 */
public class AudioEncodeConfig {
  public final String codecName;
  public final String mimeType;
  public final int bitRate;
  public final int sampleRate;
  public final int channelCount;
  public final int profile;

  public AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount,
      int profile) {
    this.codecName = codecName;
    this.mimeType = mimeType;
    this.bitRate = bitRate;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.profile = profile;
  }

  MediaFormat toFormat() {
    MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
    return format;
  }
}
