/*
 * Picture-in-picture stage whose native object is created by the base constructor's call to
 * createNativeResource, and freed by releaseNativeResource. onVideoFrame forwards frames to it,
 * and setWindowRect sets the rectangle where the final output is drawn.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.RectF;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class PipProcessor extends AbstractPreProcessor {
    public static final String TAG = "PipProcessor";

    @Override
    public long createNativeResource() {
        Object value = PatchProxy.apply(null, this, PipProcessor.class, "1");
        if (value != PatchProxyResult.class) {
            // A non-sentinel result from PatchProxy.apply becomes the handle, and no native
            // processor is created.
            return ((Number) value).longValue();
        }

        return nativeCreatePipProcessor();
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, PipProcessor.class, "2")) {
            return;
        }

        nativeReleasePipProcessor(nativeProcessor);
    }

    public void onVideoFrame(VideoFrame videoFrame) {
        if (PatchProxy.applyVoidOneRefs(videoFrame, this, PipProcessor.class, "3")) {
            return;
        }

        // Passes the Java VideoFrame object itself to native code, keyed by the handle.
        nativeOnVideoFrame(nativeProcessor, videoFrame);
    }

    /**
     * 设置最终绘制窗口的矩形位置
     * @param rect 绘制窗口坐标，传给native的是 left,top,width,height 四个值
     */
    public void setWindowRect(RectF rect) {
        if (PatchProxy.applyVoidOneRefs(rect, this, PipProcessor.class, "4")) {
            return;
        }

        // RectF holds edges, so width() and height() supply the size: RectF(10, 20, 110, 70) sends
        // 10, 20, 100, 50.
        nativeSetWindowRect(nativeProcessor, rect.left, rect.top, rect.width(), rect.height());
    }

    public final native long nativeCreatePipProcessor();
    public final native void nativeReleasePipProcessor(long nativeProcessor);
    public final native void nativeOnVideoFrame(long nativeProcessor, VideoFrame videoFrame);
    public final native void nativeSetWindowRect(long nativeProcessor, float left, float top, float width, float height);
}
