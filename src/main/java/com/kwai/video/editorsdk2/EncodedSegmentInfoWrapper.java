/*
 * Presents a nano-model encoded segment record as the EncodedSegmentInfo interface that export
 * listeners receive. The dispatcher builds one per segment-encoded event and hands it to version-2
 * listeners. Every accessor follows one pattern: it asks PatchProxy with its own string key from
 * "1" to "14", returns that answer when it is not the PatchProxyResult.class sentinel, and
 * otherwise delegates to the matching accessor on the wrapped record. The wrapper holds no state
 * of its own beyond that reference.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class EncodedSegmentInfoWrapper implements EncodedSegmentInfo {
    /**
     * Stored by reference, so each accessor reflects the record's values at the moment it is
     * called.
     */
    public final EditorSdk2.EncodedSegmentInfo info;

    public EncodedSegmentInfoWrapper(final EditorSdk2.EncodedSegmentInfo info) {
        this.info = info;
    }

    @Override
    public long getStartByte() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "1");
        // A PatchProxy answer comes back boxed and is narrowed through Number, so any numeric box
        // type is accepted here.
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return info.startByte();
    }

    @Override
    public long getByteLength() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return info.byteLength();
    }

    /**
     * The duration is returned as the record stores it; no unit conversion happens in this
     * wrapper.
     */
    @Override
    public double getSegmentDuration() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return info.segmentDuration();
    }

    @Override
    public boolean isVideoSegment() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "4");
        if (result != PatchProxyResult.class) {
            // Boolean answers are cast and auto-unboxed rather than going through Number.
            return (Boolean) result;
        }
        return info.isVideoSegment();
    }

    @Override
    public long getCrc32() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return info.crc32();
    }

    /**
     * Returns the whole wrapped record serialized by ModelBase.toByteArray, not a separate
     * metadata field, so a consumer can rebuild the full segment description from these bytes.
     */
    @Override
    public byte[] getMetadataBytes() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "6");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        return ModelBase.toByteArray(info);
    }

    /**
     * The dispatcher also copies this flag onto the export task when it receives the segment
     * event.
     */
    @Override
    public boolean isWholeFileSegment() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return info.isWholeFileSegment();
    }

    @Override
    public int fragId() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "8");
        if (result != PatchProxyResult.class) {
            // Integer answers are narrowed with intValue, so a larger boxed value would be
            // truncated to 32 bits.
            return ((Number) result).intValue();
        }
        return info.fragId();
    }

    @Override
    public boolean refrag() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return info.refrag();
    }

    @Override
    public int deletedFragSize() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return info.deletedFragSize();
    }

    @Override
    public int gopId() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return info.gopId();
    }

    @Override
    public int gopFragNum() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return info.gopFragNum();
    }

    @Override
    public int gopFragIndex() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return info.gopFragIndex();
    }

    @Override
    public boolean fragEveryFrame() {
        Object result = PatchProxy.apply(null, this, EncodedSegmentInfoWrapper.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return info.fragEveryFrame();
    }
}
