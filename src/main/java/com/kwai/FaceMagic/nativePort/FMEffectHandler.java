/*
 * Wraps one native effect object whose handle lives in mNativeAddress. create builds it from the
 * config's width and height, and most methods then forward to a native call that takes that
 * handle, after first letting PatchProxy supply the result or skip the call. Per-frame inputs
 * (sensor, face, camera, segmentation and touch data) reach the native object through this class,
 * as do the update, render and drawTexture calls. Effect wrappers returned by findEffectByName are
 * kept in mRetainEffects and disposed whenever setEffects or release runs. runOnGLThread queues
 * work on the host GLTextureView while that view is still reachable, and otherwise runs it at
 * once.
 */
package com.kwai.FaceMagic.nativePort;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.GLTextureView;

import pa0.PkFragmentBuilder;
import privacy.data.AnalyticsTracker;

public class FMEffectHandler {
    /**
     * Handle of the native object, where 0 means there is none. create sets it and release resets
     * it to 0, so a second release skips nativeRelease.
     */
    public long mNativeAddress = 0;
    /**
     * The config given to create, returned unchanged by getEffectConfig. Only its width and height
     * are passed to native, and only in create.
     */
    public FMEffectConfig mEffectConfig = null;
    /**
     * Wrappers returned by findEffectByName. They stay here until disposeRetainedEffect disposes
     * each one and empties the list, and both setEffects and release trigger that.
     */
    public List<FMEffectInterface> mRetainEffects = new ArrayList<>();

    static {
        // Loads the native library when the class initialises, before any of its native methods
        // can be called.
        FMNativeLibraryLoader.load();
    }

    public static FMEffectHandler create(FMEffectConfig config) {
        // Patch hook used at the top of most methods. Any return value other than the
        // PatchProxyResult.class sentinel is taken as the patched result and the body is skipped.
        // The void variants return true to mean skip.
        Object result = PatchProxy.applyOneRefs(config, null, FMEffectHandler.class, "1");
        if (result != PatchProxyResult.class)
            return (FMEffectHandler) result;

        FMEffectHandler effectHandler = null;

        // create
        final FMEffectHandler handler = new FMEffectHandler();
        // config must not be null. A returned handle of 0 means native creation failed, and create
        // then returns null instead of the partly built handler.
        handler.mNativeAddress = nativeCreate(config.width(), config.height());
        handler.mEffectConfig = config;

        if (handler.mNativeAddress != 0) {
            effectHandler = handler;
        }

        return effectHandler;
    }

    public static native long nativeCreate(int width, int height);

    public void release() {
        if (PatchProxy.applyVoid(null, this, FMEffectHandler.class, "2"))
            return;

        // Retained wrappers are disposed first, while mNativeAddress is still non-zero, and only
        // then is the native object freed.
        disposeRetainedEffect();

        if (mNativeAddress != 0) {
            nativeRelease(mNativeAddress);
            // Zeroing the handle keeps a repeated release from passing the same address to
            // nativeRelease twice.
            mNativeAddress = 0;
        }
    }

    public static native void nativeRelease(long nativeAddress);

    /**
     * Each retained wrapper is disposed in the order it was added, and the list is then cleared so
     * a later call does not dispose the same wrappers again.
     */
    public void disposeRetainedEffect() {
        if (PatchProxy.applyVoid(null, this, FMEffectHandler.class, "3"))
            return;

        for (FMEffectInterface effect : mRetainEffects) {
            effect.dispose();
        }

        mRetainEffects.clear();
    }

    /**
     * The view is held through a WeakReference, so this handler does not keep it alive. Once the
     * view is collected, runOnGLThread runs tasks inline instead.
     */
    public void setHostTextureView(GLTextureView textureView) {
        if (PatchProxy.applyVoidOneRefs(textureView, this, FMEffectHandler.class, "4"))
            return;

        mHostTextureView = new WeakReference<>(textureView);
    }

    /**
     * If a host view was set and is still reachable, func is queued on it through queueEvent and
     * runs later. Otherwise, when no view was set or it has been collected, func runs
     * synchronously on the calling thread before this method returns. For example, with no host
     * set, func has already finished when the call ends.
     */
    public void runOnGLThread(Runnable func) {
        if (PatchProxy.applyVoidOneRefs(func, this, FMEffectHandler.class, "5"))
            return;

        boolean posted = false;

        if (mHostTextureView != null) {
            final GLTextureView textureView = mHostTextureView.get();
            if (textureView != null) {
                textureView.queueEvent(func);
                posted = true;
            }
        }

        if (!posted) {
            func.run();
        }
    }

    public int getEffectNum() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "6");
        // A patched result may be any Number, and it is narrowed with intValue.
        if (result != PatchProxyResult.class)
            return ((Number) result).intValue();
        return nativeGetEffectNum(mNativeAddress);
    }

    public boolean isValid() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "7");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        // Validity comes from the native effect count, not from mNativeAddress alone. A count of 0
        // gives false even while the native object exists.
        return nativeGetEffectNum(mNativeAddress) != 0;
    }


    public void resize(int width, int height) {
        // Because of the && short-circuit, width and height are boxed for the patch hook only when
        // PatchProxy.isSupport reports a patch for this class.
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidTwoRefs(width, height, this, FMEffectHandler.class, "8"))
            return;
        nativeResize(mNativeAddress,width, height);
    }

    public native void nativeResize(long nativeAddress, int width, int height);

    public void setDisplayArea(float displayLeft, float displayTop, float displayRight, float displayBottom) {
        if (PatchProxy.isSupport(FMEffectHandler.class)) {
            // The four floats are boxed into an array only when a patch is supported. The native
            // call takes the unboxed values.
            Object[] args = {Float.valueOf(displayLeft), Float.valueOf(displayTop), Float.valueOf(displayRight), Float.valueOf(displayBottom)};
            if (PatchProxy.applyVoidFourRefs(args[0], args[1], args[2], args[3], this, FMEffectHandler.class, "9"))
                return;
        }
        nativeSetDisplayArea(mNativeAddress, displayLeft, displayTop, displayRight, displayBottom);
    }

    public native void nativeSetDisplayArea(long nativeAddress, float displayLeft, float displayTop, float displayRight, float displayBottom);

    public void update(double dt, double fps) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidTwoRefs(Double.valueOf(dt), Double.valueOf(fps), this, FMEffectHandler.class, "10"))
            return;
        nativeUpdate(mNativeAddress, dt, fps);
    }

    public native void nativeUpdate(long nativeAddress, double dt, double fps);

    public void updateSensorData(float force) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(force), this, FMEffectHandler.class, "11"))
            return;
        nativeUpdateSensorData(mNativeAddress, force);
    }

    public native void nativeUpdateSensorData(long nativeAddress, float force);

    public boolean requireFace() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "12");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        return nativeRequireFace(mNativeAddress);
    }

    public native boolean nativeRequireFace(long nativeAddress);

    public void updateFace(PkFragmentBuilder faceData) {
        if (PatchProxy.applyVoidOneRefs(faceData, this, FMEffectHandler.class, "13"))
            return;
        // Passes the FloatBuffer and the face count held by faceData, so faceData must not be
        // null.
        nativeUpdateFace(mNativeAddress, faceData.data, faceData.faceCount);
    }

    public native void nativeUpdateFace(long nativeAddress, FloatBuffer faceData, int numberOfFaces);

    public void updateStrokeAttribute(int pencil_id, int ink_id, int paper_id, int edge_id) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(pencil_id), Integer.valueOf(ink_id), Integer.valueOf(paper_id), Integer.valueOf(edge_id), this, FMEffectHandler.class, "14"))
            return;
        nativeUpdateStrokeAttribute(mNativeAddress, pencil_id, ink_id, paper_id, edge_id);
    }

    public native void nativeUpdateStrokeAttribute(long nativeAddress, int pencil_id, int ink_id, int paper_id, int edge_id);

    /**
     * One camera frame together with its metadata, consumed by updateCameraData.
     */
    public static class CameraData {

        public ByteBuffer yuv;                  // 相机原始数据 (NV21/NV12/I420)

        public int width = 0;                   // 原始数据宽度
        public int height = 0;                  // 原始数据高度
        public int rotation = 0;                // 顺时针旋转角度 0, 90, 180, 270
        public float fov = 60f;                 // 相机视角

        public CameraDataFormat format;         // 相机数据格式

        public FMEffectConfig.CameraPosition position;  // 相机位置
    }

    public boolean requireCameraData() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "15");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        return nativeRequireCameraData(mNativeAddress);
    }

    public native boolean nativeRequireCameraData(long nativeAddress);

    public void updateCameraData(CameraData cameraData) {
        if (PatchProxy.applyVoidOneRefs(cameraData, this, FMEffectHandler.class, "16"))
            return;
        // Both enums reach native as ordinals: NV21 is 0, NV12 is 1 and I420 is 2. Reordering
        // CameraDataFormat or CameraPosition therefore changes what native receives. cameraData,
        // its format and its position must not be null.
        nativeUpdateCameraData(mNativeAddress, cameraData.yuv, cameraData.format.ordinal(), cameraData.width, cameraData.height, cameraData.position.ordinal(), cameraData.rotation, cameraData.fov);
    }

    public native void nativeUpdateCameraData(long nativeAddress, ByteBuffer yuv, int cameraDataFormatIndex, int width, int height, int cameraPositionIndex, int rotation, float fov);

    public void updateSegmentation(AnalyticsTracker segmentData) {
        if (PatchProxy.applyVoidOneRefs(segmentData, this, FMEffectHandler.class, "20"))
            return;
        // The batch, width, height, stride and float[][] data of segmentData are passed as
        // separate arguments, so segmentData must not be null.
        nativeUpdateSegmentation(mNativeAddress, segmentData.batch, segmentData.width, segmentData.height, segmentData.stride, segmentData.data);
    }

    public native void nativeUpdateSegmentation(long nativeAddress, int b, int w, int h, int stride, float[][] data);

    /**
     * Touch begin, move and end share one shape: the point array and its count go straight to the
     * matching native call, with no checks on the Java side.
     */
    public void onTouchBegin(float[] points, int pointCount) {
        if (PatchProxy.isSupport(FMEffectHandler.class)) {
            Object[] args = {points, Integer.valueOf(pointCount)};
            if (PatchProxy.applyVoidTwoRefs(args[0], args[1], this, FMEffectHandler.class, "17"))
                return;
        }
        nativeOnTouchBegin(mNativeAddress, points, pointCount);
    }

    public native void nativeOnTouchBegin(long nativeAddress, float[] points, int pointCount);

    public void onTouchMove(float[] points, int pointCount) {
        if (PatchProxy.isSupport(FMEffectHandler.class)) {
            Object[] args = {points, Integer.valueOf(pointCount)};
            if (PatchProxy.applyVoidTwoRefs(args[0], args[1], this, FMEffectHandler.class, "18"))
                return;
        }
        nativeOnTouchMove(mNativeAddress, points, pointCount);
    }

    public native void nativeOnTouchMove(long nativeAddress, float[] points, int pointCount);

    public void onTouchEnd(float[] points, int pointCount) {
        if (PatchProxy.isSupport(FMEffectHandler.class)) {
            Object[] args = {points, Integer.valueOf(pointCount)};
            if (PatchProxy.applyVoidTwoRefs(args[0], args[1], this, FMEffectHandler.class, "19"))
                return;
        }
        nativeOnTouchEnd(mNativeAddress, points, pointCount);
    }

    public native void nativeOnTouchEnd(long nativeAddress, float[] points, int pointCount);


    public void render(int textureId, int fboId) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidTwoRefs(textureId, fboId, this, FMEffectHandler.class, "21"))
            return;
        // textureId and fboId are GL object names passed through unchanged. No GL state is touched
        // on the Java side.
        nativeRender(mNativeAddress, textureId, fboId);
    }

    public native void nativeRender(long nativeAddress, int textureId, int fboId);

    public void drawTexture(int textureId) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidOneRefs(textureId, this, FMEffectHandler.class, "22"))
            return;
        nativeDrawTexture(mNativeAddress, textureId);
    }

    public native void nativeDrawTexture(long nativeAddress, int textureId);

    public int getResultTexture() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "24");
        if (result != PatchProxyResult.class)
            return ((Number) result).intValue();
        return nativeGetResultTexture(mNativeAddress);
    }

    public native int nativeGetResultTexture(long nativeAddress);

    /**
     * Any wrapper returned earlier by findEffectByName is disposed before the native side switches
     * effects. Callers must therefore look effects up again after this call.
     */
    public void setEffects(long effectsAddress) {
        if (PatchProxy.isSupport(FMEffectHandler.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(effectsAddress), this, FMEffectHandler.class, "23"))
            return;

        disposeRetainedEffect();

        nativeSetEffects(mNativeAddress, effectsAddress);
    }

    public native void nativeSetEffects(long nativeAddress, long effectsAddress);

    public native long nativeFindEffectByName(long nativeAddress, String name);

    /**
     * Asks native for the address of the named effect, and an address of 0 means not found, which
     * yields null. Otherwise a new instance of clazz is built through its no-argument constructor
     * and bound to that address. Instantiation failures are printed and also yield null. Repeated
     * lookups of one name each build and retain a separate wrapper, and setEffects or release
     * later disposes all of them.
     */
    public final <T extends FMEffectInterface> T findEffectByName(Class<T> clazz, String name) {
        Object result = PatchProxy.applyTwoRefs(clazz, name, this, FMEffectHandler.class, "25");
        if (result != PatchProxyResult.class)
            return (T) result;

        final long effectAddress = nativeFindEffectByName(mNativeAddress, name);
        if (effectAddress != 0) {
            try {
                final T effect = (T) clazz.newInstance();
                // If the wrapper rejects the native address, null is returned. A found wrapper is
                // added to mRetainEffects here.
                if (effect.setWithNativeAddress(effectAddress, this)) {
                    mRetainEffects.add(effect);
                    return effect;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public boolean requireBodySegmentation() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "26");
        if (result != PatchProxyResult.class)
            return (Boolean) result;

        return nativeRequireBodySegmentation(mNativeAddress);
    }

    public native boolean nativeRequireBodySegmentation(long nativeAddress);

    public float getEffectResizeRatio() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "27");
        if (result != PatchProxyResult.class)
            return ((Number) result).floatValue();

        return nativeGetEffectResizeRatio(mNativeAddress);
    }

    public native float nativeGetEffectResizeRatio(long nativeAddress);

    public BodyClipConfig getBodyClipConfig() {
        Object result = PatchProxy.apply(null, this, FMEffectHandler.class, "28");
        if (result != PatchProxyResult.class)
            return (BodyClipConfig) result;

        // This method checks the handle before calling native, so after release it returns null
        // instead of calling native with 0.
        if (mNativeAddress != 0) {
            final BodyClipConfig bodyClipConfig = nativeGetBodyClipConfig(mNativeAddress);
            return bodyClipConfig;
        }
        return null;
    }

    public native BodyClipConfig nativeGetBodyClipConfig(long nativeAddress);

    public FMEffectConfig getEffectConfig() {
        return mEffectConfig;
    }

    /**
     * Four tunable floats for body clipping. The constructor maps bodyScaleThreshold to threshold,
     * bodyScaleSize to minSize, bodyScaleExpansion to expansion and bodySeparateScale to
     * calcScale.
     */
    public static class BodyClipConfig {
        public BodyClipConfig(float bodyScaleThreshold, float bodyScaleSize, float bodyScaleExpansion, float bodySeparateScale) {
            threshold = bodyScaleThreshold;
            minSize = bodyScaleSize;
            expansion = bodyScaleExpansion;
            calcScale = bodySeparateScale;
        }

        /**
         * Defaults: threshold 0.2, minSize 0.1, expansion 0.01 and calcScale 1.0.
         */
        public BodyClipConfig() {
            threshold = 0.2f;
            minSize = 0.1f;
            expansion = 0.01f;
            calcScale =  1.0f;
        }

        public float getCalcScale() {
            return calcScale;
        }

        public float getExpansion() {
            return expansion;
        }

        public float getMinSize() {
            return minSize;
        }

        public float getThreshold() {
            return threshold;
        }

        public void setCalcScale(float calcScale) {
            this.calcScale = calcScale;
        }

        public void setExpansion(float expansion) {
            this.expansion = expansion;
        }

        public void setMinSize(float minSize) {
            this.minSize = minSize;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }

        public float threshold;
        public float minSize;
        public float expansion;
        public float calcScale;
    }

    /**
     * Layouts of CameraData.yuv. The ordinal, not the name, is what updateCameraData passes to
     * native.
     */
    public enum CameraDataFormat {
        NV21,
        NV12,
        I420
    }

    /**
     * Also backs isValid, which treats a count of 0 as invalid.
     */
    public native int nativeGetEffectNum(long nativeAddress);
    /**
     * Set by setHostTextureView and null until then, and runOnGLThread treats null the same as a
     * collected view.
     */
    public WeakReference<GLTextureView> mHostTextureView;
}
