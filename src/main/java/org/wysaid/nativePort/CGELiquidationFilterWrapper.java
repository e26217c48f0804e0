/*
 * Wraps a native liquify filter. The field initializer allocates the native object during
 * construction. create then initializes it with a resolution and unit length, returning null if
 * allocation gave 0 or if initialization failed. After that, callers set path parameters and
 * positions, step count and progress, then draw into a texture with drawResult. release is the
 * only method that checks the handle; every other method forwards it unchanged.
 */
package org.wysaid.nativePort;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class CGELiquidationFilterWrapper {
    static {
        CGENativeLibraryLoader.load();
    }

    public enum LiquidationMode {
        /**
         * 往前推
         */
        Forward,
        Left,
        BloatWrinkle,
        BloatWrinkle1,

        /**
         * 漩涡
         */
        Swirl,

        /**
         * 恢复
         */
        Restore,
    }

    /**
     * 最大path数
     */
    public static final int MAX_PATH_NUM = 24;
    /**
     * Allocated as part of construction, so every instance, including one that create later
     * discards, holds a native filter until release; 0 means allocation failed.
     */
    protected long mNativeAddress = nativeCreateFilter();

    protected native long nativeCreateFilter();
    /**
     * create treats false as failure, releasing the filter and returning null.
     */
    protected native boolean nativeInitWithResolution(long nativeAddress, float resolutionW, float resolutionH, float unitLen);
    protected native void nativeSetPathParams(long nativeAddress, IntBuffer pathNumArr, FloatBuffer pathMaxRadius, FloatBuffer pathMaxRem, int maxPathNum);
    protected native void nativeSetPathPos(long nativeAddress, FloatBuffer pathPos);
    protected native void nativeSetUnitLen(long nativeAddress, float unitLen);
    protected native void nativeSetSteps(long nativeAddress, int stepNum);
    protected native void nativeSetProgress(long nativeAddress, float progress);
    protected native void nativeDrawResult(long nativeAddress, int texID, int texWidth, int texHeight);
    protected native void nativeReleaseFilter(long nativeAddress);
    protected native void nativeFlushPath(long nativeAddress);
    protected native void nativeResize(long nativeAddress, float width, float height);

    private CGELiquidationFilterWrapper() {

    }

    /**
     * The int resolution is widened to float for nativeInitWithResolution. Cases: a handle of 0
     * returns null; init false releases the filter and returns null; otherwise the initialized
     * wrapper is returned.
     */
    public static CGELiquidationFilterWrapper create(int resolutionW, int resolutionH, float unitLen) {

        CGELiquidationFilterWrapper wrapper = new CGELiquidationFilterWrapper();

        if(wrapper.mNativeAddress != 0) {
            if(!wrapper.nativeInitWithResolution(wrapper.mNativeAddress, resolutionW, resolutionH, unitLen)) {
                // Releasing before dropping the reference frees the native filter; otherwise
                // nothing would hold its handle.
                wrapper.release();
                wrapper = null;
            }
            return wrapper;
        }
        return null;
    }

    /**
     * maxPathNum is forwarded with the three buffers; MAX_PATH_NUM gives 24 as the class's stated
     * maximum.
     */
    public void setPathParams(IntBuffer pathNumArr, FloatBuffer pathMaxRadius, FloatBuffer pathMaxRem, int maxPathNum) {
        nativeSetPathParams(mNativeAddress, pathNumArr, pathMaxRadius, pathMaxRem, maxPathNum);
    }

    public void setPathPos(FloatBuffer pathPos) {
        nativeSetPathPos(mNativeAddress, pathPos);
    }

    public void setUnitLen(float unitLen) {
        nativeSetUnitLen(mNativeAddress, unitLen);
    }

    public void setSteps(int stepNum) {
        nativeSetSteps(mNativeAddress, stepNum);
    }

    public void setProgress(float progress) {
        nativeSetProgress(mNativeAddress, progress);
    }

    public void drawResult(int texID, int texWidth, int texHeight) {
        nativeDrawResult(mNativeAddress, texID, texWidth, texHeight);
    }

    public void release() {
        // Zeroing the handle afterwards makes a repeat release a no-op.
        if(mNativeAddress != 0) {
            nativeReleaseFilter(mNativeAddress);
            mNativeAddress = 0;
        }
    }

    public void flushPath() {
        nativeFlushPath(mNativeAddress);
    }

    public void resize(float width, float height) {
        nativeResize(mNativeAddress, width, height);
    }

}
