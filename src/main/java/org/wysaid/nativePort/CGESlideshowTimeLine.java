/*
 * Drives a native slideshow timeline created either from a built-in type or from a config file,
 * together with a Java config that holds the image count, size and a texture-loading callback.
 * Both factories return null when native creation returns a zero handle. Playback, update, time
 * and clear calls forward the handle without checking it, so they are only valid between a
 * successful factory call and release. loadImageByIndex and loadResourceByName pass requests to
 * the config's callback and return null when there is none.
 */
package org.wysaid.nativePort;

import org.wysaid.nativePort.CGENativeLibrary.TextureResult;

public class CGESlideshowTimeLine {
    /**
     * Only the ordinal reaches native code, so the order of constants matters: START_INDEX is 0,
     * CLASSIC is 1 and TOTAL_NUM is 20.
     */
    public enum SlideshowType {
        START_INDEX,

        CLASSIC,
        PIANO,
        SHADING,
        TRANSVERSE,
        FADEII, // 渐隐2
        RHYTHM,
        BRISK,
        OLD_TIMES,
        ONE_DAY,
        MEMORY,
        LIFE,
        TRAVEL_HAPPY,
        SWEET_LOVE,
        PHOTOGRA_PHPOSTURE,
        MORNING,
        OLD_MEMORY, // 旧回忆
        MEMORY_STYLE,
        JUST_DO, // 只管去做
        WORLD,

        TOTAL_NUM
    }

    public static class SlideshowConfig {
        public int totalImageNum;
        public int width, height;
        public SlideshowTextureLoadCallback loadTextureCallback;
    }

    static {
        CGENativeLibraryLoader.load();
    }

    public interface SlideshowTextureLoadCallback {
        /**
         * Receives the image index the timeline asks for; loadResource receives a resource name.
         */
        TextureResult loadImage(int index);

        TextureResult loadResource(String name);
    }

    protected long mNativeAddress;
    protected SlideshowConfig mConfig;
    protected float mTotalTime;

    protected CGESlideshowTimeLine(SlideshowConfig config) {
        mConfig = config;
    }

    public static CGESlideshowTimeLine createWithType(SlideshowType type, SlideshowConfig config) {
        CGESlideshowTimeLine slideshow = new CGESlideshowTimeLine(config);
        // config must be non-null, because totalImageNum, width and height are read from it.
        slideshow.mNativeAddress = slideshow.nativeCreateSlideshowByType(type.ordinal(), config.totalImageNum, config.width, config.height);
        // On a zero handle the object is dropped and nothing needs to be released.
        return slideshow.mNativeAddress != 0 ? slideshow : null;
    }

    public static CGESlideshowTimeLine createWithConfig(String configFileName, SlideshowConfig config) {
        CGESlideshowTimeLine slideshow = new CGESlideshowTimeLine(config);
        // Only width and height are passed here; totalImageNum is not used in this path.
        slideshow.mNativeAddress = slideshow.nativeCreateSlideshowByConfig(configFileName, config.width, config.height);
        return slideshow.mNativeAddress != 0 ? slideshow : null;
    }

    public SlideshowConfig getConfig() {
        return mConfig;
    }

    public void release() {
        // Setting the handle to zero makes a second release do nothing.
        if (mNativeAddress != 0) {
            nativeRelease(mNativeAddress);
            mNativeAddress = 0;
        }
    }

    public void render() {
        // Forwards the handle as is, so this call must not follow release.
        nativeRender(mNativeAddress);
    }

    public boolean update(float offset) {
        return nativeUpdate(mNativeAddress, offset);
    }

    public void updateTo(float time) {
        nativeUpdateTo(mNativeAddress, time);
    }

    public void start(float time) {
        nativeStart(mNativeAddress, time);
    }

    public void end() {
        nativeEnd(mNativeAddress);
    }

    public float getTotalTime() {
        return nativeGetTotalTime(mNativeAddress);
    }

    public float getCurrentTime() {
        return nativeGetCurrentTime(mNativeAddress);
    }

    public void clear(boolean notInLoop, boolean clearAll) {
        nativeClear(mNativeAddress, notInLoop, clearAll);
    }

    public TextureResult loadImageByIndex(int index) {
        // Returns null when there is no config or no callback, without calling native code.
        return mConfig != null && mConfig.loadTextureCallback != null ? mConfig.loadTextureCallback.loadImage(index) : null;
    }

    public TextureResult loadResourceByName(String resourceName) {
        return mConfig != null && mConfig.loadTextureCallback != null ? mConfig.loadTextureCallback.loadResource(resourceName) : null;
    }

    protected native long nativeCreateSlideshowByConfig(String configFileName, int width, int height);

    protected native long nativeCreateSlideshowByType(int slideType, int imageNum, int width, int height);

    protected native void nativeRelease(long objAddress);

    protected native void nativeRender(long objAddress);

    protected native boolean nativeUpdate(long objAddress, float offset);

    protected native void nativeUpdateTo(long objAddress, float time);

    protected native void nativeStart(long objAddress, float time);

    protected native void nativeEnd(long objAddress);

    protected native float nativeGetTotalTime(long objAddress);

    protected native float nativeGetCurrentTime(long objAddress);

    protected native void nativeClear(long objAddress, boolean notInLoop, boolean clearAll);
}
