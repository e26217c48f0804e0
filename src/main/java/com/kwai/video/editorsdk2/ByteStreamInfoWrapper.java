/*
 * Exposes a nano-model encoded byte stream record through the EncodedByteStreamInfo interface.
 * Each getter first asks PatchProxy, and any result other than the PatchProxyResult.class sentinel
 * is unboxed and returned in place of the wrapped value.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ByteStreamInfoWrapper implements EncodedByteStreamInfo {
    /**
     * Held by reference from the constructor, so getters read the record's values at call time.
     */
    public final EditorSdk2.EncodedByteStreamInfo info;

    public ByteStreamInfoWrapper(final EditorSdk2.EncodedByteStreamInfo info) {
        this.info = info;
    }

    @Override
    public long getEncodedLength() {
        Object result = PatchProxy.apply(null, this, ByteStreamInfoWrapper.class, "1");
        // PatchProxyResult.class is the marker for no handled result; only then is the wrapped
        // record read.
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return info.byteLength();
    }

    @Override
    public double getEncodedDuration() {
        Object result = PatchProxy.apply(null, this, ByteStreamInfoWrapper.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return info.encodedDuration();
    }
}
