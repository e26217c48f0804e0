/*
 * Holds one game id string and converts it to and from the protobuf nano wire format as field 1.
 * clear() sets the empty default. computeSerializedSize() and writeTo() emit the field only when
 * the id is non-empty. mergeFrom() reads tagged fields until the input ends. As a result, an empty
 * id and a missing field look the same after a round trip.
 */
package com.kuaishou.protobuf.nearby.wire.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NearbyWireMessagesProto$GameInviteCancelMessage extends MessageNano {

    /**
     * Shared zero-length array, built lazily by emptyArray() and published through this volatile
     * field so other threads see it fully built.
     */
    public static volatile NearbyWireMessagesProto$GameInviteCancelMessage[] _emptyArray;

    public String gameId;

    /**
     * Double-checked locking on the library-wide lock means only one array is stored, even when
     * threads race on first use.
     */
    public static NearbyWireMessagesProto$GameInviteCancelMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyWireMessagesProto$GameInviteCancelMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NearbyWireMessagesProto$GameInviteCancelMessage() {
        clear();
    }

    public NearbyWireMessagesProto$GameInviteCancelMessage clear() {
        gameId = "";
        // -1 marks the cached serialized size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!gameId.equals("")) {
            // For gameId "abc" this adds 5 bytes: one tag byte, one length byte and three UTF-8
            // bytes.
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

    public NearbyWireMessagesProto$GameInviteCancelMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag() returns 0 at the end of the input, which is the normal way out of the
            // loop.
            if (tag == 0) {
                break;
            }
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Other tags are
            // skipped, and a false result from parseUnknownField stops parsing early.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } else {
                // If field 1 appears more than once, each read overwrites the last, so the final
                // value wins.
                gameId = input.readString();
            }
        }
        return this;
    }

    public static NearbyWireMessagesProto$GameInviteCancelMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyWireMessagesProto$GameInviteCancelMessage(), data);
    }

    public static NearbyWireMessagesProto$GameInviteCancelMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NearbyWireMessagesProto$GameInviteCancelMessage().mergeFrom(input);
    }
}
