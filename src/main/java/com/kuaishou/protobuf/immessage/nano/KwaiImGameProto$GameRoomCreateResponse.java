/*
 * Empty message with no fields of its own: it uses the inherited size and write methods, and its
 * parser skips every field it meets.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomCreateResponse extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomCreateResponse[] _emptyArray;

    /**
     * Lazily built zero-length array shared by all callers; the second null check under the lock
     * stops two threads from both creating one.
     */
    public static KwaiImGameProto$GameRoomCreateResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomCreateResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomCreateResponse() {
        clear();
    }

    public KwaiImGameProto$GameRoomCreateResponse clear() {
        // Only the cached size needs resetting, since there are no fields.
        this.cachedSize = -1;
        return this;
    }

    public KwaiImGameProto$GameRoomCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Loops until tag 0 ends the input or parseUnknownField returns false on an end-group tag;
        // every other field is consumed and discarded.
        do {
            tag = input.readTag();
            if (tag == 0) {
                break;
            }
        } while (WireFormatNano.parseUnknownField(input, tag));
        return this;
    }

    public static KwaiImGameProto$GameRoomCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomCreateResponse(), data);
    }

    public static KwaiImGameProto$GameRoomCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomCreateResponse().mergeFrom(input);
    }
}
