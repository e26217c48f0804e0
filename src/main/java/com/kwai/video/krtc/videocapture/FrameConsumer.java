/*
 * Sink for captured frames, delivered either as texture buffers or as raw byte arrays.
 */
package com.kwai.video.krtc.videocapture;

import com.kwai.video.krtc.GL.TextureBuffer;

public interface FrameConsumer {
    void deliverTexture(TextureBuffer textureBuffer);

    void deliverFrame(byte[] data, int width, int height, long timestampMs, int imageFormat, int rotate);
}
