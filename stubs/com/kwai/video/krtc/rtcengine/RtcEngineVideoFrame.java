package com.kwai.video.krtc.rtcengine;

import java.nio.ByteBuffer;

/**
 * Stand-in for the real-time-communication engine's video frame (outside code, not served): the
 * frame's pixels or encoded bytes with their format, size and time, as the callers fill them in.
 */
public class RtcEngineVideoFrame {

    public ByteBuffer data;

    public int format;

    public int width;

    public int height;

    public long timestamp;

    public boolean isTexture;

    public RtcEngineVideoFrame(ByteBuffer data) {
        this.data = data;
    }
}
