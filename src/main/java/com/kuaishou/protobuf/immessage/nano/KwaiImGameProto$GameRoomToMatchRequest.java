/*
 * Holds a game id and a room id as protobuf fields 1 and 2 and converts them to and from the wire
 * format. Strings are written only when non-empty, field 1 before field 2. computeSerializedSize
 * checks the same conditions, so its result equals the bytes writeTo emits. mergeFrom keeps the
 * last value read for each field.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomToMatchRequest extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomToMatchRequest[] _emptyArray;
    public String gameId;
    public String roomId;

    public static KwaiImGameProto$GameRoomToMatchRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomToMatchRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomToMatchRequest() {
        clear();
    }

    public KwaiImGameProto$GameRoomToMatchRequest clear() {
        this.gameId = "";
        this.roomId = "";
        // Size marked stale after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        String str;
        int size = super.computeSerializedSize();
        if (!this.gameId.equals("")) {
            str = this.gameId;

            // Example: a gameId of 200 ASCII characters needs a two-byte length varint, so it
            // costs 1 + 2 + 200 = 203 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, str);

        }
        if (!this.roomId.equals("")) {
            str = this.roomId;

            // Last field, returned directly; with both ids empty nothing is added and the message
            // encodes to no bytes of its own.
            return size + CodedOutputByteBufferNano.computeStringSize(2, str);

        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        String str;
        if (!this.gameId.equals("")) {
            str = this.gameId;

            output.writeString(1, str);

        }
        if (!this.roomId.equals("")) {
            str = this.roomId;

            output.writeString(2, str);

        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoomToMatchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings.
            if (tag == 10) {
                this.gameId = input.readString();
            } else if (tag == 18) {
                this.roomId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoomToMatchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException if the bytes are not a valid message.
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomToMatchRequest(), data);
    }

    public static KwaiImGameProto$GameRoomToMatchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Fills a fresh instance from the stream until tag 0 or an end-group tag.
        return new KwaiImGameProto$GameRoomToMatchRequest().mergeFrom(input);
    }
}
