/*
 * Encodes and decodes a protobuf-nano message with eight fields: a nested CameraEffectResource
 * (1), two flag-and-float pairs (2 to 5), the string mvDir (6) and two more flags (7, 8). The
 * constructor calls clear, so every field starts at its default. computeSerializedSize and writeTo
 * walk the fields in the same order and skip defaults, and mergeFrom reads them back by tag until
 * input ends. Each parse, size, write and merge method first offers the call to PatchProxy and
 * returns that answer in place of its own logic when it is not PatchProxyResult.class.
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

public final class DallaNiaResource extends MessageNano {
    /**
     * A shared zero-length array that emptyArray creates lazily. It is volatile so that a thread
     * reading it sees an array another thread has fully stored.
     */
    public static volatile DallaNiaResource[] _emptyArray;
    public CameraEffectResource effectResource;
    /**
     * The has flags travel as their own fields (2 and 4), next to the floats (3 and 5). Apart from
     * clear, nothing here sets or checks a flag from its float.
     */
    public boolean hasLookupIntensity;
    public boolean hasMakeupIntensity;
    public float lookupIntensity;
    public float makeupIntensity;
    public String mvDir;
    public boolean needOpenSaturation;
    public boolean needSend1002;

    public DallaNiaResource() {
        clear();
    }

    /**
     * This uses double-checked locking. The unlocked null test skips taking
     * InternalNano.LAZY_INIT_LOCK once the array exists, and the second test inside the lock keeps
     * two racing threads from each creating one.
     */
    public static DallaNiaResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DallaNiaResource[0];
                }
            }
        }
        return _emptyArray;
    }

    public static DallaNiaResource parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A patch answer is cast and returned without parsing the data. Otherwise
        // MessageNano.mergeFrom fills a fresh instance and throws
        // InvalidProtocolBufferNanoException on malformed bytes.
        Object parseProxy = PatchProxy.applyOneRefs(data, null, DallaNiaResource.class, "4");
        if (parseProxy != PatchProxyResult.class) {
            return (DallaNiaResource) parseProxy;
        }
        return MessageNano.mergeFrom(new DallaNiaResource(), data);
    }

    public DallaNiaResource clear() {
        this.effectResource = null;
        this.hasLookupIntensity = false;
        this.lookupIntensity = 0.0f;
        this.hasMakeupIntensity = false;
        this.makeupIntensity = 0.0f;
        this.mvDir = "";
        this.needOpenSaturation = false;
        this.needSend1002 = false;
        // -1 marks the cached size as unknown, so the next cached-size lookup recomputes it
        // instead of reusing a size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, DallaNiaResource.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Field sizes are added only for fields that writeTo really writes, in the same order. If
        // the two methods drift apart, the size used for a length prefix no longer matches the
        // written bytes.
        int size = super.computeSerializedSize();
        if (this.effectResource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.effectResource);
        }
        if (this.hasLookupIntensity) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasLookupIntensity);
        }
        // Comparing raw bits instead of float values means only positive zero is skipped. -0.0f
        // has its sign bit set, so it is written, and NaN is written too. A written float costs 5
        // bytes: 1 tag byte plus 4 fixed bytes.
        if (Float.floatToIntBits(this.lookupIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.lookupIntensity);
        }
        if (this.hasMakeupIntensity) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMakeupIntensity);
        }
        if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.makeupIntensity);
        }
        // mvDir must be non-null here, since a null value would make equals throw
        // NullPointerException. clear and readString both leave a non-null string.
        if (!this.mvDir.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.mvDir);
        }
        if (this.needOpenSaturation) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.needOpenSaturation);
        }
        if (this.needSend1002) {
            return size + CodedOutputByteBufferNano.computeBoolSize(8, this.needSend1002);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // When the hook returns true, a patch has handled the write and this method writes
        // nothing.
        if (!PatchProxy.applyVoidOneRefs(output, this, DallaNiaResource.class, "1")) {
            if (this.effectResource != null) {
                output.writeMessage(1, this.effectResource);
            }
            if (this.hasLookupIntensity) {
                output.writeBool(2, this.hasLookupIntensity);
            }
            if (Float.floatToIntBits(this.lookupIntensity) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(3, this.lookupIntensity);
            }
            if (this.hasMakeupIntensity) {
                output.writeBool(4, this.hasMakeupIntensity);
            }
            if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(5, this.makeupIntensity);
            }
            if (!this.mvDir.equals("")) {
                output.writeString(6, this.mvDir);
            }
            if (this.needOpenSaturation) {
                output.writeBool(7, this.needOpenSaturation);
            }
            if (this.needSend1002) {
                output.writeBool(8, this.needSend1002);
            }
            // Base-class output comes after the eight fields, which mirrors
            // super.computeSerializedSize starting the size sum.
            super.writeTo(output);
        }
    }

    public static DallaNiaResource parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object parseProxy = PatchProxy.applyOneRefs(input, null, DallaNiaResource.class, "5");
        if (parseProxy != PatchProxyResult.class) {
            return (DallaNiaResource) parseProxy;
        }
        return new DallaNiaResource().mergeFrom(input);
    }

    @Override
    public DallaNiaResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, this, DallaNiaResource.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (DallaNiaResource) proxyResult;
        }
        DallaNiaResource result;
        while (true) {
            // Each tag is (field << 3) | wireType. So 10 is field 1 length-delimited, 16 is field
            // 2 varint, 29 is field 3 32-bit, 32, 56 and 64 are varint fields 4, 7 and 8, 45 is
            // field 5 32-bit, and 50 is field 6 length-delimited. readTag returns 0 at end of
            // input.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // An existing nested message is reused, so a repeated field 1 or a second
                    // mergeFrom merges into it rather than replacing it.
                    if (this.effectResource == null) {
                        this.effectResource = new CameraEffectResource();
                    }
                    input.readMessage(this.effectResource);
                } else if (tag == 16) {
                    // Scalar fields are simply overwritten, so when a tag appears twice the last
                    // value wins.
                    this.hasLookupIntensity = input.readBool();
                } else if (tag == 29) {
                    this.lookupIntensity = input.readFloat();
                } else if (tag == 32) {
                    this.hasMakeupIntensity = input.readBool();
                } else if (tag == 45) {
                    this.makeupIntensity = input.readFloat();
                } else if (tag == 50) {
                    this.mvDir = input.readString();
                } else if (tag == 56) {
                    this.needOpenSaturation = input.readBool();
                } else if (tag == 64) {
                    this.needSend1002 = input.readBool();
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
