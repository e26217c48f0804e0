/*
 * Carries a locked flag, a nested game room and a prompt string, and converts them to and from the
 * protobuf wire format. Only a true flag, a non-null room and a non-empty prompt are written, in
 * field order 1 to 3. computeSerializedSize applies the same tests, so its total matches writeTo.
 * mergeFrom loops until tag 0 or an end-group tag.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomChangePush extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomChangePush[] _emptyArray;
    public boolean locked;
    public String prompt;
    public KwaiImGameProto$GameRoom room;

    public static KwaiImGameProto$GameRoomChangePush[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomChangePush[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomChangePush() {
        clear();
    }

    public KwaiImGameProto$GameRoomChangePush clear() {
        this.locked = false;
        this.room = null;
        this.prompt = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        boolean locked = this.locked;

        if (locked) {
            // A true bool costs two bytes: one for tag 8 and one for the value.
            size += CodedOutputByteBufferNano.computeBoolSize(1, locked);

        }
        KwaiImGameProto$GameRoom kwaiImGameProto$GameRoom = this.room;
        if (kwaiImGameProto$GameRoom != null) {
            // Sizing also caches the room's own size, which writeMessage reads for the length
            // prefix. Changing the room between sizing and writing would therefore give a wrong
            // prefix.
            size += CodedOutputByteBufferNano.computeMessageSize(2, kwaiImGameProto$GameRoom);
        }
        if (!this.prompt.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.prompt);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        boolean locked = this.locked;

        if (locked) {
            output.writeBool(1, locked);

        }
        KwaiImGameProto$GameRoom kwaiImGameProto$GameRoom = this.room;
        if (kwaiImGameProto$GameRoom != null) {
            output.writeMessage(2, kwaiImGameProto$GameRoom);
        }
        if (!this.prompt.equals("")) {
            output.writeString(3, this.prompt);
        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoomChangePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    // Tag 8 is field 1 as a varint; 18 and 26 are length-delimited fields 2 and 3.
                    this.locked = input.readBool();
                } else if (tag == 18) {
                    // Reusing an existing room means a repeated field 2 merges into the first, so
                    // member entries accumulate across copies.
                    if (this.room == null) {
                        this.room = new KwaiImGameProto$GameRoom();
                    }
                    input.readMessage(this.room);
                } else if (tag == 26) {
                    this.prompt = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 0 means the input is exhausted, so the message as built so far is returned.
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoomChangePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomChangePush(), data);
    }

    public static KwaiImGameProto$GameRoomChangePush parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomChangePush().mergeFrom(input);
    }
}
