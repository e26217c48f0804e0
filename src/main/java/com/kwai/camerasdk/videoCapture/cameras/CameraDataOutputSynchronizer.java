/*
 * Delivers camera frames to a callback, pairing frames from two streams when multi-stream capture
 * is on. With one stream each frame goes straight through. With two streams a frame waits in
 * lastFrame until a frame with an equal timestamp arrives. The type 2 frame of the pair is then
 * delivered with the other frame attached as its originalFrame.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

public class CameraDataOutputSynchronizer {

  public boolean hasMultiStream;

  public SurfaceHelper.Callback callback;

  public VideoFrame lastFrame;

  public static final String TAG = "CameraDataOutputSynchronizer";

  public CameraDataOutputSynchronizer(boolean hasMultiStream, SurfaceHelper.Callback callback) {
    this.hasMultiStream = hasMultiStream;
    this.callback = callback;
  }

  /**
   * Drops any buffered half-pair, so the next frame starts a fresh pair.
   */
  public void clear() {
    lastFrame = null;
  }

  public void onVideoFrameAvailable(VideoFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, CameraDataOutputSynchronizer.class, "1")) {
      return;
    }
    if (!hasMultiStream) {
      if (callback != null) {
        callback.onVideoFrameAvailable(frame);
      }
      return;
    }
    // The first frame of a pair is only buffered; nothing is delivered yet.
    if (lastFrame == null) {
      lastFrame = frame;
    } else {
      if (lastFrame.timestamp == frame.timestamp) {
        VideoFrame tmp = null;
        if (callback != null) {
          // the type 2 frame carries the other stream's frame as its original
          if (lastFrame.type == 2) {
            tmp = lastFrame;
            lastFrame.originalFrame = frame;
          } else {
            tmp = frame;
            frame.originalFrame = lastFrame;
          }
          callback.onVideoFrameAvailable(tmp);
          lastFrame = null;
        }
      } else {
        // The timestamps differ, so the buffered frame has lost its partner: it is delivered alone
        // and the new frame starts the next pair.
        Log.e(TAG, "Camera did drop frame type: " + (lastFrame.type == 2 ? 1 : 2));
        if (callback != null) {
          callback.onVideoFrameAvailable(lastFrame);
        }
        lastFrame = frame;
      }
    }
  }

  public void setCallback(SurfaceHelper.Callback callback) {
    this.callback = callback;
  }

}
