/*
 * Pairs a chat target with a game id and converts the pair to and from the protobuf wire format. A
 * null target or an empty id is left out; writeTo emits the target as field 1 and the id as field
 * 2. computeSerializedSize follows the same tests, so the totals agree. mergeFrom creates the
 * target the first time field 1 appears and merges any later copy into it.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomCreateRequest extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomCreateRequest[] _emptyArray;
    public KwaiImGameProto$ChatTarget chatTarget;
    public String gameId;

    public static KwaiImGameProto$GameRoomCreateRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomCreateRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomCreateRequest() {
        clear();
    }

    public KwaiImGameProto$GameRoomCreateRequest clear() {
        this.chatTarget = null;
        this.gameId = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        KwaiImGameProto$ChatTarget kwaiImGameProto$ChatTarget = this.chatTarget;
        if (kwaiImGameProto$ChatTarget != null) {
            // This sizing pass stores the target's cached size, which writeMessage later reads for
            // the length prefix. Altering the target in between would make the prefix wrong.
            size += CodedOutputByteBufferNano.computeMessageSize(1, kwaiImGameProto$ChatTarget);
        }
        if (!this.gameId.equals("")) {
            // Example: gameId "g1" adds one tag byte, one length byte and two bytes of text, four
            // bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        KwaiImGameProto$ChatTarget kwaiImGameProto$ChatTarget = this.chatTarget;
        if (kwaiImGameProto$ChatTarget != null) {
            output.writeMessage(1, kwaiImGameProto$ChatTarget);
        }
        if (!this.gameId.equals("")) {
            output.writeString(2, this.gameId);
        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoomCreateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // Created only when field 1 appears, so a message without it keeps chatTarget
                    // null.
                    if (this.chatTarget == null) {
                        this.chatTarget = new KwaiImGameProto$ChatTarget();
                    }
                    // readMessage reads the length prefix and limits the nested parse to that many
                    // bytes.
                    input.readMessage(this.chatTarget);
                } else if (tag == 18) {
                    this.gameId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoomCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomCreateRequest(), data);
    }

    public static KwaiImGameProto$GameRoomCreateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomCreateRequest().mergeFrom(input);
    }
}
