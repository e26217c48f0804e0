/*
 * Field-less message whose size and output come from the inherited methods, while parsing skips
 * every field until the input runs out.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomToMatchResponse extends MessageNano {
    /**
     * Lazily created zero-length array; the second null check under the lock keeps a single
     * instance.
     */
    public static volatile KwaiImGameProto$GameRoomToMatchResponse[] _emptyArray;

    public static KwaiImGameProto$GameRoomToMatchResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomToMatchResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomToMatchResponse() {
        clear();
    }

    public KwaiImGameProto$GameRoomToMatchResponse clear() {
        // Nothing but the cached size needs resetting.
        this.cachedSize = -1;
        return this;
    }

    public KwaiImGameProto$GameRoomToMatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Reads tags until 0, or until parseUnknownField reports an end-group tag by returning
        // false; every field in between is discarded.
        do {
            tag = input.readTag();
            if (tag == 0) {
                break;
            }
        } while (WireFormatNano.parseUnknownField(input, tag));
        return this;
    }

    public static KwaiImGameProto$GameRoomToMatchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException; any valid message yields an
        // empty instance.
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomToMatchResponse(), data);
    }

    public static KwaiImGameProto$GameRoomToMatchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomToMatchResponse().mergeFrom(input);
    }
}
