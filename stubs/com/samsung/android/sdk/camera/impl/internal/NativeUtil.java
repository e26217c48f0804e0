// Stand-in for the Samsung camera SDK's native buffer helpers (outside code, not served). d frees a
// result buffer that the native processor handed out; the stand-in hands none out, so there is
// nothing to free.
package com.samsung.android.sdk.camera.impl.internal;

import java.nio.ByteBuffer;

public final class NativeUtil {
    private NativeUtil() {
    }

    public static void d(ByteBuffer buffer) {
    }
}
