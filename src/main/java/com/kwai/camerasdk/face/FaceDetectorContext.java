/*
 * Wraps a native face detector and its native sensor manager in a Java object that callers
 * configure, run detection on and finally dispose. The constructor creates the sensor manager
 * handle first, passes it to the native context, and shares it with a SensorUtils that drives
 * device sensors. Each native call made after construction runs while holding lock and only if
 * disposed is still false, so dispose, which zeroes both handles, cannot interleave with a call in
 * flight. Face results and configs cross the native boundary as serialized protobuf bytes. The
 * native side reports back through the two listener hooks.
 */
package com.kwai.camerasdk.face;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.KSCameraSDKException$InvalidDataException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectInitType;
import com.kwai.camerasdk.models.FaceDetectInputMethod;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.FaceDetectorName;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.utils.SensorController;
import com.kwai.camerasdk.utils.SensorUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops a shrinker from renaming or removing the class and its members, which native code
 * reaches by name, such as the two callbacks at the end.
 */
@Keep
public class FaceDetectorContext {
    public static final String TAG = "FaceDetectorContext";
    public Context context;
    /**
     * Volatile so the unlocked reads in isDisposed, setActivityRequestedOrientation and the two
     * native callbacks see the write made by dispose; it only ever changes from false to true.
     */
    public volatile boolean disposed;
    /**
     * Set to true once the first nativeSetData call returns; after that, setData and
     * enableLoadAssetFunc do nothing.
     */
    public boolean faceDetectInitialized;
    /**
     * While true, onResume leaves the sensors alone; only the constructor and
     * ignoreSensorUpdate(boolean) write it.
     */
    public boolean ignoreSensorUpdate;
    /**
     * Guards each native use of nativeContext and nativeSensorManager against dispose; getLock
     * hands out this same object, so whoever holds it also keeps dispose from running.
     */
    public final Object lock;
    /**
     * Zero before nativeInit returns and after dispose.
     */
    public long nativeContext;
    /**
     * Created before nativeContext and passed to both nativeInit and SensorUtils; dispose hands it
     * to nativeDestroy and then zeroes it.
     */
    public long nativeSensorManager;
    public ModelMissingListener modelMissingListener;
    /**
     * Built on the same sensor manager handle; dispose releases it but never sets the field to
     * null.
     */
    public SensorUtils sensorUtils;
    /**
     * Read once into a local by onUploadStatsCallback; null means stats are dropped.
     */
    public UploadStatsListener uploadStatsListener;

    /**
     * Receives the model id and version string that native code passes to onModelMissingCallback.
     */
    public interface ModelMissingListener {
        void onModelMissing(int modelId, String modelVersion);
    }

    public interface UploadStatsListener {
        void uploadStats(String stats);
    }

    public final native void nativeClearOverrideFaceDetectMode(long nativeContext);

    public final native void nativeDestroy(long nativeContext, long sensorManager);

    /**
     * Returns one serialized FaceData per element, or null; detectFacesFromFrame parses them.
     */
    public final native byte[][] nativeDetectFacesFromFrame(long nativeContext, VideoFrame videoFrame, int detectorName);

    public final native void nativeEnableLoadAssetFunc(Context appContext, long nativeContext, boolean enable);

    public final native byte[] nativeGetFaceDetectConfig(long nativeContext, int detectorName);

    public final native int nativeGetType(long nativeContext);

    public final native byte[][] nativeGetVideoDetectorFaceData(long nativeContext);

    public final native void nativeIgnoreSensorUpdate(long nativeContext, boolean ignore);

    /**
     * Takes the sensor manager handle, so nativeInitSensorManager has to run first.
     */
    public final native long nativeInit(long sensorManager, int type, int initType);

    public final native long nativeInitSensorManager();

    public final native void nativePrepare(long nativeContext, int detectorName);

    public final native void nativeResetVideoDetector(long nativeContext);

    public final native void nativeSetBusinessAndABTestParam(long nativeContext, long business, String configs);

    public final native void nativeSetData(long nativeContext, int type, String data);

    public final native void nativeSetEnableAdaptiveMinFaceSize(long nativeContext, int detectorName, boolean enable);

    public final native void nativeSetFaceDetectConfig(long nativeContext, int detectorName, byte[] config);

    public final native void nativeSetFaceDetectEnabled(long nativeContext, int detectorName, boolean enabled);

    public final native void nativeSetFirstFrameValid(long nativeContext, boolean valid);

    public final native void nativeSetOverrideFaceDetectMode(long nativeContext, int mode);

    public final native void nativeSetTestDetectMode(long nativeContext, int mode);

    public final native void nativeSetType(Context appContext, long nativeContext, int type);

    public final native void nativeSetVideoDetectorInputMethod(long nativeContext, int inputMethod);

    static {
        // These libraries load when the class is first initialized, so they are in place before
        // any native method here runs.
        CameraSDKSoLoader.loadNative();
        CameraSDKSoLoader.loadLibrary("opencv_world");
        CameraSDKSoLoader.loadLibrary("ykit");
        CameraSDKSoLoader.loadLibrary("facedetectcontext");
    }

    public FaceDetectorContext(Context context, FaceDetectType type) {
        // Uses automatic init.
        this(context, type, FaceDetectInitType.kFaceDetectInitAuto);
    }

    public FaceDetectorContext(Context context, FaceDetectType type, FaceDetectInitType initType) {
        // Sensor updates are not ignored unless asked.
        this(context, type, initType, false);
    }

    public FaceDetectorContext(Context context, FaceDetectType type, FaceDetectInitType initType, boolean ignoreSensorUpdate) {
        this.nativeContext = 0;
        this.disposed = false;
        this.faceDetectInitialized = false;
        this.ignoreSensorUpdate = false;
        this.lock = new Object();
        this.context = context;
        // The sensor manager must exist before nativeInit, which receives its handle; SensorUtils
        // then wraps the same handle.
        this.nativeSensorManager = nativeInitSensorManager();
        this.nativeContext = nativeInit(this.nativeSensorManager, type.getNumber(), initType.getNumber());
        this.sensorUtils = new SensorUtils(context, this.nativeSensorManager, ignoreSensorUpdate);
        // The field is written after SensorUtils is built; SensorUtils already got the same flag
        // as an argument.
        this.ignoreSensorUpdate = ignoreSensorUpdate;
    }

    @Deprecated
    public FaceDetectType getType() {
        // Returns this constant whatever type the constructor received.
        return FaceDetectType.kYcnnFaceDetect;
    }

    @Deprecated
    public void setType(FaceDetectType type) {
    }

    /**
     * Does nothing once disposed or when a patch handles the call.
     */
    public void setBusinessAndABTestParam(Business business, String configs) {
        // The business enum number is widened to the long the native side expects.
        if (!PatchProxy.applyVoidTwoRefs(business, configs, this, FaceDetectorContext.class, "13")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeSetBusinessAndABTestParam(this.nativeContext, business.getNumber(), configs);
                }
            }
        }
    }

    /**
     * Returns the SensorUtils from the constructor, still non-null after dispose.
     */
    public SensorController getSensorController() {
        return this.sensorUtils;
    }

    /**
     * Read without lock; returns 0 after dispose.
     */
    public long getNativeSensorManager() {
        return this.nativeSensorManager;
    }

    /**
     * Locked so a caller sees either the live handle or the 0 that dispose writes, never a torn
     * value.
     */
    public long getNativeContext() {
        synchronized (this.lock) {
            return this.nativeContext;
        }
    }

    /**
     * A caller that uses the raw handle from getNativeContext can hold this lock around that use
     * to keep dispose out.
     */
    public Object getLock() {
        return this.lock;
    }

    public void setFirstFrameValid(boolean valid) {
        // When isSupport is false the patch lookup is skipped and the body runs; otherwise the
        // body runs only if applyVoidOneRefs reports no patch took the call. Several other setters
        // use the same form.
        if (!PatchProxy.isSupport(FaceDetectorContext.class) || !PatchProxy.applyVoidOneRefs(valid, this, FaceDetectorContext.class, "12")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeSetFirstFrameValid(this.nativeContext, valid);
                }
            }
        }
    }

    /**
     * Selects the image detector by its enum number; prepareVideoDetector below does the same for
     * the video detector.
     */
    public void prepareImageDetector() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "14")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativePrepare(this.nativeContext, FaceDetectorName.kImageDetector.getNumber());
                }
            }
        }
    }

    public void prepareVideoDetector() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "15")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativePrepare(this.nativeContext, FaceDetectorName.kVideoDetector.getNumber());
                }
            }
        }
    }

    public void setActivityRequestedOrientation(int requestedOrientation) {
        // Checks only the volatile flag without lock, since no native method of this class is
        // called here.
        if ((!PatchProxy.isSupport(FaceDetectorContext.class) || !PatchProxy.applyVoidOneRefs(requestedOrientation, this, FaceDetectorContext.class, "16")) && !this.disposed) {
            this.sensorUtils.setActivityRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Acts at most once per instance: the first call made while not disposed and with
     * SUPPORT_FACE_DETECT true sends the data and sets faceDetectInitialized, and every later call
     * returns without effect. If SUPPORT_FACE_DETECT is false nothing is sent and the flag stays
     * false, so a later call would try again.
     */
    public void setData(FaceDetectType type, String data) throws KSCameraSDKException$InvalidDataException {
        if (!PatchProxy.applyVoidTwoRefs(type, data, this, FaceDetectorContext.class, "4")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    if (!this.faceDetectInitialized) {
                        if (CompatibleHelper.SUPPORT_FACE_DETECT) {
                            nativeSetData(this.nativeContext, type.getNumber(), data);
                            this.faceDetectInitialized = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored once setData has sent its data, so it only has an effect when called before that.
     */
    public void enableLoadAssetFunc(boolean enable) {
        if (!PatchProxy.isSupport(FaceDetectorContext.class) || !PatchProxy.applyVoidOneRefs(enable, this, FaceDetectorContext.class, "3")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    if (!this.faceDetectInitialized) {
                        if (CompatibleHelper.SUPPORT_FACE_DETECT) {
                            nativeEnableLoadAssetFunc(this.context, this.nativeContext, enable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when disposed or when native returns null. Buffers are parsed in
     * order; if one fails, the trace is printed and the faces parsed before it are returned, so
     * three buffers with the second corrupt yield a one-element list.
     */
    public List<FaceData> detectFacesFromFrame(VideoFrame frame, FaceDetectorName detectorName) {
        Object result = PatchProxy.applyTwoRefs(frame, detectorName, this, FaceDetectorContext.class, "5");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        synchronized (this.lock) {
            if (this.disposed) {
                return new ArrayList<>();
            }
            byte[][] faceDataBuffers = nativeDetectFacesFromFrame(this.nativeContext, frame, detectorName.getNumber());
            List<FaceData> faceDataList = new ArrayList<>();
            if (faceDataBuffers != null) {
                try {
                    for (byte[] buffer : faceDataBuffers) {
                        faceDataList.add(FaceData.parseFrom(buffer));
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
            return faceDataList;
        }
    }

    /**
     * Skipped while ignoreSensorUpdate is true, so ignored sensors stay paused across resumes;
     * onPause below has no such check.
     */
    public void onResume() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "2")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    if (!this.ignoreSensorUpdate) {
                        this.sensorUtils.onResume();
                    }
                }
            }
        }
    }

    public void onPause() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "1")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    this.sensorUtils.onPause();
                }
            }
        }
    }

    /**
     * Only the first call releases SensorUtils, destroys the native objects and zeroes both
     * handles; later calls do nothing. Setting disposed under lock before teardown means no other
     * locked method can reach a half-destroyed context.
     */
    public void dispose() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "7")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    this.disposed = true;
                    this.sensorUtils.release();
                    nativeDestroy(this.nativeContext, this.nativeSensorManager);
                    // Zeroed so getNativeContext and getNativeSensorManager report 0 from now on.
                    this.nativeContext = 0;
                    this.nativeSensorManager = 0;
                }
            }
        }
    }

    /**
     * Unlocked read of the volatile flag; a false result can be stale by the time the caller acts
     * on it.
     */
    public boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Each call returns a new wrapper bound to the video detector. Its methods check disposed and
     * read nativeContext at call time under lock. A wrapper kept after dispose returns null or
     * does nothing.
     */
    public FaceDetector getVideoFaceDetector() {
        Object result = PatchProxy.apply(null, this, FaceDetectorContext.class, "8");
        if (result != PatchProxyResult.class) {
            return (FaceDetector) result;
        }
        synchronized (this.lock) {
            return new FaceDetector() {
                @Override
                public FaceDetectConfig getFaceDetectConfig() {
                    // getClass() here is the anonymous class, not FaceDetectorContext, so ids "1"
                    // to "4" are looked up against that class.
                    Object patchResult = PatchProxy.apply(null, this, getClass(), "1");
                    if (patchResult != PatchProxyResult.class) {
                        return (FaceDetectConfig) patchResult;
                    }
                    synchronized (FaceDetectorContext.this.lock) {
                        if (FaceDetectorContext.this.disposed) {
                            return null;
                        }
                        // A parse failure prints the trace and returns null, the same result as a
                        // disposed context.
                        try {
                            return FaceDetectConfig.parseFrom(FaceDetectorContext.this.nativeGetFaceDetectConfig(FaceDetectorContext.this.nativeContext, FaceDetectorName.kVideoDetector.getNumber()));
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }

                @Override
                public void setEnabled(boolean enabled) {
                    if (!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidOneRefs(enabled, this, getClass(), "3")) {
                        synchronized (FaceDetectorContext.this.lock) {
                            if (!FaceDetectorContext.this.disposed) {
                                FaceDetectorContext.this.nativeSetFaceDetectEnabled(FaceDetectorContext.this.nativeContext, FaceDetectorName.kVideoDetector.getNumber(), enabled);
                            }
                        }
                    }
                }

                @Override
                public void setEnableAdaptiveMinFaceSize(boolean enable) {
                    if (!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidOneRefs(enable, this, getClass(), "4")) {
                        synchronized (FaceDetectorContext.this.lock) {
                            if (!FaceDetectorContext.this.disposed) {
                                FaceDetectorContext.this.nativeSetEnableAdaptiveMinFaceSize(FaceDetectorContext.this.nativeContext, FaceDetectorName.kVideoDetector.getNumber(), enable);
                            }
                        }
                    }
                }

                @Override
                public void setFaceDetectConfig(FaceDetectConfig faceDetectConfig) {
                    if (!PatchProxy.applyVoidOneRefs(faceDetectConfig, this, getClass(), "2")) {
                        synchronized (FaceDetectorContext.this.lock) {
                            if (!FaceDetectorContext.this.disposed) {
                                // The config goes to native as serialized protobuf bytes, the same
                                // form nativeGetFaceDetectConfig returns.
                                FaceDetectorContext.this.nativeSetFaceDetectConfig(FaceDetectorContext.this.nativeContext, FaceDetectorName.kVideoDetector.getNumber(), faceDetectConfig.toByteArray());
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Like the two override methods below, this forwards the mode's enum number and does nothing
     * once disposed.
     */
    public void setTestDetectMode(FaceDetectMode faceDetectMode) {
        if (!PatchProxy.applyVoidOneRefs(faceDetectMode, this, FaceDetectorContext.class, "9")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeSetTestDetectMode(this.nativeContext, faceDetectMode.getNumber());
                }
            }
        }
    }

    public void setOverrideFaceDetectMode(FaceDetectMode faceDetectMode) {
        if (!PatchProxy.applyVoidOneRefs(faceDetectMode, this, FaceDetectorContext.class, "10")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeSetOverrideFaceDetectMode(this.nativeContext, faceDetectMode.getNumber());
                }
            }
        }
    }

    public void clearOverrideFaceDetectMode() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "11")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeClearOverrideFaceDetectMode(this.nativeContext);
                }
            }
        }
    }

    /**
     * Updates native, the flag and SensorUtils together under lock: true pauses sensors now and
     * makes onResume skip them; false resumes them at once, whether or not onPause was the last
     * lifecycle call.
     */
    public void ignoreSensorUpdate(boolean ignore) {
        if (!PatchProxy.isSupport(FaceDetectorContext.class) || !PatchProxy.applyVoidOneRefs(ignore, this, FaceDetectorContext.class, "6")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeIgnoreSensorUpdate(this.nativeContext, ignore);
                    this.ignoreSensorUpdate = ignore;
                    if (ignore) {
                        this.sensorUtils.onPause();
                    } else {
                        this.sensorUtils.onResume();
                    }
                }
            }
        }
    }

    /**
     * This holds lock, so it is ordered against dispose, detection and the other lock-guarded
     * methods. getVideoDetectorFaceData and setVideoDetectorInputMethod lock the same way.
     */
    public void resetVideoDetector() {
        if (!PatchProxy.applyVoid(null, this, FaceDetectorContext.class, "17")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeResetVideoDetector(this.nativeContext);
                }
            }
        }
    }

    public void setModelMissingListener(ModelMissingListener listener) {
        this.modelMissingListener = listener;
    }

    public void setUploadStatsListener(UploadStatsListener listener) {
        this.uploadStatsListener = listener;
    }

    /**
     * Checks disposed without lock. The listener is copied to a local, so a concurrent
     * setModelMissingListener(null) between the null check and the call cannot cause a
     * NullPointerException.
     */
    @CalledFromNative
    public final void onModelMissingCallback(int modelId, String modelVersion) {
        if ((!PatchProxy.isSupport(FaceDetectorContext.class) || !PatchProxy.applyVoidTwoRefs(modelId, modelVersion, this, FaceDetectorContext.class, "18")) && !this.disposed) {
            ModelMissingListener listener = this.modelMissingListener;
            if (listener != null) {
                listener.onModelMissing(modelId, modelVersion);
            }
        }
    }

    @CalledFromNative
    public final void onUploadStatsCallback(String stats) {
        // Same pattern as onModelMissingCallback, but without the isSupport check first.
        if (!PatchProxy.applyVoidOneRefs(stats, this, FaceDetectorContext.class, "19") && !this.disposed) {
            UploadStatsListener listener = this.uploadStatsListener;
            if (listener != null) {
                listener.uploadStats(stats);
            }
        }
    }

    /**
     * Takes no frame and returns what nativeGetVideoDetectorFaceData reports; the disposed, null
     * and partial-parse cases behave as in detectFacesFromFrame.
     */
    public List<FaceData> getVideoDetectorFaceData() {
        Object result = PatchProxy.apply(null, this, FaceDetectorContext.class, "21");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<FaceData> list;
        synchronized (this.lock) {
            if (this.disposed) {
                list = new ArrayList<>();
            } else {
                byte[][] faceDataBuffers = nativeGetVideoDetectorFaceData(this.nativeContext);
                list = new ArrayList<>();
                if (faceDataBuffers != null) {
                    try {
                        for (byte[] buffer : faceDataBuffers) {
                            list.add(FaceData.parseFrom(buffer));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Forwards the input method's enum number to the video detector; ignored after dispose.
     */
    public void setVideoDetectorInputMethod(FaceDetectInputMethod inputMethod) {
        if (!PatchProxy.applyVoidOneRefs(inputMethod, this, FaceDetectorContext.class, "20")) {
            synchronized (this.lock) {
                if (!this.disposed) {
                    nativeSetVideoDetectorInputMethod(this.nativeContext, inputMethod.getNumber());
                }
            }
        }
    }
}
