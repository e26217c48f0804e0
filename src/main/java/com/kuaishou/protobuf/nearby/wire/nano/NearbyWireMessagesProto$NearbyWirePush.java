/*
 * Wraps the push envelope, which has an int type code, an unsigned 64-bit time and up to four
 * nested payload messages in fields 3 to 6. Encoding and decoding follow the protobuf nano wire
 * format. clear() sets every field to zero or null. computeSerializedSize() and writeTo() visit
 * the fields in ascending number and skip zeros and nulls. The nested messages' own sizes feed the
 * length prefixes here. mergeFrom() reads tags until the input ends: it accepts type codes 0 to 4
 * only and reuses nested instances that already exist. More than one payload field can be set at
 * once, because nothing in this code ties the payload to the type.
 */
package com.kuaishou.protobuf.nearby.wire.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NearbyWireMessagesProto$NearbyWirePush extends MessageNano {

    public static volatile NearbyWireMessagesProto$NearbyWirePush[] _emptyArray;

    /**
     * Holds one of the MessageType values. mergeFrom stores only 0 through 4.
     */
    public int type;

    /**
     * Sent as an unsigned 64-bit varint. For example, 300 encodes as tag 16 plus two varint bytes,
     * 3 bytes in all.
     */
    public long time;

    /**
     * Each payload stays null until it is assigned or parsed, and null payloads are left out of
     * the output.
     */
    public NearbyWireMessagesProto$SceneSwitchMessage sceneSwitchMessage;

    public NearbyWireMessagesProto$GameInviteMessage gameInviteMessage;

    public NearbyWireMessagesProto$GameInviteReplyMessage gameInviteReplyMessage;

    public NearbyWireMessagesProto$GameInviteCancelMessage gameInviteCancelMessage;

    /**
     * Returns one lazily built zero-length array, guarded by a volatile field and double-checked
     * locking on the library lock.
     */
    public static NearbyWireMessagesProto$NearbyWirePush[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyWireMessagesProto$NearbyWirePush[0];
                }
            }
        }
        return _emptyArray;
    }

    public NearbyWireMessagesProto$NearbyWirePush() {
        clear();
    }

    public NearbyWireMessagesProto$NearbyWirePush clear() {
        type = 0;
        time = 0L;
        sceneSwitchMessage = null;
        gameInviteMessage = null;
        gameInviteReplyMessage = null;
        gameInviteCancelMessage = null;
        // -1 marks the cached size as unknown, so it is recomputed after a reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) {
            // Type 3 costs 2 bytes: the tag byte 8 and a one-byte varint.
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (time != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, time);
        }
        if (sceneSwitchMessage != null) {
            // computeMessageSize adds the tag, the length prefix and the nested size. For example,
            // a SceneSwitchMessage with sceneId "ab" has a 4-byte body and adds 6 bytes here.
            size += CodedOutputByteBufferNano.computeMessageSize(3, sceneSwitchMessage);
        }
        if (gameInviteMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, gameInviteMessage);
        }
        if (gameInviteReplyMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, gameInviteReplyMessage);
        }
        if (gameInviteCancelMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, gameInviteCancelMessage);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The writes follow the same order and skip rules as computeSerializedSize, so an
        // enclosing message's length prefix matches the bytes produced.
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (time != 0) {
            output.writeUInt64(2, time);
        }
        if (sceneSwitchMessage != null) {
            output.writeMessage(3, sceneSwitchMessage);
        }
        if (gameInviteMessage != null) {
            output.writeMessage(4, gameInviteMessage);
        }
        if (gameInviteReplyMessage != null) {
            output.writeMessage(5, gameInviteReplyMessage);
        }
        if (gameInviteCancelMessage != null) {
            output.writeMessage(6, gameInviteCancelMessage);
        }
        super.writeTo(output);
    }

    public NearbyWireMessagesProto$NearbyWirePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 8 is field 1 with the varint wire type.
                case 8:
                    // Example: value 7 is read and dropped, so type keeps its previous value,
                    // which is 0 on a freshly built message.
                    int value = input.readInt32();
                    // Unknown enum values are ignored
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            type = value;
                            break;
                        default:
                            break;
                    }
                    break;
                // Tag 16 is field 2 as a varint, read as unsigned 64-bit.
                case 16:
                    time = input.readUInt64();
                    break;
                // Tags 26, 34, 42 and 50 are fields 3 to 6 as length-delimited messages. An
                // existing instance is reused, so a repeated occurrence merges into it instead of
                // replacing it.
                case 26:
                    if (sceneSwitchMessage == null) {
                        sceneSwitchMessage = new NearbyWireMessagesProto$SceneSwitchMessage();
                    }
                    input.readMessage(sceneSwitchMessage);
                    break;
                case 34:
                    if (gameInviteMessage == null) {
                        gameInviteMessage = new NearbyWireMessagesProto$GameInviteMessage();
                    }
                    input.readMessage(gameInviteMessage);
                    break;
                case 42:
                    if (gameInviteReplyMessage == null) {
                        gameInviteReplyMessage = new NearbyWireMessagesProto$GameInviteReplyMessage();
                    }
                    input.readMessage(gameInviteReplyMessage);
                    break;
                case 50:
                    if (gameInviteCancelMessage == null) {
                        gameInviteCancelMessage = new NearbyWireMessagesProto$GameInviteCancelMessage();
                    }
                    input.readMessage(gameInviteCancelMessage);
                    break;
                // An unrecognised tag is skipped. A false result from parseUnknownField ends
                // parsing and returns the fields read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    } else {
                        continue;
                    }
            }
        }
        return this;
    }

    /**
     * Builds a fresh message and merges the whole array into it. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static NearbyWireMessagesProto$NearbyWirePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyWireMessagesProto$NearbyWirePush(), data);
    }

    public static NearbyWireMessagesProto$NearbyWirePush parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NearbyWireMessagesProto$NearbyWirePush().mergeFrom(input);
    }

    /**
     * The annotation is dropped after compilation. The constants mirror the codes 0 to 4 that
     * mergeFrom accepts for type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        int GAME_INVITE = 2;
        int GAME_INVITE_CANCEL = 4;
        int GAME_INVITE_REPLY = 3;
        int SCENE_SWITCH = 1;
        int UNKNOWN = 0;
    }
}
