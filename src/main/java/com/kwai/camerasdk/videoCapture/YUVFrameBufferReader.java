/*
 * Copies the three planes of a camera Image into pooled FrameBuffers as one tightly packed array,
 * dropping row padding. read(Image, Size) takes a buffer from a pool, which it creates lazily and
 * sizes for the frame. The three-argument read then fills that buffer, records the chroma layout
 * in format and the width in targetWidth, and closes the Image. The two enable flags are read only
 * when the pool is built, so set them before the first read. dispose releases the pool's native
 * buffers.
 */
package com.kwai.camerasdk.videoCapture;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.media.Image;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.ByteBufferUtils;
import com.kwai.camerasdk.utils.ObjectPool;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@TargetApi(21)
public class YUVFrameBufferReader {
    public static final String TAG = "YUVFrameBufferReader";
    /**
     * Created on the first read, or replaced when a pooled buffer no longer matches the frame
     * size.
     */
    public ObjectPool<FrameBuffer> frameBufferPool;
    public boolean enableFreePoolObject = false;
    public boolean enableUseNativeBuffer = false;
    /**
     * Layout code of the last frame read, set by the three-argument read.
     */
    public int format = 0;
    public int targetWidth = 0;

    public final void createFrameBufferPool(int width, int height) {
        if (PatchProxy.isSupport(YUVFrameBufferReader.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, YUVFrameBufferReader.class, "3")) {
            return;
        }
        // Capacity is width times height times the bits per pixel of format 35, divided by 8 to
        // get bytes. It uses int arithmetic and rounds down.
        this.frameBufferPool = new ObjectPool<>(new FrameBufferPoolFactory((((width * height) * ImageFormat.getBitsPerPixel(35)) / 8)), this.enableFreePoolObject, this.enableUseNativeBuffer);
    }

    public void dispose() {
        if (PatchProxy.applyVoid(null, this, YUVFrameBufferReader.class, "4")) {
            return;
        }
        ObjectPool<FrameBuffer> objectPool = this.frameBufferPool;
        if (objectPool != null) {
            objectPool.clearNativeBuffers();
        }
    }

    public int getFormat() {
        return this.format;
    }

    public ObjectPool<FrameBuffer> getFrameBufferPool() {
        return this.frameBufferPool;
    }

    public int getTargetWidth() {
        return this.targetWidth;
    }

    public FrameBuffer read(Image image, Size size) {
        Object patchResult = PatchProxy.applyTwoRefs(image, size, this, YUVFrameBufferReader.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FrameBuffer) patchResult;
        }
        if (this.frameBufferPool == null) {
            createFrameBufferPool(size.getWidth(), size.getHeight());
        }
        FrameBuffer newObject = this.frameBufferPool.newObject();
        // If the buffer's remaining bytes differ from the size this frame needs, for example after
        // the frame size changes, the pool is rebuilt for the new size. A fresh buffer is then
        // taken from the new pool.
        if (newObject.byteBuffer.remaining() != (((size.getWidth() * size.getHeight()) * ImageFormat.getBitsPerPixel(35)) / 8)) {
            Log.w(TAG, "frame buffer size is not equal to rowStride * height!!! Try to recreate frameBufferPool");
            createFrameBufferPool(size.getWidth(), size.getHeight());
            newObject = this.frameBufferPool.newObject();
        }
        // The returned buffer is filled, and the image is closed by the time this returns.
        read(image, size, newObject);
        return newObject;
    }

    public void setEnableFreePoolObject(boolean enableFreePoolObject) {
        this.enableFreePoolObject = enableFreePoolObject;
    }

    public void setEnableUseNativeBuffer(boolean enableUseNativeBuffer) {
        this.enableUseNativeBuffer = enableUseNativeBuffer;
    }

    public void setFrameBufferPool(ObjectPool<FrameBuffer> objectPool) {
        this.frameBufferPool = objectPool;
    }

    public void read(Image image, Size size, FrameBuffer frameBuffer) {
        if (PatchProxy.applyVoidThreeRefs(image, size, frameBuffer, this, YUVFrameBufferReader.class, "2")) {
            return;
        }
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        Image.Plane plane2 = planes[1];
        Image.Plane plane3 = planes[2];
        int rowStride = plane.getRowStride();
        // Interleaved chroma starting with the third plane: copy Y then the VU plane
        if (plane3.getPixelStride() == 2) {
            this.format = 2;
            // With no row padding, the plane buffers are copied whole. Otherwise ByteBufferUtils
            // is given the width, the luma row stride and the row count: height rows for luma,
            // then height/2 rows for the interleaved chroma plane.
            if (size.getWidth() == rowStride) {
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane.getBuffer());
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane3.getBuffer());
            } else {
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth(), plane.getBuffer(), rowStride, size.getHeight());
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth(), plane3.getBuffer(), rowStride, size.getHeight() / 2);
            }
        } else if (plane2.getPixelStride() == 2) {
            // Interleaved chroma starting with the second plane: copy Y then the UV plane
            this.format = 1;
            if (size.getWidth() == rowStride) {
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane.getBuffer());
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane2.getBuffer());
            } else {
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth(), plane.getBuffer(), rowStride, size.getHeight());
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth(), plane2.getBuffer(), rowStride, size.getHeight() / 2);
            }
        } else {
            // Fully planar layout: copy Y, U and V planes in order
            this.format = 0;
            if (size.getWidth() == rowStride) {
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane.getBuffer());
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane2.getBuffer());
                ByteBufferUtils.put(frameBuffer.byteBuffer, plane3.getBuffer());
            } else {
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth(), plane.getBuffer(), rowStride, size.getHeight());
                // Separate chroma planes are half as wide, so each copies width/2 bytes per row
                // over height/2 rows using its own row stride. For a 1280x720 frame, that is 640
                // bytes by 360 rows.
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth() / 2, plane2.getBuffer(), plane2.getRowStride(), size.getHeight() / 2);
                ByteBufferUtils.put(frameBuffer.byteBuffer, size.getWidth() / 2, plane3.getBuffer(), plane3.getRowStride(), size.getHeight() / 2);
            }
        }
        this.targetWidth = size.getWidth();
        // Closes the Image, so callers must not touch it after read returns.
        image.close();
    }
}
