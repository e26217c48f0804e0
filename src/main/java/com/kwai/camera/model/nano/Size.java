/*
 * Carries a width and a height as two int32 fields and converts them to and from protobuf binary
 * format through the nano runtime. The constructor runs clear(), so both start at 0.
 * computeSerializedSize() and writeTo() omit any zero dimension, so their lengths agree, and
 * mergeFrom() stores whatever ints it reads, with no range check. The parse, size, write and merge
 * methods return a PatchProxy result whenever it differs from the PatchProxyResult.class sentinel.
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

public final class Size extends MessageNano {
    public static volatile Size[] _emptyArray;
    public int height;
    public int width;

    public Size() {
        clear();
    }

    public static Size[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Size[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Size parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, Size.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Size) applyOneRefs;
        } else {
            return MessageNano.mergeFrom(new Size(), data);
        }
    }

    public Size clear() {
        this.width = 0;
        this.height = 0;
        // -1 forces the cached serialized size to be computed again on next use.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, Size.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        } else {
            // Example: width 1920 needs a two-byte varint, so field 1 adds 3 bytes; height 0 adds
            // nothing, and a reader then sees it as the default 0.
            int computeSerializedSize = super.computeSerializedSize();
            int width = this.width;
            if (width != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, width);
            }
            int height = this.height;
            return height != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(2, height) : computeSerializedSize;
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Width goes before height, in field-number order, under the same zero tests as the size
        // calculation.
        if (!PatchProxy.applyVoidOneRefs(output, this, Size.class, "1")) {
            int width = this.width;
            if (width != 0) {
                output.writeInt32(1, width);
            }
            int height = this.height;
            if (height != 0) {
                output.writeInt32(2, height);
            }
            super.writeTo(output);
        }
    }

    public static Size parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, Size.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Size) applyOneRefs;
        } else {
            return new Size().mergeFrom(input);
        }
    }

    public Size mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, this, Size.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Size) applyOneRefs;
        } else {
            // Reading continues until readTag returns 0 at end of input; a later occurrence of a
            // field overwrites an earlier one.
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.width = input.readInt32();
                } else if (readTag == 16) {
                    this.height = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }
    }
}
