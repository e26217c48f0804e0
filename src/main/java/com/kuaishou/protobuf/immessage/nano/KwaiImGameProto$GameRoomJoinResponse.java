/*
 * Wraps a single game room as field 1 and converts it to and from the protobuf wire format. A null
 * room writes nothing and adds no size beyond the inherited part. mergeFrom creates the room when
 * field 1 first appears and merges later copies into it.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomJoinResponse extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomJoinResponse[] _emptyArray;
    public KwaiImGameProto$GameRoom room;

    public static KwaiImGameProto$GameRoomJoinResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomJoinResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomJoinResponse() {
        clear();
    }

    public KwaiImGameProto$GameRoomJoinResponse clear() {
        // Reset to null rather than cleared in place, so any room held elsewhere is left
        // unchanged.
        this.room = null;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        KwaiImGameProto$GameRoom kwaiImGameProto$GameRoom = this.room;
        if (kwaiImGameProto$GameRoom != null) {
            // The size covers the tag byte, the room's length prefix and its body. Computing it
            // caches the room's size, which writeMessage reuses, so the room must not change
            // between sizing and writing.
            return size + CodedOutputByteBufferNano.computeMessageSize(1, kwaiImGameProto$GameRoom);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        KwaiImGameProto$GameRoom kwaiImGameProto$GameRoom = this.room;
        if (kwaiImGameProto$GameRoom != null) {
            output.writeMessage(1, kwaiImGameProto$GameRoom);
        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoomJoinResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // A stream carrying field 1 twice yields one room whose member maps and other
                    // fields are merged, not the last copy alone.
                    if (this.room == null) {
                        this.room = new KwaiImGameProto$GameRoom();
                    }
                    input.readMessage(this.room);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 0 ends the input and returns the room as read so far; a message with no
                // field 1 leaves room null.
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoomJoinResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomJoinResponse(), data);
    }

    public static KwaiImGameProto$GameRoomJoinResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomJoinResponse().mergeFrom(input);
    }
}
