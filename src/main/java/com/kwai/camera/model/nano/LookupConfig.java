/*
 * Encodes and decodes a five-field protobuf-nano message: int32 filterId (1), int32 type (2),
 * float intensity (3), float dimension (4) and string name (5). The constructor clears every field
 * to zero or an empty string. computeSerializedSize and writeTo emit only non-default fields, in
 * the same field order, and mergeFrom reads them back by tag, letting a later value overwrite an
 * earlier one. Each parse, size, write and merge method first offers the call to PatchProxy and
 * returns that answer when it is not PatchProxyResult.class.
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

public final class LookupConfig extends MessageNano {
    /**
     * A zero-length array shared through emptyArray. It is volatile so that the lazily stored
     * array is seen by every thread.
     */
    public static volatile LookupConfig[] _emptyArray;
    public float dimension;
    public int filterId;
    public float intensity;
    public String name;
    public int type;

    public LookupConfig() {
        clear();
    }

    /**
     * This uses double-checked locking on InternalNano.LAZY_INIT_LOCK. Once the array exists the
     * lock is skipped, and the inner test prevents a second creation.
     */
    public static LookupConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LookupConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LookupConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A patch answer is returned as the parsed message. Otherwise malformed bytes raise
        // InvalidProtocolBufferNanoException.
        Object parseProxy = PatchProxy.applyOneRefs(data, null, LookupConfig.class, "4");
        if (parseProxy != PatchProxyResult.class) {
            return (LookupConfig) parseProxy;
        }
        return MessageNano.mergeFrom(new LookupConfig(), data);
    }

    public LookupConfig clear() {
        this.filterId = 0;
        this.type = 0;
        this.intensity = 0.0f;
        this.dimension = 0.0f;
        this.name = "";
        // -1 makes the cached size stale, so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LookupConfig.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Sizes are summed only for fields writeTo emits, in the same order, so that length
        // prefixes match the bytes written.
        int size = super.computeSerializedSize();
        // Zero values are omitted, so filterId 0 and an absent filterId read back identically.
        // filterId = 300 costs 3 bytes: 1 tag byte plus a 2-byte varint.
        if (this.filterId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.filterId);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        // Raw bits are compared, so only positive zero is skipped. -0.0f and NaN are written at 5
        // bytes each.
        if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.intensity);
        }
        if (Float.floatToIntBits(this.dimension) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.dimension);
        }
        // name must be non-null, or equals throws. clear and readString both leave a non-null
        // string.
        if (!this.name.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A true hook result means a patch wrote the message, so this method writes nothing.
        if (!PatchProxy.applyVoidOneRefs(output, this, LookupConfig.class, "1")) {
            if (this.filterId != 0) {
                output.writeInt32(1, this.filterId);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(3, this.intensity);
            }
            if (Float.floatToIntBits(this.dimension) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(4, this.dimension);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            // The base-class output comes last, mirroring the base size taken first in
            // computeSerializedSize.
            super.writeTo(output);
        }
    }

    public static LookupConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object parseProxy = PatchProxy.applyOneRefs(input, null, LookupConfig.class, "5");
        if (parseProxy != PatchProxyResult.class) {
            return (LookupConfig) parseProxy;
        }
        return new LookupConfig().mergeFrom(input);
    }

    @Override
    public LookupConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, this, LookupConfig.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (LookupConfig) proxyResult;
        }
        LookupConfig result;
        while (true) {
            // Tags are (field << 3) | wireType. So 8 and 16 are varint fields 1 and 2, 29 and 37
            // are 32-bit fields 3 and 4, and 42 is field 5 length-delimited. 0 means end of input.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.filterId = input.readInt32();
                } else if (tag == 16) {
                    this.type = input.readInt32();
                } else if (tag == 29) {
                    this.intensity = input.readFloat();
                } else if (tag == 37) {
                    this.dimension = input.readFloat();
                } else if (tag == 42) {
                    this.name = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                break;
            }
        }
        result = this;
        return result;
    }
}
