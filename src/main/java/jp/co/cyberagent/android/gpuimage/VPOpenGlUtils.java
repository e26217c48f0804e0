/*
 * Loads the native vpgpuimage library when the class is initialized and exposes a native call that
 * loads pixel data into a texture.
 */
package jp.co.cyberagent.android.gpuimage;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class VPOpenGlUtils extends GLBase {
    private static ThreadLocal<ArrayList<Object>> threadLocalLists;
    private static ThreadLocal<ArrayList<Object>> threadLocalPool;

    static {
        // Runs before any call to nativeLoadTexture; if the library is missing, loading fails here
        // with UnsatisfiedLinkError.
        System.loadLibrary("vpgpuimage");
        // Each thread sees its own value, and get returns null until that thread sets one.
        threadLocalLists = new ThreadLocal<>();
        threadLocalPool = new ThreadLocal<>();
    }

    public native static int nativeLoadTexture(ByteBuffer data, int width, int height,
                                               int format, int texture, int location, int imageId);
}
