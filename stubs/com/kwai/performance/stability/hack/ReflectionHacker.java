/*
 * Stand-in for the maker's stability SDK's hidden-API helper
 * (com.kwai.performance.stability.hack.ReflectionHacker), which is not in src/main/java and no
 * registry serves. It is a runtime hack on the device's ART and is not rebuilt: unseal lifts no
 * restriction and leaves the runtime as it is.
 */
package com.kwai.performance.stability.hack;

import android.content.Context;

public final class ReflectionHacker {

    private ReflectionHacker() {
    }

    public static void unseal(Context context) {
    }
}
