package com.kwai.camerasdk.video;

import com.kwai.camerasdk.audio.AudioFrame;

/**
 * One observer receives both the video and the audio frames.
 */
public interface MediaFrameObserver {
  /**
   * 视频数据回调
   * @param frame
   */
  void onVideoFrame(VideoFrame frame);

  /**
   * 声音数据回调
   * @param frame
   */
  void onAudioFrame(AudioFrame frame);
}
