/*
 * Extracts raw video frame data of a chosen type from the native pipeline and delivers it through
 * onReceiveRawData. The constructor creates the native object from the type's enum number.
 * setTriggerMode, extractOneFrame and mirrorFront then steer it through the stored handle. No
 * state is kept in Java beyond that handle.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.models.DataExtractTriggerMode;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class DataExtractProcessor extends AbstractPreProcessor {
    public static final String TAG = "DataExtractProcessor";


    public DataExtractProcessor(DataExtractType dataType) {
        // The implicit super() has already stored 0 from createNativeResource, and this replaces
        // it. A null dataType throws NullPointerException at getNumber before any native object
        // exists.
        nativeProcessor = nativeCreateDataExtractProcessor(dataType.getNumber());
    }

    @Override
    public long createNativeResource() {
        // Returning 0 lets the constructor create the object, because creation needs dataType.
        return 0;
    }

    public void setTriggerMode(DataExtractTriggerMode triggerMode) {
        if (PatchProxy.applyVoidOneRefs(triggerMode, this, DataExtractProcessor.class, "1")) {
            return;
        }

        // The mode crosses to native code as its enum number; a null triggerMode throws at
        // getNumber when no patch handles the call.
        nativeSetTriggerMode(nativeProcessor, triggerMode.getNumber());
    }

    public void extractOneFrame() {
        if (PatchProxy.applyVoid(null, this, DataExtractProcessor.class, "2")) {
            return;
        }

        // Asks native code for a single extraction; nothing is returned to the caller here.
        nativeExtractOneFrame(nativeProcessor);
    }

    public void mirrorFront(boolean verticalMirror) {
        if (PatchProxy.isSupport(DataExtractProcessor.class)
                && PatchProxy.applyVoidOneRefs(verticalMirror, this, DataExtractProcessor.class, "3")) {
            return;
        }

        // The parameter named verticalMirror is passed as the front-mirror flag.
        nativeSetFrontMirror(nativeProcessor, verticalMirror);
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, DataExtractProcessor.class, "4")) {
            return;
        }

        // Frees the handle created in the constructor.
        nativeReleaseDataExtractProcessor(nativeProcessor);
    }

    /**
     * Called from native code with the extracted data wrapped in a VideoFrame.
     */
    @CalledFromNative
    public abstract void onReceiveRawData(VideoFrame videoFrame);

    public final native long nativeCreateDataExtractProcessor(int dataType);
    public final native void nativeSetTriggerMode(long nativeProcessor, int mode);
    public final native void nativeExtractOneFrame(long nativeProcessor);
    public final native void nativeSetFrontMirror(long nativeProcessor, boolean verticalMirror);
    public final native void nativeReleaseDataExtractProcessor(long nativeProcessor);
}
