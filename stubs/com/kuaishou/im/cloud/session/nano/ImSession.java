package com.kuaishou.im.cloud.session.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.kuaishou.im.nano.ImBasic;

import java.io.IOException;

/**
 * Stand-in for the outside IM server's ImSession protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImSession {

    public static final class SessionValidatePush extends MessageNano {
        private static volatile SessionValidatePush[] _emptyArray;

        public static SessionValidatePush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionValidatePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget[] invalidChatTarget;
        public com.kuaishou.im.nano.ImMessage.ChatSession[] incorrectSession;

        public SessionValidatePush() {
            clear();
        }

        public SessionValidatePush clear() {
            invalidChatTarget = com.kuaishou.im.nano.ImMessage.ChatTarget.emptyArray();
            incorrectSession = com.kuaishou.im.nano.ImMessage.ChatSession.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (invalidChatTarget != null) {
                for (int i = 0; i < invalidChatTarget.length; i++) {
                    if (invalidChatTarget[i] != null) {
                        output.writeMessage(1, invalidChatTarget[i]);
                    }
                }
            }
            if (incorrectSession != null) {
                for (int i = 0; i < incorrectSession.length; i++) {
                    if (incorrectSession[i] != null) {
                        output.writeMessage(2, incorrectSession[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (invalidChatTarget != null) {
                for (int i = 0; i < invalidChatTarget.length; i++) {
                    if (invalidChatTarget[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, invalidChatTarget[i]);
                    }
                }
            }
            if (incorrectSession != null) {
                for (int i = 0; i < incorrectSession.length; i++) {
                    if (incorrectSession[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, incorrectSession[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionValidatePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = invalidChatTarget == null ? 0 : invalidChatTarget.length;
                        com.kuaishou.im.nano.ImMessage.ChatTarget[] values = new com.kuaishou.im.nano.ImMessage.ChatTarget[start + count];
                        if (start != 0) {
                            System.arraycopy(invalidChatTarget, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.nano.ImMessage.ChatTarget();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        invalidChatTarget = values;
                        break;
                    }
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = incorrectSession == null ? 0 : incorrectSession.length;
                        com.kuaishou.im.nano.ImMessage.ChatSession[] values = new com.kuaishou.im.nano.ImMessage.ChatSession[start + count];
                        if (start != 0) {
                            System.arraycopy(incorrectSession, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.nano.ImMessage.ChatSession();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        incorrectSession = values;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionValidatePush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionValidatePush(), data);
        }

        public static SessionValidatePush parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionValidatePush().mergeFrom(input);
        }
    }
}
