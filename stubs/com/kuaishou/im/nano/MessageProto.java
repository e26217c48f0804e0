package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the IM SDK's message-content protos (part of the in-process IM SDK stand-in), as
 * javanano messages: so far the voice-call content that KwaiIMVoiceCallMessage reads and rewrites.
 * The field numbers are this stand-in's own; no server reads them.
 */
public interface MessageProto {

    final class VoiceCallMessageContent extends MessageNano {

        public int chatMode;
        public int callType;
        public String title;
        public int maxCount;
        public String roomId;
        public long startTimeMs;
        public long endTimeMs;
        public ImBasic.User host;
        public ImBasic.User fromUser;
        public int status;
        public ImBasic.User[] participant;

        public VoiceCallMessageContent() {
            clear();
        }

        public VoiceCallMessageContent clear() {
            chatMode = 0;
            callType = 0;
            title = "";
            maxCount = 0;
            roomId = "";
            startTimeMs = 0L;
            endTimeMs = 0L;
            host = null;
            fromUser = null;
            status = 0;
            participant = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, chatMode);
            }
            if (callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, callType);
            }
            if (!title.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (maxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, maxCount);
            }
            if (!roomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(5, roomId);
            }
            if (startTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, startTimeMs);
            }
            if (endTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, endTimeMs);
            }
            if (host != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, host);
            }
            if (fromUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, fromUser);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, status);
            }
            if (participant != null) {
                for (ImBasic.User user : participant) {
                    if (user != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, user);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatMode != 0) {
                output.writeInt32(1, chatMode);
            }
            if (callType != 0) {
                output.writeInt32(2, callType);
            }
            if (!title.isEmpty()) {
                output.writeString(3, title);
            }
            if (maxCount != 0) {
                output.writeInt32(4, maxCount);
            }
            if (!roomId.isEmpty()) {
                output.writeString(5, roomId);
            }
            if (startTimeMs != 0L) {
                output.writeInt64(6, startTimeMs);
            }
            if (endTimeMs != 0L) {
                output.writeInt64(7, endTimeMs);
            }
            if (host != null) {
                output.writeMessage(8, host);
            }
            if (fromUser != null) {
                output.writeMessage(9, fromUser);
            }
            if (status != 0) {
                output.writeInt32(10, status);
            }
            if (participant != null) {
                for (ImBasic.User user : participant) {
                    if (user != null) {
                        output.writeMessage(11, user);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public VoiceCallMessageContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        chatMode = input.readInt32();
                        break;
                    case 16:
                        callType = input.readInt32();
                        break;
                    case 26:
                        title = input.readString();
                        break;
                    case 32:
                        maxCount = input.readInt32();
                        break;
                    case 42:
                        roomId = input.readString();
                        break;
                    case 48:
                        startTimeMs = input.readInt64();
                        break;
                    case 56:
                        endTimeMs = input.readInt64();
                        break;
                    case 66:
                        if (host == null) {
                            host = new ImBasic.User();
                        }
                        input.readMessage(host);
                        break;
                    case 74:
                        if (fromUser == null) {
                            fromUser = new ImBasic.User();
                        }
                        input.readMessage(fromUser);
                        break;
                    case 80:
                        status = input.readInt32();
                        break;
                    case 90: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int start = participant == null ? 0 : participant.length;
                        ImBasic.User[] users = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(participant, 0, users, 0, start);
                        }
                        for (int i = start; i < users.length - 1; i++) {
                            users[i] = new ImBasic.User();
                            input.readMessage(users[i]);
                            input.readTag();
                        }
                        users[users.length - 1] = new ImBasic.User();
                        input.readMessage(users[users.length - 1]);
                        participant = users;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static VoiceCallMessageContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceCallMessageContent(), data);
        }
    }
}
