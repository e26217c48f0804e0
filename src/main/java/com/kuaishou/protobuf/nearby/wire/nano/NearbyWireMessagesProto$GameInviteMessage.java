/*
 * Carries one game id string as field 1 in the protobuf nano wire format. Construction runs
 * clear(), which sets the empty default. Size computation and writing both skip the field when the
 * id is empty, and they must agree so that a parent's length prefix matches the bytes written.
 * mergeFrom() consumes tags until the input ends and keeps the last id it sees.
 */
package com.kuaishou.protobuf.nearby.wire.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NearbyWireMessagesProto$GameInviteMessage extends MessageNano {

    /**
     * Lazily created zero-length array shared by every caller of emptyArray(). It is volatile so
     * the unsynchronized first check sees a fully built array.
     */
    public static volatile NearbyWireMessagesProto$GameInviteMessage[] _emptyArray;

    public String gameId;

    /**
     * The second null check inside the lock stops two racing threads from each storing their own
     * array.
     */
    public static NearbyWireMessagesProto$GameInviteMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyWireMessagesProto$GameInviteMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NearbyWireMessagesProto$GameInviteMessage() {
        clear();
    }

    public NearbyWireMessagesProto$GameInviteMessage clear() {
        gameId = "";
        // Resets the cached size to -1, meaning not yet computed, so later size queries do not
        // reuse a stale value.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!gameId.equals("")) {
            // Example: an id of ten ASCII characters costs 12 bytes, counting the tag, the length
            // byte and the ten characters.
            size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!gameId.equals("")) {
            output.writeString(1, gameId);
        }
        super.writeTo(output);
    }

    public NearbyWireMessagesProto$GameInviteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // 10 is field number 1 shifted left by three, ORed with wire type 2. Unknown tags are
            // skipped, and parsing stops if skipping reports false.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } else {
                gameId = input.readString();
            }
        }
        return this;
    }

    public static NearbyWireMessagesProto$GameInviteMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyWireMessagesProto$GameInviteMessage(), data);
    }

    public static NearbyWireMessagesProto$GameInviteMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NearbyWireMessagesProto$GameInviteMessage().mergeFrom(input);
    }
}
