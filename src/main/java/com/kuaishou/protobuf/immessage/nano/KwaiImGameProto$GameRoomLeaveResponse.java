/*
 * Field-less message: serialization falls to the inherited methods, and parsing discards every
 * field until the input ends.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomLeaveResponse extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomLeaveResponse[] _emptyArray;

    /**
     * Zero-length array built on the first call under the shared lazy-init lock and reused after
     * that.
     */
    public static KwaiImGameProto$GameRoomLeaveResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomLeaveResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomLeaveResponse() {
        clear();
    }

    public KwaiImGameProto$GameRoomLeaveResponse clear() {
        // There are no fields to reset, only the cached size.
        this.cachedSize = -1;
        return this;
    }

    public KwaiImGameProto$GameRoomLeaveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Each pass reads one tag. Tag 0 ends the input; otherwise parseUnknownField skips the
        // field, returning false only on an end-group tag.
        do {
            tag = input.readTag();
            if (tag == 0) {
                break;
            }
        } while (WireFormatNano.parseUnknownField(input, tag));
        return this;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException; valid ones of any content give an
     * empty instance.
     */
    public static KwaiImGameProto$GameRoomLeaveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomLeaveResponse(), data);
    }

    public static KwaiImGameProto$GameRoomLeaveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomLeaveResponse().mergeFrom(input);
    }
}
