/*
 * Wraps one native face-deformation object, held by its address, that reshapes eyes and mouth from
 * face landmarks. create builds it from a mask image file and a coordinate path and returns null
 * if native creation gives address zero. Callers set the six public shape fields, push them with
 * updateParams, set the size, then call render with landmarks. shouldDraw tells whether any field
 * is nonzero, and release frees the native object and zeroes the address.
 */
package org.wysaid.nativePort;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class CGESpecialDeformUtilWrapper {

    protected long mNativeAddress;

    public float eyeDis = 0.0f;
    public float canthus = 0.0f;
    public float eyeSizeX = 0.0f;
    public float eyeSizeY = 0.0f;
    public float mouthShapeX = 0.0f;
    public float mouthShapeY = 0.0f;

    public static CGESpecialDeformUtilWrapper create(String maskImageFile, String coordPath) {
        CGESpecialDeformUtilWrapper ret = new CGESpecialDeformUtilWrapper();
        // A zero address means native creation failed, so the caller gets null instead of a
        // wrapper holding no object.
        ret.mNativeAddress = nativeCreate(maskImageFile, coordPath);
        if(ret.mNativeAddress == 0)
            return null;
        return ret;
    }

    protected CGESpecialDeformUtilWrapper() {

    }

    static {
        CGENativeLibraryLoader.load();
    }

    public void setSize(float width, float height) {
        nativeSetSize(mNativeAddress, width, height);
    }

    public void updateParams() {
        // The public fields reach the native side only here, so changing a field has no effect on
        // rendering until this is called.
        nativeSetParams(mNativeAddress, eyeDis, canthus, eyeSizeX, eyeSizeY, mouthShapeX, mouthShapeY);
    }

    public void render(FloatBuffer landmarks, int texWidth, int texHeight, float srcAspectRatio) {
        // position(0) rewinds the buffer and returns it, so the landmark data is passed from its
        // first float.
        nativeRender(mNativeAddress, landmarks.position(0), texWidth, texHeight, srcAspectRatio);
    }

    public void release() {
        // Zeroing the address after the free makes a second release do nothing.
        if(mNativeAddress != 0) {
            nativeRelease(mNativeAddress);
            mNativeAddress = 0;
        }
    }

    public boolean shouldDraw() {
        // If all six fields are zero, for example after construction, this returns false and the
        // caller can skip rendering.
        return eyeDis != 0.0f || canthus != 0.0f || eyeSizeX != 0.0f || eyeSizeY != 0.0f || mouthShapeX != 0.0f || mouthShapeY != 0.0f;
    }

    protected static native long nativeCreate(String maskImageFile, String coordPath);
    protected static native void nativeRelease(long obj);
    protected native void nativeSetSize(long obj, float w, float h);
    protected native void nativeSetParams(long obj, float eyeDis, float canthus, float eyeSizeX, float eyeSizeY, float mouthShapeX, float mouthShapeY);
    protected native void nativeRender(long obj, Buffer landmarks, int texWidth, int texHeight, float srcAspectRatio);

}
