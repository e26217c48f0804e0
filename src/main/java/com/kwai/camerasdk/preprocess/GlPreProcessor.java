/*
 * Video preprocessor attached to the native GL pipeline. Native code calls onDraw with each frame
 * and its texture id, and calls onRenderThreadDestroy when the GL thread ends. post hands a
 * Runnable to the GL thread through the native handle. setExternalFilterEnabled toggles a native
 * flag, and getLastFrameSize reports the native frame dimensions. Once released, both post and the
 * filter toggle return without calling native code.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public abstract class GlPreProcessor extends AbstractPreProcessor {
    public static final String TAG = "GlPreProcessor";

    public GlPreProcessor() {
        super();
        // super() stored 0 from createNativeResource. Here the native object is created, with a
        // null name when none is given.
        nativeProcessor = nativeCreateGlPreProcessor(null);
    }

    public GlPreProcessor(String name) {
        super();
        nativeProcessor = nativeCreateGlPreProcessor(name);
    }

    @Override
    public long createNativeResource() {
        // Returning 0 leaves creation to the constructors, which pass the optional name.
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, GlPreProcessor.class, "4")) {
            return;
        }

        nativeReleaseGlPreProcessor(nativeProcessor);
    }

    /**
     * post一个runnable，通常这个runnable会在opengl线程中执行。
     * Runnable可能不会执行，比如pre-processor已经被release了。
     *
     * @param runnable runnable
     */
    public void post(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, GlPreProcessor.class, "1")) {
            return;
        }

        // A null runnable or a released processor is logged and dropped before the native call, so
        // the runnable never runs and the caller gets no return value to detect this.
        if (runnable == null) {
            Log.e(TAG, "post: wrong arg runnable is null");
            return;
        }
        if (released()) {
            Log.e(TAG, "native processor already released");
            return;
        }
        nativePostRunnableToGlThread(nativeProcessor, runnable);
    }

    public void setExternalFilterEnabled(boolean enabled) {
        if (PatchProxy.isSupport(GlPreProcessor.class) && PatchProxy.applyVoidOneRefs(enabled, this, GlPreProcessor.class, "2")) {
            return;
        }
        // Unlike post, a released processor is skipped silently, with nothing logged.
        if (released()) {
            return;
        }

        nativeSetExternalFilterEnabled(nativeProcessor, enabled);
    }

    public Size getLastFrameSize() {
        Object value = PatchProxy.apply(null, this, GlPreProcessor.class, "3");
        if (value != PatchProxyResult.class) {
            return (Size) value;
        }

        // Width and height come from two separate native queries on the handle.
        return new Size(nativeGetFrameWidth(nativeProcessor), nativeGetFrameHeight(nativeProcessor));
    }

    /**
     * 每一帧的绘制回调
     *
     * @param videoFrame videoFrame
     * @param textureId  texture id
     */
    @CalledFromNative
    public abstract void onDraw(VideoFrame videoFrame, int textureId);

    /**
     * 在gl线程销毁的时候回调
     */
    @CalledFromNative
    public abstract void onRenderThreadDestroy();


    public final native long nativeCreateGlPreProcessor(String name);

    public final native void nativeReleaseGlPreProcessor(long nativePreProcessor);

    public final native int nativeGetFrameWidth(long nativePreProcessor);

    public final native int nativeGetFrameHeight(long nativePreProcessor);

    public final native void nativePostRunnableToGlThread(long nativeProcessor, Runnable runnable);

    public final native void nativeSetExternalFilterEnabled(long nativeProcessor, boolean enabled);
}
