/*
 * Stand-in for the FaceMagic SDK's native library loader (not served): loads the effect engine's
 * native library. load(true) lets a load failure reach the caller; load() only logs it.
 */
package com.kwai.FaceMagic.nativePort;

import android.util.Log;

public class FMNativeLibraryLoader {
    private static volatile boolean loaded;

    public static void load() {
        try {
            load(true);
        } catch (Throwable t) {
            Log.e("FMNativeLibraryLoader", "FaceMagic library not loaded: " + t.getMessage());
        }
    }

    public static synchronized void load(boolean throwOnFailure) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("FaceMagic");
            loaded = true;
        } catch (Throwable t) {
            if (throwOnFailure) {
                throw t;
            }
        }
    }
}
