/*
 * Drives a native face-pose filter through a handle returned by nativeCreateFilter. create returns
 * null when that handle is 0; otherwise it copies the native position into the shared FacePoseData
 * before returning. Callers edit the FacePoseData returned by getFacePoseData, call update to push
 * roll, eye and mouth values to native code, then call render. getPos overwrites and returns the
 * same PointF each time. release frees the handle once and then zeroes it.
 */
package org.wysaid.nativePort;

import android.graphics.PointF;

public class CGEFacePoseFilterWrapper {
    static {
        CGENativeLibraryLoader.load();
    }

    /**
     * Static so create can call it before any handle exists; a return of 0 makes create return
     * null.
     */
    protected static native long nativeCreateFilter(String vShaderStr, String fShaderStr, int targetWidth, int targetHeight);
    protected native void nativeResize(long nativeAddress, int targetWidth, int targetHeight);
    protected native void nativeMoveTo(long nativeAddress, float x, float y);
    protected native void nativeMove(long nativeAddress, float dx, float dy);
    protected native float nativeGetPosX(long nativeAddress);
    protected native float nativeGetPosY(long nativeAddress);
    protected native void nativeUpdate(long nativeAddress, float roll, float leftEyeRatio, float rightEyeRatio, float mouthRatio);
    protected native void nativeRender(long nativeAddress);
    protected native void nativeReleaseFilter(long nativeAddress);

    /**
     * Native filter handle; 0 means creation failed or release already ran.
     */
    protected long mNativeAddress;

    /**
     * Protected, so outside this package and subclasses instances come from create, which checks
     * the handle.
     */
    protected CGEFacePoseFilterWrapper() {

    }

    public static CGEFacePoseFilterWrapper create(String vShaderStr, String fShaderStr, int targetWidth, int targetHeight) {
        CGEFacePoseFilterWrapper wrapper = new CGEFacePoseFilterWrapper();
        wrapper.mNativeAddress = nativeCreateFilter(vShaderStr, fShaderStr, targetWidth, targetHeight);

        if(wrapper.mNativeAddress == 0) {
            return null;
        }

        // Seeds mFacePoseData.pos from the native filter, so getFacePoseData shows the real
        // position before any getPos call.
        wrapper.getPos();
        return wrapper;
    }

    public void resize(int targetWidth, int targetHeight) {
        nativeResize(mNativeAddress, targetWidth, targetHeight);
    }

    public void moveTo(float x, float y) {
        nativeMoveTo(mNativeAddress, x, y);
    }

    public void move(float dx, float dy) {
        nativeMove(mNativeAddress, dx, dy);
    }

    /**
     * Returns the PointF held in mFacePoseData rather than a new one, so a later getPos call
     * changes a point the caller kept.
     */
    public PointF getPos() {
        mFacePoseData.pos.x = nativeGetPosX(mNativeAddress);
        mFacePoseData.pos.y = nativeGetPosY(mNativeAddress);
        return mFacePoseData.pos;
    }

    /**
     * pos is written only by getPos; update reads roll, the two eye values and mouthOpenPercent.
     */
    public static class FacePoseData {
        /**
         * 位置
         */
        public PointF pos;

        /**
         * 头的旋转角度
         */
        public float roll;

        /**
         * 睁眼程度
         */
        public float leftEyePercent;
        public float rightEyePercent;
        /**
         * 嘴巴打开程度
         */
        public float mouthOpenPercent;


        public FacePoseData() {
            pos = new PointF(0.0f, 0.0f);
        }
    }

    /**
     * One object shared by getFacePoseData, getPos and update; edits to its fields reach native
     * code only on the next update.
     */
    FacePoseData mFacePoseData = new FacePoseData();

    public FacePoseData getFacePoseData() {
        return mFacePoseData;
    }

    /**
     * Passes the four values in the order roll, left eye, right eye, mouth, matching
     * nativeUpdate's parameters.
     */
    public void update() {
        nativeUpdate(mNativeAddress, mFacePoseData.roll, mFacePoseData.leftEyePercent, mFacePoseData.rightEyePercent, mFacePoseData.mouthOpenPercent);
    }

    public void render() {
        nativeRender(mNativeAddress);
    }

    public void release() {
        // Zeroing the handle afterwards turns a second release into a no-op.
        if(mNativeAddress != 0) {
            nativeReleaseFilter(mNativeAddress);
            mNativeAddress = 0;
        }
    }
}
