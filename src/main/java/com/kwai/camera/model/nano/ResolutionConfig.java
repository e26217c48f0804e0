/*
 * Wraps one int field limited to the codes 0 to 3 and converts it to and from protobuf binary
 * format through the nano runtime. The constructor runs clear() to set defaults.
 * computeSerializedSize() and writeTo() both omit the field when it is 0, so their lengths agree,
 * and mergeFrom() reads it back while ignoring out-of-range codes. The parse, size, write and
 * merge methods first consult PatchProxy and return its result unless that result is the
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

public final class ResolutionConfig extends MessageNano {
    /**
     * Reused zero-length array built lazily by emptyArray() under InternalNano.LAZY_INIT_LOCK;
     * volatile makes the published reference visible without taking the lock.
     */
    public static volatile ResolutionConfig[] _emptyArray;
    public int resolution;

    public ResolutionConfig() {
        clear();
    }

    public static ResolutionConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResolutionConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException from the nano runtime's merge.
     */
    public static ResolutionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ResolutionConfig.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResolutionConfig) applyOneRefs;
        } else {
            return MessageNano.mergeFrom(new ResolutionConfig(), data);
        }
    }

    public ResolutionConfig clear() {
        this.resolution = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ResolutionConfig.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        } else {
            // A value of 0 adds nothing and 2 adds 2 bytes (one tag byte, one varint byte); a
            // negative value set directly would add 11, because int32 varints sign-extend to ten
            // bytes.
            int computeSerializedSize = super.computeSerializedSize();
            int resolution = this.resolution;
            return resolution != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(1, resolution) : computeSerializedSize;
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ResolutionConfig.class, "1")) {
            int resolution = this.resolution;
            if (resolution != 0) {
                output.writeInt32(1, resolution);
            }
            super.writeTo(output);
        }
    }

    public static ResolutionConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ResolutionConfig.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResolutionConfig) applyOneRefs;
        } else {
            return new ResolutionConfig().mergeFrom(input);
        }
    }

    public ResolutionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, this, ResolutionConfig.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResolutionConfig) applyOneRefs;
        } else {
            while (true) {
                int readTag = input.readTag();
                // readTag returns 0 at end of input, which ends the loop normally.
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 with the varint wire type.
                if (readTag == 8) {
                    int readInt32 = input.readInt32();
                    // Values outside 0 to 3 are consumed but not stored, so resolution keeps its
                    // previous value.
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                        this.resolution = readInt32;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }
    }
}
