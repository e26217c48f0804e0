package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.VideoFrameAttributes;

/** A preview-capture listener that also gets the captured frame's attributes. */
public interface CapturePreviewListenerV2 extends CapturePreviewListener {
  void onCapturedVideoFrameAttributes(VideoFrameAttributes attributes);
}
