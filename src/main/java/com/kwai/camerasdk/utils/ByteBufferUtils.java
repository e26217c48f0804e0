/*
 * Copies bytes between ByteBuffers, either as one contiguous block or as a strided plane, and
 * advances the buffers' positions afterwards. The copying is done natively, and the static block
 * loads the native libraries when the class initialises.
 */
package com.kwai.camerasdk.utils;

import com.kwai.robust.PatchProxy;

import java.nio.ByteBuffer;

public class ByteBufferUtils {
    public static native void nativeCopy(ByteBuffer dest, int destPos, ByteBuffer src, int srcPos, int length);
    public static native void nativeCopyPlane(Object dest, boolean deste, int destStride, int destPos,
            Object src, boolean srce, int srcStride, int srcPos, int length);

    public static void put(ByteBuffer dest, ByteBuffer src) {
        if (PatchProxy.applyVoidTwoRefs(dest, src, null, ByteBufferUtils.class, "1")) {
            return;
        }
        // The native path runs only when both buffers are direct; it does not move positions, so
        // they are moved by hand: src to its limit, dest forward by the bytes copied. Otherwise
        // ByteBuffer.put copies and advances both buffers itself.
        if (dest.isDirect() && src.isDirect()) {
            int size = src.remaining();
            nativeCopy(dest, dest.position(), src, src.position(), size);
            src.position(src.limit());
            dest.position(dest.position() + size);
        } else {
            dest.put(src);
        }
    }

    public static void put(ByteBuffer dest, int destStride, ByteBuffer src, int srcStride, int size) {
        if (PatchProxy.isSupport(ByteBufferUtils.class) && PatchProxy.applyVoid(new Object[]{dest, destStride, src, srcStride, size}, null, ByteBufferUtils.class, "2")) {
            return;
        }
        // Heap buffers are passed as their backing array and direct buffers as themselves; the
        // boolean arguments tell the native side which form each one is.
        Object destPlaneBuffer = dest.isDirect() ? dest : dest.array();
        Object srcPlaneBuffer= src.isDirect() ? src : src.array();
        nativeCopyPlane(destPlaneBuffer, dest.isDirect(), destStride, dest.position(),
            srcPlaneBuffer, src.isDirect(), srcStride, src.position() , size);
        // reset buffer status
        src.position(src.limit());
        // dest advances by destStride times size, so size counts rows: a 1280-byte stride over 720
        // rows moves dest forward 921600 bytes.
        dest.position(dest.position() + destStride * size);
    }

    static {
        CameraSDKSoLoader.loadNative();
    }
}
