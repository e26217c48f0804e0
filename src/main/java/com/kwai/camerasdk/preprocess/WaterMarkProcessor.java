/*
 * Exposes a native watermark processor to Java: createNativeResource and releaseNativeResource
 * create and free the native object. setImage copies a Bitmap's pixels into a direct buffer and
 * hands them over as a CPU VideoFrame. The remaining setters pass placement, rotation, scale,
 * visibility and canvas size to native calls on the handle in nativeProcessor. Every non-native
 * method first offers the call to PatchProxy and returns early when PatchProxy reports it handled,
 * so native code is reached only otherwise.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

public class WaterMarkProcessor extends AbstractPreProcessor {
    public static final String TAG = "WatermarkProcessor";

    @Override
    public long createNativeResource() {
        // A result other than PatchProxyResult.class is taken as the handle and returned as a
        // long, and no native processor is created.
        Object result = PatchProxy.apply(null, this, WaterMarkProcessor.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return nativeCreateWaterMarkProcessor();
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, WaterMarkProcessor.class, "2")) {
            return;
        }
        nativeReleaseWaterMarkProcessor(nativeProcessor);
    }

    public void setImage(Bitmap bitmap) {
        if (PatchProxy.applyVoidOneRefs(bitmap, this, WaterMarkProcessor.class, "3")) {
            return;
        }
        // A null bitmap makes this call a no-op.
        if (bitmap != null) {
            // Sized by getByteCount so the whole pixel array fits; an ARGB_8888 bitmap of 100x50
            // at 4 bytes per pixel needs 20000 bytes.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(byteBuffer);
            // 3 is the pixel format code passed for the copied bitmap pixels
            VideoFrame videoFrame = VideoFrame.fromCpuFrame(new FrameBuffer(byteBuffer),
                    bitmap.getWidth(), bitmap.getHeight(), 3, 0L);
            nativeOnVideoFrame(nativeProcessor, videoFrame);
        }
    }

    /**
     * The Boolean is unboxed for the native call, so passing null throws NullPointerException
     * unless PatchProxy handled the call.
     */
    public void setUseRelativePosition(Boolean useRelativePosition) {
        if (PatchProxy.applyVoidOneRefs(useRelativePosition, this, WaterMarkProcessor.class, "4")) {
            return;
        }
        nativeSetUseRelativePosition(nativeProcessor, useRelativePosition);
    }

    /**
     * As with setUseRelativePosition, a null value throws NullPointerException when unboxed.
     */
    public void setHidden(Boolean hidden) {
        if (PatchProxy.applyVoidOneRefs(hidden, this, WaterMarkProcessor.class, "5")) {
            return;
        }
        nativeSetHidden(nativeProcessor, hidden);
    }

    /**
     * The proxy is consulted only when PatchProxy.isSupport reports support for this class;
     * otherwise the rotation goes straight to native code.
     */
    public void setRotation(int rotation) {
        if (PatchProxy.isSupport(WaterMarkProcessor.class)
                && PatchProxy.applyVoidOneRefs(rotation, this, WaterMarkProcessor.class, "6")) {
            return;
        }
        nativeSetRotation(nativeProcessor, rotation);
    }

    public void setScale(float scale) {
        if (PatchProxy.isSupport(WaterMarkProcessor.class)
                && PatchProxy.applyVoidOneRefs(scale, this, WaterMarkProcessor.class, "7")) {
            return;
        }
        nativeSetScale(nativeProcessor, scale);
    }

    public void setStartPoint(PointF start) {
        if (PatchProxy.applyVoidOneRefs(start, this, WaterMarkProcessor.class, "8")) {
            return;
        }
        // A null start throws NullPointerException here.
        nativeSetStartPoint(nativeProcessor, start.x, start.y);
    }

    public void setWaterMarkRegion(RectF region) {
        if (PatchProxy.applyVoidOneRefs(region, this, WaterMarkProcessor.class, "9")) {
            return;
        }
        // The casts truncate toward zero: left 10.7 and right 50.5 become left 10 and width 39
        // (39.8 truncated), so the native region ends at 49 rather than 50.5.
        nativeSetWaterMarkRegion(nativeProcessor,
                (int)region.left, (int)region.top,
                (int)region.width(), (int)region.height());
    }

    public void setCanvasSize(int width, int height) {
        if (PatchProxy.isSupport(WaterMarkProcessor.class)
                && PatchProxy.applyVoidTwoRefs(width, height, this, WaterMarkProcessor.class, "10")) {
            return;
        }
        nativeSetCanvasSize(nativeProcessor, width, height);
    }

    public final native long nativeCreateWaterMarkProcessor();

    public final native void nativeReleaseWaterMarkProcessor(long processor);

    public final native void nativeOnVideoFrame(long processor, VideoFrame videoFrame);

    public final native void nativeSetUseRelativePosition(long processor, boolean isRelativePosition);

    public final native void nativeSetStartPoint(long processor, float x, float y);

    public final native void nativeSetRotation(long processor, int rotation);

    public final native void nativeSetScale(long processor, float scale);

    public final native void nativeSetHidden(long processor, boolean hidden);

    public final native void nativeSetWaterMarkRegion(long processor, int left, int top, int width, int height);

    public final native void nativeSetCanvasSize(long processor, int width, int height);

}
