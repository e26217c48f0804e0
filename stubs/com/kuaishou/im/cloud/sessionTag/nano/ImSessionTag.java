package com.kuaishou.im.cloud.sessionTag.nano;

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
 * Stand-in for the outside IM server's ImSessionTag protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImSessionTag {

    public static final class SessionTagBasic extends MessageNano {
        private static volatile SessionTagBasic[] _emptyArray;

        public static SessionTagBasic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagBasic[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionTagDetailInfo[] sessionTagDetailInfo;
        public com.kuaishou.im.nano.ImMessage.ChatTarget target;

        public SessionTagBasic() {
            clear();
        }

        public SessionTagBasic clear() {
            sessionTagDetailInfo = SessionTagDetailInfo.emptyArray();
            target = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionTagDetailInfo != null) {
                for (int i = 0; i < sessionTagDetailInfo.length; i++) {
                    if (sessionTagDetailInfo[i] != null) {
                        output.writeMessage(1, sessionTagDetailInfo[i]);
                    }
                }
            }
            if (target != null) {
                output.writeMessage(2, target);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionTagDetailInfo != null) {
                for (int i = 0; i < sessionTagDetailInfo.length; i++) {
                    if (sessionTagDetailInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionTagDetailInfo[i]);
                    }
                }
            }
            if (target != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, target);
            }
            return size;
        }

        @Override
        public SessionTagBasic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionTagDetailInfo == null ? 0 : sessionTagDetailInfo.length;
                        SessionTagDetailInfo[] values = new SessionTagDetailInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionTagDetailInfo, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionTagDetailInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionTagDetailInfo = values;
                        break;
                    }
                    case 18:
                        if (target == null) {
                            target = new com.kuaishou.im.nano.ImMessage.ChatTarget();
                        }
                        input.readMessage(target);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionTagBasic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionTagBasic(), data);
        }

        public static SessionTagBasic parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionTagBasic().mergeFrom(input);
        }
    }

    public static final class SessionTagDetailInfo extends MessageNano {
        private static volatile SessionTagDetailInfo[] _emptyArray;

        public static SessionTagDetailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagDetailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String tag;
        public byte[] extra;
        public long updateTime;

        public SessionTagDetailInfo() {
            clear();
        }

        public SessionTagDetailInfo clear() {
            tag = "";
            extra = WireFormatNano.EMPTY_BYTES;
            updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!tag.equals("")) {
                output.writeString(1, tag);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, extra);
            }
            if (updateTime != 0L) {
                output.writeInt64(3, updateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, tag);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, extra);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, updateTime);
            }
            return size;
        }

        @Override
        public SessionTagDetailInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        tag = input.readString();
                        break;
                    case 18:
                        extra = input.readBytes();
                        break;
                    case 24:
                        updateTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionTagDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionTagDetailInfo(), data);
        }

        public static SessionTagDetailInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionTagDetailInfo().mergeFrom(input);
        }
    }

    public static final class SessionTagSyncRequest extends MessageNano {
        private static volatile SessionTagSyncRequest[] _emptyArray;

        public static SessionTagSyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagSyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.SyncCookie syncCookie;

        public SessionTagSyncRequest() {
            clear();
        }

        public SessionTagSyncRequest clear() {
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (syncCookie != null) {
                output.writeMessage(1, syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, syncCookie);
            }
            return size;
        }

        @Override
        public SessionTagSyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (syncCookie == null) {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionTagSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionTagSyncRequest(), data);
        }

        public static SessionTagSyncRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionTagSyncRequest().mergeFrom(input);
        }
    }

    public static final class SessionTagSyncResponse extends MessageNano {
        private static volatile SessionTagSyncResponse[] _emptyArray;

        public static SessionTagSyncResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagSyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean notFullFetch;
        public SessionTagBasic[] addedSessionTag;
        public SessionTagBasic[] updatedSessionTag;
        public SessionTagBasic[] deletedSessionTag;
        public ImBasic.SyncCookie syncCookie;

        public SessionTagSyncResponse() {
            clear();
        }

        public SessionTagSyncResponse clear() {
            notFullFetch = false;
            addedSessionTag = SessionTagBasic.emptyArray();
            updatedSessionTag = SessionTagBasic.emptyArray();
            deletedSessionTag = SessionTagBasic.emptyArray();
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (notFullFetch) {
                output.writeBool(1, notFullFetch);
            }
            if (addedSessionTag != null) {
                for (int i = 0; i < addedSessionTag.length; i++) {
                    if (addedSessionTag[i] != null) {
                        output.writeMessage(2, addedSessionTag[i]);
                    }
                }
            }
            if (updatedSessionTag != null) {
                for (int i = 0; i < updatedSessionTag.length; i++) {
                    if (updatedSessionTag[i] != null) {
                        output.writeMessage(3, updatedSessionTag[i]);
                    }
                }
            }
            if (deletedSessionTag != null) {
                for (int i = 0; i < deletedSessionTag.length; i++) {
                    if (deletedSessionTag[i] != null) {
                        output.writeMessage(4, deletedSessionTag[i]);
                    }
                }
            }
            if (syncCookie != null) {
                output.writeMessage(5, syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (notFullFetch) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, notFullFetch);
            }
            if (addedSessionTag != null) {
                for (int i = 0; i < addedSessionTag.length; i++) {
                    if (addedSessionTag[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, addedSessionTag[i]);
                    }
                }
            }
            if (updatedSessionTag != null) {
                for (int i = 0; i < updatedSessionTag.length; i++) {
                    if (updatedSessionTag[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, updatedSessionTag[i]);
                    }
                }
            }
            if (deletedSessionTag != null) {
                for (int i = 0; i < deletedSessionTag.length; i++) {
                    if (deletedSessionTag[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, deletedSessionTag[i]);
                    }
                }
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, syncCookie);
            }
            return size;
        }

        @Override
        public SessionTagSyncResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        notFullFetch = input.readBool();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = addedSessionTag == null ? 0 : addedSessionTag.length;
                        SessionTagBasic[] values = new SessionTagBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(addedSessionTag, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionTagBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        addedSessionTag = values;
                        break;
                    }
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int start = updatedSessionTag == null ? 0 : updatedSessionTag.length;
                        SessionTagBasic[] values = new SessionTagBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(updatedSessionTag, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionTagBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        updatedSessionTag = values;
                        break;
                    }
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = deletedSessionTag == null ? 0 : deletedSessionTag.length;
                        SessionTagBasic[] values = new SessionTagBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(deletedSessionTag, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionTagBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        deletedSessionTag = values;
                        break;
                    }
                    case 42:
                        if (syncCookie == null) {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionTagSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionTagSyncResponse(), data);
        }

        public static SessionTagSyncResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionTagSyncResponse().mergeFrom(input);
        }
    }
}
