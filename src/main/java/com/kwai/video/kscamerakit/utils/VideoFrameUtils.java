/*
 * Turns a Bitmap into a CPU-backed VideoFrame whose attributes are fixed: a 60 degree field of
 * view, not captured, not from the front camera, no mirror and zero rotation.
 */
package com.kwai.video.kscamerakit.utils;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;

import java.nio.ByteBuffer;

public class VideoFrameUtils {
    public static final String TAG = "VideoFrameUtils";
    public static VideoFrame convertBitmap2VideoFrame(Bitmap bitmap) {
        // The direct buffer holds getByteCount bytes, e.g. 1280 x 720 at 4 bytes per pixel is
        // 3686400; the frame's timestamp is 0.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        VideoFrame frame = VideoFrame.fromCpuFrame(new FrameBuffer(byteBuffer), bitmap.getWidth(), bitmap.getHeight(), 3, 0L);

        frame.attributes.setFov(60.0F);
        frame.attributes.setIsCaptured(false);
        frame.attributes.setFromFrontCamera(false);
        frame.attributes.setTransform(Transform.newBuilder().setMirror(false).setRotation(0));
        return frame;
    }
}
