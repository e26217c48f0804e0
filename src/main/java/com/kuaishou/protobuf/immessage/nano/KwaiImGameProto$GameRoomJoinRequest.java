/*
 * Carries a game id and a room id as protobuf fields 1 and 2 and converts them to and from the
 * wire format. An empty string is treated as absent on write, so a room id of "" and an unset one
 * encode alike. computeSerializedSize mirrors writeTo's tests and order. mergeFrom keeps the last
 * value seen for each field.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomJoinRequest extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomJoinRequest[] _emptyArray;
    public String gameId;
    public String roomId;

    public static KwaiImGameProto$GameRoomJoinRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomJoinRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomJoinRequest() {
        clear();
    }

    public KwaiImGameProto$GameRoomJoinRequest clear() {
        this.gameId = "";
        this.roomId = "";
        // -1 forces the size to be recomputed before the next write.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        String str;
        int size = super.computeSerializedSize();
        if (!this.gameId.equals("")) {
            str = this.gameId;

            size += CodedOutputByteBufferNano.computeStringSize(1, str);

        }
        if (!this.roomId.equals("")) {
            str = this.roomId;

            // Returns early because field 2 is the last one. For example, gameId "abc" and roomId
            // "r" give 5 + 3 = 8 bytes.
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

    public KwaiImGameProto$GameRoomJoinRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited.
            if (tag == 10) {
                this.gameId = input.readString();
            } else if (tag == 18) {
                this.roomId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static KwaiImGameProto$GameRoomJoinRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomJoinRequest(), data);
    }

    public static KwaiImGameProto$GameRoomJoinRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomJoinRequest().mergeFrom(input);
    }
}
