/*
 * Stand-in for the Westeros effect SDK's native-library loader (com.kwai.video.westeros.v2.faceless), which is
 * not in src/main/java and no registry serves. The native face-effect engine is not rebuilt, so there is no
 * library to load and loadNative does nothing.
 */
package com.kwai.video.westeros.v2.faceless;

public final class FacelessSoLoader {
    private FacelessSoLoader() {
    }

    public static void loadNative() {
    }
}
