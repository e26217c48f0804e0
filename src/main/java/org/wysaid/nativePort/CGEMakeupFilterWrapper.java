/*
 * Wraps a native makeup filter handle and sets of native makeup element handles for Java callers.
 * create allocates the native filter and then initializes it with a source image and a union data
 * file; if either step fails it frees what it got and returns null. The handle kept in
 * mNativeAddress is passed to every render, key point and element call. loadMakeupElem gets an
 * array of native element addresses and copies it into a direct LongBuffer, which is passed along
 * with the element count to the render and set calls. Element sets are freed on their own through
 * MakeupElements.release, apart from the filter.
 */
package org.wysaid.nativePort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

public class CGEMakeupFilterWrapper {
    static {
        CGENativeLibraryLoader.load();
    }

    /**
     * Native filter handle; zero means it was never created or has been released.
     */
    protected long mNativeAddress;

    protected CGEMakeupFilterWrapper() {
    }

    public static class MakeupElements {
        /**
         * Native element addresses; elemBuffer holds the same values in a direct buffer, and both
         * are filled together by loadMakeupElem.
         */
        protected long[] elemAddr;
        protected LongBuffer elemBuffer;

        public MakeupElements() {
        }

        /**
         * Shares the array and buffer references instead of copying them, so both objects point at
         * the same native elements; release nulls elemAddr only on the object it is called on.
         */
        public MakeupElements(MakeupElements elems) {
            elemAddr = elems.elemAddr;
            elemBuffer = elems.elemBuffer;
        }

        public void release() {
            // The null check makes a second release on the same object do nothing.
            if (elemAddr != null) {
                nativeReleaseMakeupElem(this.elemAddr);
                elemAddr = null;
            }
        }
    }

    public static CGEMakeupFilterWrapper create(String srcImageFile, String unionDataFile) {
        CGEMakeupFilterWrapper wrapper = new CGEMakeupFilterWrapper();
        wrapper.mNativeAddress = nativeCreateFilter();

        // Short-circuit order means nativeInit runs only on a non-zero handle; on failure release
        // frees a handle that was created and leaves a zero one alone.
        if (wrapper.mNativeAddress == 0 || !wrapper.nativeInit(wrapper.mNativeAddress, srcImageFile, unionDataFile)) {
            wrapper.release();
            wrapper = null;
        }

        return wrapper;
    }

    public void release() {
        if (mNativeAddress != 0) {
            nativeReleaseFilter(this.mNativeAddress);
            mNativeAddress = 0;
        }
    }

    /**
     * The handle is forwarded as is, so this is only valid on a wrapper returned by create and not
     * yet released.
     */
    public void render(int textureID, int width, int height, int drawMode) {
        nativeRender(this.mNativeAddress, textureID, width, height, drawMode);
    }

    public void updateKeyPoints(java.nio.FloatBuffer keyPoints, int count, int width, int height) {
        nativeUpdateKeyPoints(this.mNativeAddress, keyPoints, count, width, height);
    }

    public static MakeupElements loadMakeupElem(int width, String unionDataFile, String logoFile) {
        long[] elemAddr = nativeLoadMakeupElem(width, unionDataFile, logoFile);
        // A null or empty array from native means loading failed, and the caller gets null instead
        // of an empty set.
        if (elemAddr == null || elemAddr.length == 0)
            return null;

        MakeupElements elems = new MakeupElements();
        elems.elemAddr = elemAddr;
        // Uses 8 bytes per long, so 3 elements take 24 bytes; native byte order lets native code
        // read the values as written.
        elems.elemBuffer = ByteBuffer.allocateDirect(elemAddr.length * 8).order(ByteOrder.nativeOrder()).asLongBuffer();
        elems.elemBuffer.put(elemAddr);
        return elems;
    }

    public void renderWithMakeupElem(MakeupElements elems, int textureID, int width, int height, float logoAlpha, int isMirror) {
        // elems must come from loadMakeupElem and must not have been released, because the count
        // is read from elemAddr.length.
        nativeRenderWithMakeupElem(this.mNativeAddress, elems.elemBuffer, elems.elemAddr.length, textureID, width, height, logoAlpha, isMirror);
    }

    public void setMakeupElem(MakeupElements elems) {
        nativeSetMakeupElem(this.mNativeAddress, elems.elemBuffer, elems.elemAddr.length);
    }

    protected static native long nativeCreateFilter();

    protected native boolean nativeInit(long address, String srcImageFile, String unionDataFile);

    protected static native void nativeReleaseFilter(long address);

    protected native void nativeUpdateKeyPoints(long address, java.nio.FloatBuffer buffer, int num, int width, int height);

    protected native void nativeRender(long address, int textureID, int width, int height, int drawMode);

    protected static native long[] nativeLoadMakeupElem(int width, String unionDataFile, String logoFile);

    protected static native void nativeReleaseMakeupElem(long[] elemAddr);

    protected native void nativeRenderWithMakeupElem(long address, java.nio.LongBuffer elemPtr, int num, int textureID, int width, int height, float logoAlpha, int isMirror);

    protected native void nativeSetMakeupElem(long address, java.nio.LongBuffer elemPtr, int num);

}
