/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): the
 * buffers of one vendor capture (which this build never makes), each kept by its image format.
 */
package com.vivo.vcamera.mode.manager;

public interface VBufferInfoBundle {
    interface BufferInfo {
        long getTimeStamp();
    }

    boolean isYuvBuffer();

    boolean isJpegBuffer();

    boolean isRawBuffer();

    BufferInfo getBufferInfo(int imageFormat);
}
