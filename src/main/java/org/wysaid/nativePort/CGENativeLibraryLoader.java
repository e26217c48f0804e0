/*
 * Loads the two native libraries in order and then runs native onload, logging rather than
 * throwing if any step fails.
 */
package org.wysaid.nativePort;

import android.util.Log;

public class CGENativeLibraryLoader {
    static {
        load();
    }

    public static void load() {
        try {
            System.loadLibrary("klsf");
            System.loadLibrary("CGE");
            onload();
        } catch (Throwable e) {
            Log.e("libCGE_java", "not all libs of CGE are loaded! : " + e.getMessage());
        }
    }

    public static native void setClassLoader(ClassLoader cl);
    private static native void onload();
}
