/*
 * Has no fields: size and writing come from the inherited methods, and parsing consumes and drops
 * every field until the input ends.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomStartResponse extends MessageNano {
    /**
     * Shared zero-length array created once under InternalNano's lock; the volatile field
     * publishes it to other threads.
     */
    public static volatile KwaiImGameProto$GameRoomStartResponse[] _emptyArray;

    public static KwaiImGameProto$GameRoomStartResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomStartResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomStartResponse() {
        clear();
    }

    public KwaiImGameProto$GameRoomStartResponse clear() {
        // Only the cached size is reset.
        this.cachedSize = -1;
        return this;
    }

    public KwaiImGameProto$GameRoomStartResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Stops on tag 0 (end of input) or when parseUnknownField returns false for an end-group
        // tag; every other field is skipped.
        do {
            tag = input.readTag();
            if (tag == 0) {
                break;
            }
        } while (WireFormatNano.parseUnknownField(input, tag));
        return this;
    }

    /**
     * Any well-formed bytes give an empty instance; malformed ones raise
     * InvalidProtocolBufferNanoException.
     */
    public static KwaiImGameProto$GameRoomStartResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomStartResponse(), data);
    }

    public static KwaiImGameProto$GameRoomStartResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomStartResponse().mergeFrom(input);
    }
}
