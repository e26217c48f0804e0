/*
 * Encodes and decodes a three-field protobuf-nano message: int32 useHardwareEncoder (1), float
 * recordSpeed (2) and int32 enableRecordRawVideo (3). The constructor clears every field to zero.
 * computeSerializedSize and writeTo emit only non-default fields, in field order, and mergeFrom
 * reads them back by tag. Each parse, size, write and merge method first offers the call to
 * PatchProxy and returns that answer when it is not PatchProxyResult.class.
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

public final class KDaenerysConfig extends MessageNano {
    /**
     * A zero-length array shared through emptyArray. It is volatile so that the lazily stored
     * array is seen by other threads.
     */
    public static volatile KDaenerysConfig[] _emptyArray;
    /**
     * Both integer switches are int32, not bool, so any nonzero value is sent. A negative value is
     * encoded as a ten-byte varint.
     */
    public int enableRecordRawVideo;
    public float recordSpeed;
    public int useHardwareEncoder;

    public KDaenerysConfig() {
        clear();
    }

    /**
     * The null test runs once outside the lock for speed and again inside it, so racing threads
     * create only one array.
     */
    public static KDaenerysConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KDaenerysConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static KDaenerysConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A non-sentinel patch answer is returned as the parsed message. Otherwise malformed bytes
        // raise InvalidProtocolBufferNanoException.
        Object parseProxy = PatchProxy.applyOneRefs(data, null, KDaenerysConfig.class, "4");
        if (parseProxy != PatchProxyResult.class) {
            return (KDaenerysConfig) parseProxy;
        }
        return MessageNano.mergeFrom(new KDaenerysConfig(), data);
    }

    public KDaenerysConfig clear() {
        this.useHardwareEncoder = 0;
        this.recordSpeed = 0.0f;
        this.enableRecordRawVideo = 0;
        // Resetting to -1 forces the size to be recomputed after the fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, KDaenerysConfig.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int size = super.computeSerializedSize();
        // Zero is skipped, so a reader cannot tell an explicit 0 from an absent field. For
        // example, useHardwareEncoder = 1 adds 2 bytes: 1 tag byte plus 1 varint byte.
        if (this.useHardwareEncoder != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.useHardwareEncoder);
        }
        // The bit comparison skips only positive zero. -0.0f and NaN are written, at 5 bytes each.
        if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.recordSpeed);
        }
        if (this.enableRecordRawVideo != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.enableRecordRawVideo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A true result means a patch did the write, so no field is written here.
        if (!PatchProxy.applyVoidOneRefs(output, this, KDaenerysConfig.class, "1")) {
            if (this.useHardwareEncoder != 0) {
                output.writeInt32(1, this.useHardwareEncoder);
            }
            if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.recordSpeed);
            }
            if (this.enableRecordRawVideo != 0) {
                output.writeInt32(3, this.enableRecordRawVideo);
            }
            // The base-class output goes last, matching the base size taken first in
            // computeSerializedSize.
            super.writeTo(output);
        }
    }

    public static KDaenerysConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object parseProxy = PatchProxy.applyOneRefs(input, null, KDaenerysConfig.class, "5");
        if (parseProxy != PatchProxyResult.class) {
            return (KDaenerysConfig) parseProxy;
        }
        return new KDaenerysConfig().mergeFrom(input);
    }

    @Override
    public KDaenerysConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, this, KDaenerysConfig.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (KDaenerysConfig) proxyResult;
        }
        KDaenerysConfig result;
        while (true) {
            // Tag 8 is field 1 varint, 21 is field 2 32-bit ((2 << 3) | 5) and 24 is field 3
            // varint. 0 means the input has ended.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.useHardwareEncoder = input.readInt32();
                } else if (tag == 21) {
                    this.recordSpeed = input.readFloat();
                } else if (tag == 24) {
                    this.enableRecordRawVideo = input.readInt32();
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
