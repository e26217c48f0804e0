// Stand-in for the Samsung camera SDK's native buffer helpers (outside code, not served). d frees a
// result buffer that the native processor handed out; the stand-in hands none out, so there is
// nothing to free. a copies a YUV_420_888 image into a buffer as planar Y, U, V (I420).
package com.samsung.android.sdk.camera.impl.internal;

import android.media.Image;

import java.nio.ByteBuffer;

public final class NativeUtil {
    private NativeUtil() {
    }

    public static void d(ByteBuffer buffer) {
    }

    public static void a(Image image, ByteBuffer out) {
        out.clear();
        Image.Plane[] planes = image.getPlanes();
        for (int p = 0; p < planes.length; p++) {
            int width = p == 0 ? image.getWidth() : image.getWidth() / 2;
            int height = p == 0 ? image.getHeight() : image.getHeight() / 2;
            ByteBuffer in = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    out.put(in.get(y * rowStride + x * pixelStride));
                }
            }
        }
        out.flip();
    }
}
