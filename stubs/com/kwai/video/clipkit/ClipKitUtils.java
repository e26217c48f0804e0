/*
 * Stand-in for the clip kit's helpers (com.kwai.video.clipkit.ClipKitUtils), part of the native
 * editor SDK that is not in src/main/java and no registry serves. A session tag is a fresh random
 * id; the decoder switches that the SDK pushes into its native editor have no engine to reach here.
 */
package com.kwai.video.clipkit;

import java.util.UUID;

public final class ClipKitUtils {

    private ClipKitUtils() {
    }

    public static String createSessionTag() {
        return UUID.randomUUID().toString();
    }

    /** A fresh random id for one editing session. */
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }

    public static void configEnableHDRTypeToEditor() {
    }

    public static void configMediaCodecBFrameFixTypeToEditor() {
    }
}
