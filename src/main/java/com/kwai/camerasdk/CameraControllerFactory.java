/*
 * Builds a CameraController through a chain of create overloads that fill unsupplied arguments
 * with null and delegate until one of two terminal overloads picks the implementation. The short
 * overloads end in the single-config terminal. The overload taking a CameraClientConfig merges it
 * with the Daenerys config through DaenerysParameterUtils and ends in the two-config terminal,
 * which also passes the original config along. Both terminals ask useMultiCameraController whether
 * to build MultiCameraControllerImpl or CameraControllerImpl, and every method first lets
 * PatchProxy return a replacement result.
 */
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.config.CameraClientConfig;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.MultiCameraControllerImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CameraControllerFactory {
    /**
     * Shortest entry: passes a null glContext; the next overload adds a null position callback and
     * the five-argument one a null security callback, reaching the single-config terminal.
     */
    public static CameraController create(Context context, DaenerysCaptureConfig captureConfig, CameraController.StateCallback stateCallback) {
        Object object = PatchProxy.applyThreeRefs(context, captureConfig, stateCallback,
                (Object) null, CameraControllerFactory.class, "1");
        if (object != PatchProxyResult.class) {
            // The cast requires a PatchProxy replacement to be a CameraController or null.
            return (CameraController) object;
        }
        return create(context, captureConfig, stateCallback, (EglBase.Context) null);
    }

    /**
     * Chooses the multi-camera path only when the config requests kAndroidCameraVivo and
     * CameraController.supportApi confirms that API for this context; captureConfig must be
     * non-null.
     */
    public static boolean useMultiCameraController(Context context, DaenerysCaptureConfig captureConfig) {
        Object object = PatchProxy.applyTwoRefs(context, captureConfig, (Object) null
                , CameraControllerFactory.class, "8");
        if (object != PatchProxyResult.class) {
            return (boolean) object;
        }
        // Example: a config asking for kAndroidCameraVivo on a context where supportApi returns
        // false still gets CameraControllerImpl.
        CameraApiVersion cameraApiVersion = captureConfig.getCameraApiVersion();
        CameraApiVersion multiCameraApiVersion = CameraApiVersion.kAndroidCameraVivo;
        return cameraApiVersion == multiCameraApiVersion && CameraController.supportApi(multiCameraApiVersion, context);
    }

    /**
     * Adds a null position-change callback and delegates to the five-argument single-config
     * overload.
     */
    public static CameraController create(Context context, DaenerysCaptureConfig captureConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext) {
        Object object = PatchProxy.applyFourRefs(context, captureConfig, stateCallback, glContext,
                (Object) null, CameraControllerFactory.class, "2");
        if (object != PatchProxyResult.class) {
            return (CameraController) object;
        }
        return create(context, captureConfig, stateCallback, glContext, (CameraController.CameraPositionChangeCallback) null);
    }

    public static CameraController create(Context context, DaenerysCaptureConfig daenerysConfig,
                                          CameraClientConfig clientConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext,
                                          CameraController.CameraPositionChangeCallback positionChangeCallback) {
        // Here the PatchProxy lookup runs only when isSupport reports the class as supported,
        // whereas the three methods above call it unconditionally.
        if (PatchProxy.isSupport(CameraControllerFactory.class)) {
            Object object = PatchProxy.apply(new Object[] { context, daenerysConfig, clientConfig, stateCallback,
                    glContext, positionChangeCallback }, null, CameraControllerFactory.class, "3");
            if (object != PatchProxyResult.class) {
                return (CameraController) object;
            }
        }
        // The merged capture config is derived from the client config and daenerysConfig; both it
        // and the untouched daenerysConfig go on to the two-config overload.
        DaenerysCaptureConfig captureConfig = DaenerysParameterUtils.getDaenerysCaptureConfig(clientConfig, daenerysConfig);
        CameraController object = create(context, daenerysConfig, captureConfig, stateCallback, glContext, positionChangeCallback);
        return object;

    }

    /**
     * Adds a null security callback, reaching the two-config terminal.
     */
    public static CameraController create(Context context, DaenerysCaptureConfig daenerysConfig,
                                          DaenerysCaptureConfig captureConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext,
                                          CameraController.CameraPositionChangeCallback positionChangeCallback) {
        if (PatchProxy.isSupport(CameraControllerFactory.class)) {
            Object object = PatchProxy.apply(new Object[] { context, daenerysConfig, captureConfig, stateCallback,
                    glContext, positionChangeCallback }, null, CameraControllerFactory.class, "4");
            if (object != PatchProxyResult.class) {
                return (CameraController) object;
            }
        }
        return create(context, daenerysConfig, captureConfig, stateCallback, glContext, positionChangeCallback, (CameraController.SecurityCallback)null);
    }

    /**
     * Adds a null security callback, reaching the single-config terminal.
     */
    public static CameraController create(Context context, DaenerysCaptureConfig captureConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext,
                                          CameraController.CameraPositionChangeCallback positionChangeCallback) {
        if (PatchProxy.isSupport(CameraControllerFactory.class)) {
            Object object = PatchProxy.apply(new Object[] { context, captureConfig, stateCallback, glContext,
                    positionChangeCallback }, null, CameraControllerFactory.class, "5");
            if (object != PatchProxyResult.class) {
                return (CameraController) object;
            }
        }
        return create(context, captureConfig, stateCallback, glContext, positionChangeCallback, (CameraController.SecurityCallback)null);
    }

    public static CameraController create(Context context, DaenerysCaptureConfig daenerysConfig,
                                          DaenerysCaptureConfig captureConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext,
                                          CameraController.CameraPositionChangeCallback positionChangeCallback,
                                          CameraController.SecurityCallback sequrityCallback) {
        if (PatchProxy.isSupport(CameraControllerFactory.class)) {
            Object object = PatchProxy.apply(
                    new Object[] { context, daenerysConfig, captureConfig, stateCallback, glContext
                            , positionChangeCallback, sequrityCallback },
                    (Object) null, CameraControllerFactory.class, "6");
            if (object != PatchProxyResult.class) {
                return (CameraController) object;
            }
        }
        // The multi-camera decision reads the merged captureConfig, not daenerysConfig; the
        // multi-camera controller receives no glContext, while the single controller gets it along
        // with both configs.
        if (useMultiCameraController(context, captureConfig)) {
            return new MultiCameraControllerImpl(context, daenerysConfig, captureConfig, stateCallback, positionChangeCallback
                    , sequrityCallback);
        }
        // Unlike the multi-camera constructor, this one takes an extra null after stateCallback
        // and false after glContext.
        return new CameraControllerImpl(context, daenerysConfig, captureConfig, stateCallback, null,
                glContext, false, positionChangeCallback, sequrityCallback);
    }

    public static CameraController create(Context context, DaenerysCaptureConfig captureConfig,
                                          CameraController.StateCallback stateCallback,
                                          EglBase.Context glContext,
                                          CameraController.CameraPositionChangeCallback positionChangeCallback,
                                          CameraController.SecurityCallback sequrityCallback) {
        if (PatchProxy.isSupport(CameraControllerFactory.class)) {
            Object object = PatchProxy.apply(new Object[]{context, captureConfig, stateCallback, glContext, positionChangeCallback
                    , sequrityCallback}, null, CameraControllerFactory.class, "7");
            if (object != PatchProxyResult.class) {
                return (CameraController) object;
            }
        }
        // Same choice as the two-config terminal, but each implementation is built from
        // captureConfig alone.
        if (useMultiCameraController(context, captureConfig)) {
            return new MultiCameraControllerImpl(context, captureConfig, stateCallback, positionChangeCallback
                    , sequrityCallback);
        } else {
            return new CameraControllerImpl(context, captureConfig, stateCallback, null, glContext, false, positionChangeCallback
                    , sequrityCallback);
        }
    }
}
