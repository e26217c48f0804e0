/*
 * Configures a native crop-and-flip stage and maps points back through its transform. The base
 * constructor creates the native object via createNativeResource. Each setter forwards one flag or
 * value to it, keyed by the stored handle, and keeps no state on the Java side.
 * reverseTransformPoint serializes a Point, has native code invert the transform, and parses the
 * result back. It falls back to the input point whenever that round trip cannot complete.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Point;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CropAndFlipProcessor extends AbstractPreProcessor {
    public static final String TAG = "CropAndFlipProcessor";

    public CropAndFlipProcessor() {
        super();
    }

    @Override
    public long createNativeResource() {
        // A non-sentinel result from PatchProxy.apply is taken as the handle, in place of creating
        // a native processor.
        Object value = PatchProxy.apply(null, this, CropAndFlipProcessor.class, "1");
        if (value != PatchProxyResult.class) {
            return ((Number) value).longValue();
        }

        return nativeCreateCropAndFlipProcessor();
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, CropAndFlipProcessor.class, "2")) {
            return;
        }

        nativeReleaseCropAndFlipProcessor(nativeProcessor);
    }

    public void setShouldKeepMirror(boolean should) {
        // The boolean is boxed for applyVoidOneRefs, which is reached only when
        // PatchProxy.isSupport returns true for this class; otherwise the native setter runs
        // directly. Each setter below uses the same guard.
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(should, this, CropAndFlipProcessor.class, "3")) {
            return;
        }

        // The JNI binding is resolved by the exact name nativeSetShouleKeepMirror, so renaming the
        // native declaration requires the matching native symbol to change too.
        nativeSetShouleKeepMirror(nativeProcessor, should);
    }

    public void setShouldPreserveWidth(boolean should) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(should, this, CropAndFlipProcessor.class, "4")) {
            return;
        }

        // The flag goes straight to native code; Java keeps no copy, so there is no getter for the
        // current setting.
        nativeSetShouldPreserveWidth(nativeProcessor, should);
    }

    public void setShouldMaintainAspectRatio(boolean should) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(should, this, CropAndFlipProcessor.class, "5")) {
            return;
        }

        // Forwarded unchanged; Java does not relate this flag to the value given to
        // setAspectRatio.
        nativeSetShouldMaintainAspectRatio(nativeProcessor, should);
    }

    public void setShoulKeepVerticalFlip(boolean should) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(should, this, CropAndFlipProcessor.class, "6")) {
            return;
        }

        // Routed to nativeSetShouldKeepVerticalFlip, whose name differs from this method's, so a
        // search by the Java name will not find the native counterpart.
        nativeSetShouldKeepVerticalFlip(nativeProcessor, should);
    }

    public void setMirror(boolean mirror) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(mirror, this, CropAndFlipProcessor.class, "7")) {
            return;
        }

        // Sets mirroring without camera direction; setMirrorWithFrontDirection passes the
        // direction as well.
        nativeSetMirror(nativeProcessor, mirror);
    }

    /**
     * 设置是否镜像，并根据前置摄像头设置。
     * @param mirror 是否镜像
     * @param usingFront 是否为前置摄像头
     */
    public void setMirrorWithFrontDirection(boolean mirror, boolean usingFront) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidTwoRefs(mirror, usingFront, this, CropAndFlipProcessor.class, "8")) {
            return;
        }

        // Both flags go to native code in one call, so mirroring and camera direction arrive
        // together rather than through two separate setters.
        nativeSetMirrorWithFrontDirection(nativeProcessor, mirror, usingFront);
    }

    public void setWidth(float width) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(width, this, CropAndFlipProcessor.class, "9")) {
            return;
        }

        // The float is passed unchanged; no range check is done in Java.
        nativeSetWidth(nativeProcessor, width);
    }

    public void setAspectRatio(float aspectRatio) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(aspectRatio, this, CropAndFlipProcessor.class, "10")) {
            return;
        }

        // Passed as-is; zero or negative ratios reach native code without validation on this side.
        nativeSetAspectRatio(nativeProcessor, aspectRatio);
    }

    public void setVerticalFlip(boolean verticalFlip) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidOneRefs(verticalFlip, this, CropAndFlipProcessor.class, "11")) {
            return;
        }

        // Vertical flip without camera direction; setVerticalFlipWithFrontDirection passes the
        // direction too.
        nativeSetVerticalFlip(nativeProcessor, verticalFlip);
    }

    /**
     * 设置是否垂直镜像，并根据前置摄像头设置。
     * @param verticalFlip 是否垂直镜像
     * @param usingFront 是否为前置摄像头
     */
    public void setVerticalFlipWithFrontDirection(boolean verticalFlip, boolean usingFront) {
        if (PatchProxy.isSupport(CropAndFlipProcessor.class)
                && PatchProxy.applyVoidTwoRefs(verticalFlip, usingFront, this, CropAndFlipProcessor.class, "12")) {
            return;
        }

        // Sends the flip flag and the camera direction together in one native call.
        nativeSetVerticalFlipWithFrontDirection(nativeProcessor, verticalFlip, usingFront);
    }

    public Point reverseTransformPoint(Point point) {
        Object value = PatchProxy.applyOneRefs(point, this, CropAndFlipProcessor.class, "13");
        if (value != PatchProxyResult.class) {
            return (Point) value;
        }

        // A released processor or a null point returns the argument unchanged, so the freed handle
        // is not used here.
        if (released() || point == null) {
            return point;
        }

        // The point crosses to native code as the bytes from toByteArray; a null reply returns the
        // original point.
        byte[] ret = nativeReverseTransformPoint(nativeProcessor, point.toByteArray());
        if (ret == null) {
            return point;
        }

        // If parseFrom throws, the assignment never happens, so the input point is returned after
        // the exception is logged.
        try {
            point = Point.parseFrom(ret);
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        return point;
    }

    /**
     * Native bindings; each takes the handle held in nativeProcessor as its first argument.
     */
    public final native long nativeCreateCropAndFlipProcessor();
    public final native void nativeReleaseCropAndFlipProcessor(long nativeProcessor);
    public final native void nativeSetShouleKeepMirror(long nativeProcessor, boolean should);
    public final native void nativeSetShouldPreserveWidth(long nativeProcessor, boolean should);
    public final native void nativeSetShouldMaintainAspectRatio(long nativeProcessor, boolean should);
    public final native void nativeSetShouldKeepVerticalFlip(long nativeProcessor, boolean should);
    public final native void nativeSetMirror(long nativeProcessor, boolean mirror);
    public final native void nativeSetMirrorWithFrontDirection(long nativeProcessor, boolean mirror, boolean usingFront);
    public final native void nativeSetWidth(long nativeProcessor, float width);
    public final native void nativeSetAspectRatio(long nativeProcessor, float aspectRatio);
    public final native void nativeSetVerticalFlip(long nativeProcessor, boolean verticalFlip);
    public final native void nativeSetVerticalFlipWithFrontDirection(long nativeProcessor, boolean verticalFlip, boolean usingFront);
    public final native byte[] nativeReverseTransformPoint(long nativeProcessor, byte[] bytes);
}
