/*
 * Listener handed one captured video frame; kept from code shrinking.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public interface CaptureOneVideoFrameListener {

  void onCaptureOneVideoFrame(VideoFrame videoFrame);
}
