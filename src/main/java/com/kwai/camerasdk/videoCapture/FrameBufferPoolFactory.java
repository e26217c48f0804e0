/*
 * Supplies the object pool with new FrameBuffers of one fixed capacity, native-backed when the
 * flag is on and otherwise direct or heap.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.utils.ObjectPool;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FrameBufferPoolFactory implements ObjectPool.PoolObjectFactory<FrameBuffer> {
    public int capacity;
    public boolean enableUseNativeBuffer = false;

    public FrameBufferPoolFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public FrameBuffer createNewObject() {
        Object patchResult = PatchProxy.apply(null, this, FrameBufferPoolFactory.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FrameBuffer) patchResult;
        }
        return new FrameBuffer(this.capacity, this.enableUseNativeBuffer);
    }

    /**
     * Affects only buffers created after the call; buffers already made keep their backing.
     */
    @Override
    public void setEnableUseNativeBuffer(boolean enableUseNativeBuffer) {
        this.enableUseNativeBuffer = enableUseNativeBuffer;
    }
}
