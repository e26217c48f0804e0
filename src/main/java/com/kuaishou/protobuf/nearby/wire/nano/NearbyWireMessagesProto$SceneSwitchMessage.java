/*
 * Holds one scene id string and maps it to field 1 in the protobuf nano wire format. clear() sets
 * the id to empty. Both computeSerializedSize() and writeTo() leave the field out when it is
 * empty, so an empty id is never sent. mergeFrom() loops over tags until the input ends, and when
 * the field repeats it keeps the last id read.
 */
package com.kuaishou.protobuf.nearby.wire.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NearbyWireMessagesProto$SceneSwitchMessage extends MessageNano {

    /**
     * Zero-length array shared by all callers. It is volatile so the lazy initialisation in
     * emptyArray() is seen correctly across threads.
     */
    public static volatile NearbyWireMessagesProto$SceneSwitchMessage[] _emptyArray;

    public String sceneId;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still store a
     * single array.
     */
    public static NearbyWireMessagesProto$SceneSwitchMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyWireMessagesProto$SceneSwitchMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NearbyWireMessagesProto$SceneSwitchMessage() {
        clear();
    }

    public NearbyWireMessagesProto$SceneSwitchMessage clear() {
        sceneId = "";
        // Setting -1 marks the memoised size as invalid, forcing a fresh computation on the next
        // size request.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!sceneId.equals("")) {
            // For sceneId "lobby" the field adds 7 bytes: a tag byte, a length byte and five
            // characters.
            size += CodedOutputByteBufferNano.computeStringSize(1, sceneId);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!sceneId.equals("")) {
            output.writeString(1, sceneId);
        }
        super.writeTo(output);
    }

    public NearbyWireMessagesProto$SceneSwitchMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                // A zero tag means the input is exhausted.
                break;
            }
            // Tag 10 is field 1 with wire type 2. Other tags are skipped, and parsing stops if
            // parseUnknownField returns false.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } else {
                sceneId = input.readString();
            }
        }
        return this;
    }

    public static NearbyWireMessagesProto$SceneSwitchMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyWireMessagesProto$SceneSwitchMessage(), data);
    }

    /**
     * Reads from the stream's current position until it reports the end, via mergeFrom on a
     * freshly cleared message.
     */
    public static NearbyWireMessagesProto$SceneSwitchMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NearbyWireMessagesProto$SceneSwitchMessage().mergeFrom(input);
    }
}
