/*
 * Holds a chat target as a string id plus an integer type and converts it to and from the protobuf
 * wire format. computeSerializedSize and writeTo skip fields equal to their defaults, using the
 * same tests in the same field order, so the computed size matches the bytes written. mergeFrom
 * reads tags until the input ends and accepts only the type values listed in the ChatTargetType
 * constants.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$ChatTarget extends MessageNano {
    /**
     * Shared zero-length array, created lazily; volatile so that a thread passing the unlocked
     * null check sees the finished array.
     */
    public static volatile KwaiImGameProto$ChatTarget[] _emptyArray;
    public String targetId;
    public int targetType;

    public static KwaiImGameProto$ChatTarget[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$ChatTarget[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$ChatTarget() {
        clear();
    }

    public KwaiImGameProto$ChatTarget clear() {
        this.targetId = "";
        this.targetType = 0;
        // -1 marks the cached size as not yet computed, so the next size query recomputes it after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Example: targetId "ab" and targetType 4 give 1 tag byte + 1 length byte + 2 characters for
     * field 1, plus 1 tag byte + 1 value byte for field 2, six bytes in all.
     */
    public int computeSerializedSize() {
        String str;
        int size = super.computeSerializedSize();
        if (!this.targetId.equals("")) {
            str = this.targetId;

            size += CodedOutputByteBufferNano.computeStringSize(1, str);

        }
        int targetType = this.targetType;
        if (targetType != 0) {

            size += CodedOutputByteBufferNano.computeInt32Size(2, targetType);

        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        String str;
        if (!this.targetId.equals("")) {
            str = this.targetId;

            output.writeString(1, str);

        }
        int targetType = this.targetType;
        if (targetType != 0) {

            output.writeInt32(2, targetType);

        }
        super.writeTo(output);
    }

    public KwaiImGameProto$ChatTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type; tag 16 is field 2 as a
            // varint.
            if (tag == 10) {
                this.targetId = input.readString();
            } else if (tag == 16) {
                int value = input.readInt32();
                // A value outside 0, 4, 5 and 6 is read and dropped, leaving targetType as it was.
                if (value == 0 || value == 4 || value == 5 || value == 6) {
                    this.targetType = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static KwaiImGameProto$ChatTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$ChatTarget(), data);
    }

    public static KwaiImGameProto$ChatTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$ChatTarget().mergeFrom(input);
    }
}
