/*
 * Wraps a native pose filter created from a config path. Each public method checks that the handle
 * is non-zero and does nothing, or returns false, when it is zero. The pose buffer, config key and
 * value pairs, and named textures are forwarded unchanged to the same native object that update
 * and draw then use.
 */
package org.wysaid.nativePort;

import java.nio.FloatBuffer;

import org.wysaid.texture.TextureInfo;

public class CGEPoseFilterWrapper {
    /**
     * Zero if native creation failed or after release; all public methods check for zero.
     */
    private long mNativeAddress;

    static {
        CGENativeLibraryLoader.load();
    }

    public CGEPoseFilterWrapper(String configPath) {
        mNativeAddress = nativeCreateFilter(configPath);
    }

    public void release() {
        if (mNativeAddress != 0) {
            nativeReleaseFilter(mNativeAddress);
            mNativeAddress = 0;
        }
    }

    public boolean initWithSize(int width, int height) {
        // Returns false when there is no handle or when native initialization reports failure.
        return mNativeAddress != 0 && nativeInitWithSize(mNativeAddress, width, height);
    }

    public void onSizeChanged(int width, int height) {
        if (mNativeAddress != 0) {
            nativeOnSizeChanged(mNativeAddress, width, height);
        }
    }

    public void setPose(FloatBuffer pose, boolean isFlip) {
        if (mNativeAddress != 0) {
            // The FloatBuffer is handed to native code as is, together with the flip flag.
            nativeSetPose(mNativeAddress, pose, isFlip);
        }
    }

    public void update() {
        if (mNativeAddress != 0) {
            nativeUpdate(mNativeAddress);
        }
    }

    public void draw(int texture) {
        if (mNativeAddress != 0) {
            nativeDraw(mNativeAddress, texture);
        }
    }

    public void setConfig(String key, String value) {
        if (mNativeAddress != 0) {
            nativeSetConfig(mNativeAddress, key, value);
        }
    }

    public void pushTexture(String name, TextureInfo texture) {
        if (mNativeAddress != 0) {
            // texture must be non-null, because its id, width and height are read before the
            // native call.
            nativePushTexture(mNativeAddress, name, texture.textureId, texture.width, texture.height);
        }
    }

    protected native long nativeCreateFilter(String configPath);

    protected native boolean nativeInitWithSize(long address, int width, int height);

    protected native void nativeOnSizeChanged(long address, int width, int height);

    protected native void nativeSetPose(long address, java.nio.FloatBuffer buffer, boolean flip);

    protected native void nativeUpdate(long address);

    protected native void nativeDraw(long address, int texture);

    protected native void nativeReleaseFilter(long address);

    protected native void nativeSetConfig(long address, String name, String value);

    protected native void nativePushTexture(long address, String name, int texture, int width, int height);
}
