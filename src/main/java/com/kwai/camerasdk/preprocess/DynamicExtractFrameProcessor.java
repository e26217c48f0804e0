/*
 * Turns frames from native code into Bitmaps for a real-time frame-grab listener. Native code
 * calls onReceiveOriginalData. The processor picks or converts a bitmap and discards one with
 * empty dimensions. It then passes the bitmap, with the frame's extraction characteristic, type
 * and rotation, to the listener set by setDynamicExtractFrameListener.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

/**
 * 实时截帧
 */
@Keep
public class DynamicExtractFrameProcessor extends AbstractPreProcessor {
    public static final String TAG = "DynamicExtractProcessor";
    /**
     * Read on each callback; while it is null, frames are dropped without converting.
     */
    public OnDynamicExtractFrameListener dynamicExtractFrameListener;

    public DynamicExtractFrameProcessor() {
        // Replaces the 0 that the base constructor stored from createNativeResource with the
        // native handle.
        nativeProcessor = nativeCreateDynamicExtractFrameProcessor();
    }

    public void setDynamicExtractFrameListener(OnDynamicExtractFrameListener dynamicExtractFrameListener) {
        this.dynamicExtractFrameListener = dynamicExtractFrameListener;
    }

    @Override
    public long createNativeResource() {
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, DynamicExtractFrameProcessor.class, "1")) {
            return;
        }

        nativeReleaseDynamicExtractFrameProcessor(nativeProcessor);
    }

    @CalledFromNative
    public final void onReceiveOriginalData(VideoFrame videoFrame) {
        if (PatchProxy.applyVoidOneRefs(videoFrame, this, DynamicExtractFrameProcessor.class, "2")) {
            return;
        }

        if (dynamicExtractFrameListener != null) {
            Bitmap bitmap;
            // A null frame gives a null bitmap, but the listener call below also needs a frame, so
            // nothing is delivered for it.
            if (videoFrame == null) {
                bitmap = null;
            } else {
                // A frame of type 4 carries its own bitmap, which is used directly; any other type
                // is converted with DaenerysUtils.convertToBitmap.
                if (videoFrame.type == 4) {
                    bitmap = videoFrame.bitmap;
                } else {
                    bitmap = DaenerysUtils.convertToBitmap(videoFrame);
                }
                // 图片校验
                if (bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
                    // A bitmap whose width or height is 0 or below, such as 0x720, becomes null;
                    // the listener is still called with the frame's attributes.
                    bitmap = null;
                }
            }

            if (videoFrame != null) {
                // The rotation comes from the frame's transform, not from the bitmap.
                dynamicExtractFrameListener.onExtractFrame(bitmap,
                        videoFrame.attributes.getExtractFrameCharacteristic(),
                        videoFrame.attributes.getExtractFrameType(),
                        videoFrame.attributes.getTransform().getRotation());
            }
        }
    }

    public final native long nativeCreateDynamicExtractFrameProcessor();
    public final native void nativeReleaseDynamicExtractFrameProcessor(long nativeProcessor);

    public interface OnDynamicExtractFrameListener {
        void onExtractFrame(Bitmap bmp, String characteristic, int extractType, int rotation);
    }
}
