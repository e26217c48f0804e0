/*
 * Holds a native ripple filter handle created in the constructor. Every public method checks for a
 * zero handle and does nothing then, and init returns false. Each configuration value, time step,
 * touch and texture is passed through unchanged.
 */
package org.wysaid.nativePort;

public class CGERippleFilterWrapper {
    static {
        CGENativeLibraryLoader.load();
    }

    /**
     * Zero if native creation failed or after release.
     */
    protected long mNativeAddress;

    public CGERippleFilterWrapper() {
        mNativeAddress = nativeCreateFilter();
    }

    public void release() {
        if (mNativeAddress != 0) {
            nativeReleaseFilter(mNativeAddress);
            mNativeAddress = 0;
        }
    }

    public boolean init(int enableVBO, int maxRipple, int pointLineMode, String vertShader, String fragShader, int isTransparent) {
        // False when there is no handle or when native init fails; the int flags and shader
        // strings are not checked here.
        return mNativeAddress != 0 && nativeInit(mNativeAddress, enableVBO, maxRipple, pointLineMode, vertShader, fragShader, isTransparent);
    }

    public void update(float dt) {
        if (mNativeAddress != 0) {
            // dt is forwarded as given, with no clamping or scaling.
            nativeUpdate(mNativeAddress, dt);
        }
    }

    public void draw(int textureID) {
        if (mNativeAddress != 0) {
            nativeDraw(mNativeAddress, textureID);
        }
    }

    public void touch(int button, int status) {
        if (mNativeAddress != 0) {
            nativeTouch(mNativeAddress, button, status);
        }
    }

    public void setRDR(float rdr) {
        if (mNativeAddress != 0) {
            nativeSetRDR(mNativeAddress, rdr);
        }
    }

    protected native long nativeCreateFilter();

    protected native boolean nativeInit(long address, int enableVBO, int maxRipple, int pointLineMode, String vertShader, String fragShader, int isTransparent);

    protected native void nativeUpdate(long address, float dt);

    protected native void nativeDraw(long address, int textureID);

    protected native void nativeTouch(long address, int button, int status);

    protected native void nativeSetRDR(long address, float rdr);

    protected native void nativeReleaseFilter(long address);
}
