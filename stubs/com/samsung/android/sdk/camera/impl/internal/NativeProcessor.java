// Stand-in for the Samsung camera SDK's native processor base (outside code, not served; a device
// library that is not rebuilt). A processor is named and configured; initializing it keeps nothing,
// and a frame sent to it gives no result buffer, so its callers see "nothing detected". e() is the
// SDK's availability check, which has nothing to check here; f is the subclass's initialized flag.
package com.samsung.android.sdk.camera.impl.internal;

import java.nio.ByteBuffer;

import camera3.CameraParams;

public class NativeProcessor {
    protected boolean f;

    public NativeProcessor(String name, CameraParams params) {
    }

    protected void e() {
    }

    protected void native_initialize() {
    }

    protected ByteBuffer native_sendData(int type, ByteBuffer data, int width, int height, int format) {
        return null;
    }
}
