/*
 * Stand-in for the FaceMagic SDK's native library loader (not served). The effect engine's native library is not
 * part of this build (an engine: not rebuilt) and its name is not known to the project, so there is nothing to load.
 */
package com.kwai.FaceMagic.nativePort;

public class FMNativeLibraryLoader {

    public static void load() {
    }

    public static void load(boolean throwOnFailure) {
    }
}
