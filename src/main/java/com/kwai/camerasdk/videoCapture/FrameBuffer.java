/*
 * Wraps one ByteBuffer as a poolable frame store, backed by a direct buffer, a heap buffer or a
 * buffer obtained from native code. put appends bytes at the buffer's position, and reset rewinds
 * it to zero for reuse. getByteArray hands out the contents, and free releases only natively
 * created buffers.
 */
package com.kwai.camerasdk.videoCapture;

import androidx.annotation.Keep;

import com.kwai.camerasdk.utils.ObjectPool;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Keep
public class FrameBuffer extends ObjectPool.PoolObject {
    public ByteBuffer byteBuffer;
    public boolean isNativeBuffer = false;

    public FrameBuffer(int capacity) {
        // Falls back to a heap buffer of the same capacity if no direct buffer is returned.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(capacity);
        this.byteBuffer = allocateDirect;
        if (allocateDirect == null) {
            this.byteBuffer = ByteBuffer.allocate(capacity);
        }
    }

    public final native ByteBuffer nativeCreateByteBuffer(int capacity);

    public final native void nativeFreeByteBuffer(ByteBuffer byteBuffer);

    @Override
    public void free() {
        if (PatchProxy.applyVoid(null, this, FrameBuffer.class, "5")) {
            return;
        }
        // Direct and heap buffers are left to the garbage collector; only native ones need an
        // explicit release.
        if (this.isNativeBuffer) {
            nativeFreeByteBuffer(this.byteBuffer);
        }
    }

    public byte[] getByteArray() {
        Object patchResult = PatchProxy.apply(null, this, FrameBuffer.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (byte[]) patchResult;
        }
        // A heap buffer returns its backing array itself, not a copy, so writes to that array
        // change the frame.
        if (!this.byteBuffer.isDirect()) {
            return this.byteBuffer.array();
        }
        ByteBuffer buffer = this.byteBuffer;
        ((Buffer) buffer).position(0);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        ByteBuffer rewindBuffer = this.byteBuffer;
        ((Buffer) rewindBuffer).position(0);
        return bytes;
    }

    public boolean isDirect() {
        Object patchResult = PatchProxy.apply(null, this, FrameBuffer.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }
        return this.byteBuffer.isDirect();
    }

    public FrameBuffer put(byte[] bytes) {
        Object patchResult = PatchProxy.applyOneRefs(bytes, this, FrameBuffer.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FrameBuffer) patchResult;
        }
        this.byteBuffer.put(bytes);
        return this;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, FrameBuffer.class, "4")) {
            return;
        }
        ((Buffer) this.byteBuffer).position(0);
    }

    public FrameBuffer(int capacity, boolean isNativeBuffer) {
        this.isNativeBuffer = isNativeBuffer;
        if (isNativeBuffer) {
            this.byteBuffer = nativeCreateByteBuffer(capacity);
            return;
        }
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(capacity);
        this.byteBuffer = allocateDirect;
        if (allocateDirect == null) {
            this.byteBuffer = ByteBuffer.allocate(capacity);
        }
    }

    /**
     * Wraps an existing buffer; isNativeBuffer stays false, so free never releases it.
     */
    public FrameBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }
}
