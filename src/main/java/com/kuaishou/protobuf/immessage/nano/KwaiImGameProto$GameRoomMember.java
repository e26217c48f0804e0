/*
 * Pairs a user message with a ready flag and converts them to and from the protobuf wire format;
 * GameRoom stores these as the values of its member map. A null user and a false flag are left out
 * on write. computeSerializedSize tests the same conditions in the same order as writeTo.
 * mergeFrom builds the user the first time field 1 appears and merges later copies into it.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.kuaishou.im.nano.ImBasic;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KwaiImGameProto$GameRoomMember extends MessageNano {
    public static volatile KwaiImGameProto$GameRoomMember[] _emptyArray;
    public boolean isReady;
    public ImBasic.User user;

    public static KwaiImGameProto$GameRoomMember[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiImGameProto$GameRoomMember[0];
                }
            }
        }
        return _emptyArray;
    }

    public KwaiImGameProto$GameRoomMember() {
        clear();
    }

    public KwaiImGameProto$GameRoomMember clear() {
        this.user = null;
        this.isReady = false;
        // Forces the next size query to recompute after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        ImBasic.User kwaiMessageProto$User = this.user;
        if (kwaiMessageProto$User != null) {
            // Sizing the user also caches its size, which writeMessage reads for the length
            // prefix. The user must therefore not change between sizing and writing.
            size += CodedOutputByteBufferNano.computeMessageSize(1, kwaiMessageProto$User);
        }
        boolean isReady = this.isReady;

        if (isReady) {
            // A true flag adds two bytes: tag 16 and the value 1.
            return size + CodedOutputByteBufferNano.computeBoolSize(2, isReady);

        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        ImBasic.User kwaiMessageProto$User = this.user;
        if (kwaiMessageProto$User != null) {
            output.writeMessage(1, kwaiMessageProto$User);
        }
        boolean isReady = this.isReady;

        if (isReady) {
            output.writeBool(2, isReady);

        }
        super.writeTo(output);
    }

    public KwaiImGameProto$GameRoomMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // An existing user is kept and merged into rather than replaced.
                if (this.user == null) {
                    this.user = new ImBasic.User();
                }
                input.readMessage(this.user);
            } else if (tag == 16) {
                this.isReady = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // An end-group tag stops the parse and returns the member as read.
                return this;
            }
        }
    }

    public static KwaiImGameProto$GameRoomMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KwaiImGameProto$GameRoomMember(), data);
    }

    public static KwaiImGameProto$GameRoomMember parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KwaiImGameProto$GameRoomMember().mergeFrom(input);
    }
}
