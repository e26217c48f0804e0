package com.kuaishou.im.cloud.nano;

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
 * Stand-in for the outside IM server's ImPassThrough protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImPassThrough {

    public static final class InputtingContent extends MessageNano {
        private static volatile InputtingContent[] _emptyArray;

        public static InputtingContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InputtingContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int typingType;
        public int displayInterval;

        public InputtingContent() {
            clear();
        }

        public InputtingContent clear() {
            typingType = 0;
            displayInterval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (typingType != 0) {
                output.writeInt32(1, typingType);
            }
            if (displayInterval != 0) {
                output.writeInt32(2, displayInterval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (typingType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, typingType);
            }
            if (displayInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, displayInterval);
            }
            return size;
        }

        @Override
        public InputtingContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        typingType = input.readInt32();
                        break;
                    case 16:
                        displayInterval = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static InputtingContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InputtingContent(), data);
        }

        public static InputtingContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InputtingContent().mergeFrom(input);
        }
    }
}
