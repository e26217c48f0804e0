/*
 * Encodes a reply as a game id string (field 1) and an accept flag (field 2) in the protobuf nano
 * wire format. clear() resets both to their defaults: empty string and false.
 * computeSerializedSize() and writeTo() each skip a field holding its default, in the same order,
 * so the computed size matches the written bytes. mergeFrom() dispatches on each tag until the
 * input ends, and unknown fields are skipped. A false accept is therefore never sent, and the
 * reader cannot tell it apart from a missing flag.
 */
package com.kuaishou.protobuf.nearby.wire.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NearbyWireMessagesProto$GameInviteReplyMessage extends MessageNano {

    public static volatile NearbyWireMessagesProto$GameInviteReplyMessage[] _emptyArray;

    public String gameId;

    /**
     * Defaults to false. Only true is written on the wire.
     */
    public boolean accept;

    /**
     * Double-checked lazy creation of one shared zero-length array under the library lock. The
     * volatile field makes the published array visible to other threads.
     */
    public static NearbyWireMessagesProto$GameInviteReplyMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyWireMessagesProto$GameInviteReplyMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NearbyWireMessagesProto$GameInviteReplyMessage() {
        clear();
    }

    public NearbyWireMessagesProto$GameInviteReplyMessage clear() {
        gameId = "";
        accept = false;
        // -1 invalidates the cached size, so a cleared message is measured again before it is
        // written.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!gameId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
        }
        if (accept) {
            // A true flag costs 2 bytes: the tag byte 16 and a one-byte varint 1.
            size += CodedOutputByteBufferNano.computeBoolSize(2, accept);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!gameId.equals("")) {
            output.writeString(1, gameId);
        }
        if (accept) {
            output.writeBool(2, accept);
        }
        super.writeTo(output);
    }

    public NearbyWireMessagesProto$GameInviteReplyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 10 is field 1 as a length-delimited string. A repeated occurrence replaces
                // the earlier id.
                case 10:
                    gameId = input.readString();
                    continue;
                // Tag 16 is field 2 with the varint wire type (2 << 3 | 0).
                case 16:
                    accept = input.readBool();
                    continue;
                default:
                    // Other tags are skipped. If parseUnknownField returns false, parsing ends and
                    // the fields read so far are kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    } else {
                        continue;
                    }
            }
        }
        return this;
    }

    public static NearbyWireMessagesProto$GameInviteReplyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyWireMessagesProto$GameInviteReplyMessage(), data);
    }

    public static NearbyWireMessagesProto$GameInviteReplyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NearbyWireMessagesProto$GameInviteReplyMessage().mergeFrom(input);
    }
}
