/*
 * Callbacks for the start and stop of video recording and of preview capture, and for capture
 * image statistics.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageStats;

/**
 * 统计录制状态
 */
public interface RecordingStatesListener {
  /**
   * 开始录制视频了
   *
   * @return true-允许录制
   * false-不能录
   */
  boolean onStartRecordingVideo();

  /**
   * 结束录制视频
   */
  void onStopRecordingVideo();

  /**
   * 开始抓预览
   */
  boolean onStartCapturePreview();

  /**
   * 停止抓预览
   */
  void onStopCapturePreview();

  void updateCaptureImageStats(final CaptureImageStats stats);

}
