package app.room.api;

import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame;

/**
 * Receives the frame type that IxreNixListener.pushVideoFrame accepts.
 */
public interface VideoFrameListener {
    void onVideoFrame(RtcEngineVideoFrame rtcEngineVideoFrame);
}
