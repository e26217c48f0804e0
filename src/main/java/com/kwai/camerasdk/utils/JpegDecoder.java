package com.kwai.camerasdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.video.VideoFrame;

import java.nio.ByteBuffer;

/**
 * Decodes one JPEG picture (as the camera hands it over in a buffer) into a bitmap frame. The
 * frame carries the picture's rotation and mirroring as its transform; the pixels are not turned.
 */
public class JpegDecoder {
    private byte[] jpegBytes;
    private Bitmap bitmap;
    private int width;
    private int height;

    /** Decodes these bytes (camera1 hands the picture over as an array). */
    public JpegDecoder(byte[] jpegBytes) {
        this.jpegBytes = jpegBytes;
    }

    /** Copies the buffer's remaining bytes; the buffer's position is left where it was. */
    public JpegDecoder(ByteBuffer buffer) {
        ByteBuffer source = buffer.duplicate();
        jpegBytes = new byte[source.remaining()];
        source.get(jpegBytes);
    }

    /** The picture as a frame stamped with timestamp, or null when the bytes are no picture. */
    public VideoFrame decode(long timestamp, int rotation, boolean mirror) {
        bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        if (bitmap == null) {
            return null;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        VideoFrame frame = VideoFrame.fromBitmap(bitmap, width, height, timestamp);
        return frame.withTransform(Transform.newBuilder().setRotation(rotation).setMirror(mirror).build());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getJpegBytes() {
        return jpegBytes;
    }

    /** Drops the bytes; the decoded bitmap stays with the frame that carries it. */
    public void dispose() {
        jpegBytes = null;
        bitmap = null;
    }
}
