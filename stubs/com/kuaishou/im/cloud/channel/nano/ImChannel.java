package com.kuaishou.im.cloud.channel.nano;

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
 * Stand-in for the outside IM server's ImChannel protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImChannel {

    public static final class ChannelBasicInfo extends MessageNano {
        private static volatile ChannelBasicInfo[] _emptyArray;

        public static ChannelBasicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ChannelBasicInfo() {
            clear();
        }

        public ChannelBasicInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public ChannelBasicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChannelBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfo(), data);
        }

        public static ChannelBasicInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfo().mergeFrom(input);
        }
    }

    public static final class ChannelBasicInfoNotify extends MessageNano {
        private static volatile ChannelBasicInfoNotify[] _emptyArray;

        public static ChannelBasicInfoNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfoNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelBasicInfo basicInfo;
        public UserActionInfo userActionInfo;

        public ChannelBasicInfoNotify() {
            clear();
        }

        public ChannelBasicInfoNotify clear() {
            basicInfo = null;
            userActionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (basicInfo != null) {
                output.writeMessage(1, basicInfo);
            }
            if (userActionInfo != null) {
                output.writeMessage(2, userActionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (basicInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, basicInfo);
            }
            if (userActionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userActionInfo);
            }
            return size;
        }

        @Override
        public ChannelBasicInfoNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (basicInfo == null) {
                            basicInfo = new ChannelBasicInfo();
                        }
                        input.readMessage(basicInfo);
                        break;
                    case 18:
                        if (userActionInfo == null) {
                            userActionInfo = new UserActionInfo();
                        }
                        input.readMessage(userActionInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChannelBasicInfoNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfoNotify(), data);
        }

        public static ChannelBasicInfoNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfoNotify().mergeFrom(input);
        }
    }

    public static final class UserActionInfo extends MessageNano {
        private static volatile UserActionInfo[] _emptyArray;

        public static UserActionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserActionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public UserActionInfo() {
            clear();
        }

        public UserActionInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public UserActionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserActionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserActionInfo(), data);
        }

        public static UserActionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserActionInfo().mergeFrom(input);
        }
    }
}
