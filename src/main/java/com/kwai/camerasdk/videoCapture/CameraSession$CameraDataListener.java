/*
 * Listener run on the camera thread with a captured VideoFrame and the CameraSession it came from.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.video.VideoFrame;

public interface CameraSession$CameraDataListener {
  @CameraThread
  void onVideoFrameCaptured(CameraSession session, VideoFrame frame);
}
