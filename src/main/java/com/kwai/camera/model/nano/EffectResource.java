/*
 * Carries three strings and one integer as a nano protocol buffer message. clear sets the
 * defaults, and mergeFrom reads tags back into the fields. computeSerializedSize and writeTo emit
 * each non-default field under identical checks. parseFrom, computeSerializedSize, writeTo and
 * mergeFrom first offer the call to PatchProxy, and run their own code only on the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class EffectResource extends MessageNano {
    /**
     * Zero-length array created once by emptyArray under a double-checked lock and shared by all
     * callers.
     */
    public static volatile EffectResource[] _emptyArray;
    public String assetDir;
    public String indexFile;
    public String indexFile720;
    public int effectId;

    /**
     * Runs clear, so all three strings start as "" and not null, which the equals checks in
     * computeSerializedSize and writeTo rely on.
     */
    public EffectResource() {
        this.clear();
    }

    public static EffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EffectResource[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Parses a full byte array into a new message, throwing InvalidProtocolBufferNanoException on
     * malformed input.
     */
    public static EffectResource parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, EffectResource.class, "4");
        if (result != PatchProxyResult.class) {
            return (EffectResource)result;
        } else {
            return MessageNano.mergeFrom(new EffectResource(), data);
        }
    }

    /**
     * Setting cachedSize to -1 marks the stored size stale, so the next query recomputes it.
     */
    public EffectResource clear() {
        this.assetDir = "";
        this.indexFile = "";
        this.indexFile720 = "";
        this.effectId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, EffectResource.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // Each non-empty string adds a tag byte, a length varint and its UTF-8 bytes, so "a/b"
            // costs 5. An effectId of 7 adds 2 bytes. A negative id adds 11, because of its
            // 10-byte varint.
            int size = super.computeSerializedSize();
            if (!this.assetDir.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.assetDir);
            }

            if (!this.indexFile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.indexFile);
            }

            if (!this.indexFile720.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.indexFile720);
            }

            if (this.effectId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.effectId);
            }

            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field order and conditions mirror computeSerializedSize, keeping the computed size equal
        // to the bytes written.
        if (!PatchProxy.applyVoidOneRefs(output, this, EffectResource.class, "1")) {
            if (!this.assetDir.equals("")) {
                output.writeString(1, this.assetDir);
            }

            if (!this.indexFile.equals("")) {
                output.writeString(2, this.indexFile);
            }

            if (!this.indexFile720.equals("")) {
                output.writeString(3, this.indexFile720);
            }

            if (this.effectId != 0) {
                output.writeInt32(4, this.effectId);
            }

            super.writeTo(output);
        }
    }

    public static EffectResource parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, EffectResource.class, "5");
        return result != PatchProxyResult.class ? (EffectResource)result : (new EffectResource()).mergeFrom(input);
    }

    @Override
    public EffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, EffectResource.class, "3");
        if (result != PatchProxyResult.class) {
            return (EffectResource)result;
        } else {
            while(true) {
                while(true) {
                    // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings, and 32 is
                    // field 4 as a varint; 0 means the input has ended.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            return this;
                        // A field seen twice keeps the later value.
                        case 10:
                            this.assetDir = input.readString();
                            break;
                        case 18:
                            this.indexFile = input.readString();
                            break;
                        case 26:
                            this.indexFile720 = input.readString();
                            break;
                        case 32:
                            this.effectId = input.readInt32();
                            break;
                        default:
                            // Other tags are skipped; a false return signals an end-group tag and
                            // stops reading.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }
    }
}
