/*
 * Wraps a native substitution filter, held by its address. create builds it, sets colour
 * adjustment, then initializes it with the keypoint count, releasing it and returning null if that
 * fails. setupIndices and the two texture-setup methods copy index or vertex data into a newly
 * generated GL buffer on the current GL context, pass that buffer's name to the native filter,
 * then unbind it. runSubstitution instead passes a client-side vertex buffer straight to native
 * code. Setup is done after create and before runSubstitution, and release frees the native object
 * once.
 */
package org.wysaid.nativePort;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CGESubstitutionFilterWrapper {

    protected long mNativeAddress;

    static {
        CGENativeLibraryLoader.load();
    }

    protected native long nativeCreateFilter(boolean keyPointMSScale);
    protected native boolean nativeInitWithKeyPointSize(long obj, int keyPointSize);
    protected native void nativeEnableColorAdjust(long obj, boolean enable);
    protected native void nativeSetMaskTextureWithVertBuffer(long obj, int texID, int texWidth, int texHeight, int vbo);
    protected native void nativeSetSrcTextureWithVertBuffer(long obj, int texID, int texWidth, int texHeight, int vbo, float srcAspectRatio);
    protected native void nativeSetupIndices(long obj, int ibo, int idxSize);
    protected native void nativeRunSubstitution(long obj, int texID, int srcWidth, int srcHeight, FloatBuffer vertArray, int stride);
    protected native long nativeReleaseFilter(long obj);

    /**
     * Private, so instances come only from create, which finishes the native setup.
     */
    private CGESubstitutionFilterWrapper(boolean keyPointMSScale) {
        mNativeAddress = nativeCreateFilter(keyPointMSScale);
    }

    public static CGESubstitutionFilterWrapper create(int keypointSize, boolean enableColorAdjust, boolean keyPointMSScale) {
        CGESubstitutionFilterWrapper wrapper = new CGESubstitutionFilterWrapper(keyPointMSScale);

        wrapper.enableColorAdjust(enableColorAdjust);

        // On failure, release frees the native filter before null is returned, so no native object
        // is left without an owner.
        if(!wrapper.nativeInitWithKeyPointSize(wrapper.mNativeAddress, keypointSize)) {
            wrapper.release();
            return null;
        }

        return wrapper;
    }

    public void enableColorAdjust(boolean enable) {
        nativeEnableColorAdjust(mNativeAddress, enable);
    }

    public void setupIndices(ShortBuffer indices) {

        // Each call generates a new buffer, and its name is kept only by the native filter;
        // nothing here deletes it.
        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vbos[0]);
        // The size is in bytes, two per short: 300 indices become 600 bytes, read from position 0
        // up to the limit.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.limit() * 2, indices.position(0), GLES20.GL_STATIC_DRAW);

        // The count passed is in indices, not bytes, so 300 indices pass 300.
        nativeSetupIndices(mNativeAddress, vbos[0], indices.limit());

        // Binding 0 again keeps later GL calls from writing into or drawing from this index
        // buffer.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    }

    public void setMaskTextureWithKeyPoints(int texID, int texWidth, int texHeight, FloatBuffer vertexBuffer) {

        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbos[0]);
        // Four bytes per float: a buffer with a limit of 212 floats uploads 848 bytes from its
        // first float.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.limit() * 4, vertexBuffer.position(0), GLES20.GL_STATIC_DRAW);

        nativeSetMaskTextureWithVertBuffer(mNativeAddress, texID, texWidth, texHeight, vbos[0]);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    }

    public void setSrcTextureWithKeyPoints(
            int texID,
            int texWidth,
            int texHeight,
            FloatBuffer vertexBuffer,
            float srcAspectRatio
    ) {
        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbos[0]);
        // Sized like the mask upload; srcAspectRatio is also forwarded to native code with the
        // buffer name.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.limit() * 4, vertexBuffer.position(0), GLES20.GL_STATIC_DRAW);
        nativeSetSrcTextureWithVertBuffer(mNativeAddress, texID, texWidth, texHeight, vbos[0], srcAspectRatio);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void runSubstitution(int srcTexID, int outWidth, int outHeight, FloatBuffer vertexBuffer, int stride) {
        // Unlike the setup methods, the vertex buffer is not rewound here, so its current position
        // is passed as it is.
        nativeRunSubstitution(mNativeAddress, srcTexID, outWidth, outHeight, vertexBuffer, stride);
    }

    public void release() {
        // Zeroing the address after the free makes a second release do nothing.
        if(mNativeAddress != 0) {
            nativeReleaseFilter(mNativeAddress);
            mNativeAddress = 0;
        }
    }

}
