package com.kuaishou.im.cloud.sessionFolder.nano;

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
 * Stand-in for the outside IM server's ImSessionFolder protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImSessionFolder {

    public static final class SessionFolderAddRefRequest extends MessageNano {
        private static volatile SessionFolderAddRefRequest[] _emptyArray;

        public static SessionFolderAddRefRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderAddRefRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;
        public String targetSessionFolderId;

        public SessionFolderAddRefRequest() {
            clear();
        }

        public SessionFolderAddRefRequest clear() {
            sessionReference = SessionReference.emptyArray();
            targetSessionFolderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            if (!targetSessionFolderId.equals("")) {
                output.writeString(2, targetSessionFolderId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            if (!targetSessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, targetSessionFolderId);
            }
            return size;
        }

        @Override
        public SessionFolderAddRefRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
                        break;
                    }
                    case 18:
                        targetSessionFolderId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderAddRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderAddRefRequest(), data);
        }

        public static SessionFolderAddRefRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderAddRefRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderAddRefResponse extends MessageNano {
        private static volatile SessionFolderAddRefResponse[] _emptyArray;

        public static SessionFolderAddRefResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderAddRefResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;

        public SessionFolderAddRefResponse() {
            clear();
        }

        public SessionFolderAddRefResponse clear() {
            sessionReference = SessionReference.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderAddRefResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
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

        public static SessionFolderAddRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderAddRefResponse(), data);
        }

        public static SessionFolderAddRefResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderAddRefResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderBasic extends MessageNano {
        private static volatile SessionFolderBasic[] _emptyArray;

        public static SessionFolderBasic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderBasic[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sessionFolderId;
        public String name;
        public byte[] extra;
        public boolean deleted;
        public String iconUrl;
        public long folderPriority;
        public boolean systemFolder;

        public SessionFolderBasic() {
            clear();
        }

        public SessionFolderBasic clear() {
            sessionFolderId = "";
            name = "";
            extra = WireFormatNano.EMPTY_BYTES;
            deleted = false;
            iconUrl = "";
            folderPriority = 0L;
            systemFolder = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sessionFolderId.equals("")) {
                output.writeString(1, sessionFolderId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, extra);
            }
            if (deleted) {
                output.writeBool(4, deleted);
            }
            if (!iconUrl.equals("")) {
                output.writeString(5, iconUrl);
            }
            if (folderPriority != 0L) {
                output.writeInt64(6, folderPriority);
            }
            if (systemFolder) {
                output.writeBool(7, systemFolder);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, extra);
            }
            if (deleted) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, deleted);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, iconUrl);
            }
            if (folderPriority != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, folderPriority);
            }
            if (systemFolder) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, systemFolder);
            }
            return size;
        }

        @Override
        public SessionFolderBasic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        sessionFolderId = input.readString();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        extra = input.readBytes();
                        break;
                    case 32:
                        deleted = input.readBool();
                        break;
                    case 42:
                        iconUrl = input.readString();
                        break;
                    case 48:
                        folderPriority = input.readInt64();
                        break;
                    case 56:
                        systemFolder = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderBasic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderBasic(), data);
        }

        public static SessionFolderBasic parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderBasic().mergeFrom(input);
        }
    }

    public static final class SessionFolderBatchAddRefRequest extends MessageNano {
        private static volatile SessionFolderBatchAddRefRequest[] _emptyArray;

        public static SessionFolderBatchAddRefRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderBatchAddRefRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReference sessionReference;
        public String[] targetSessionFolderId;

        public SessionFolderBatchAddRefRequest() {
            clear();
        }

        public SessionFolderBatchAddRefRequest clear() {
            sessionReference = null;
            targetSessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                output.writeMessage(1, sessionReference);
            }
            if (targetSessionFolderId != null) {
                for (int i = 0; i < targetSessionFolderId.length; i++) {
                    if (targetSessionFolderId[i] != null) {
                        output.writeString(2, targetSessionFolderId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference);
            }
            if (targetSessionFolderId != null) {
                for (int i = 0; i < targetSessionFolderId.length; i++) {
                    if (targetSessionFolderId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, targetSessionFolderId[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderBatchAddRefRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (sessionReference == null) {
                            sessionReference = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReference();
                        }
                        input.readMessage(sessionReference);
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = targetSessionFolderId == null ? 0 : targetSessionFolderId.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(targetSessionFolderId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        targetSessionFolderId = values;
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

        public static SessionFolderBatchAddRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderBatchAddRefRequest(), data);
        }

        public static SessionFolderBatchAddRefRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderBatchAddRefRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderBatchAddRefResponse extends MessageNano {
        private static volatile SessionFolderBatchAddRefResponse[] _emptyArray;

        public static SessionFolderBatchAddRefResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderBatchAddRefResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;

        public SessionFolderBatchAddRefResponse() {
            clear();
        }

        public SessionFolderBatchAddRefResponse clear() {
            sessionReference = SessionReference.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderBatchAddRefResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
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

        public static SessionFolderBatchAddRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderBatchAddRefResponse(), data);
        }

        public static SessionFolderBatchAddRefResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderBatchAddRefResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderBatchDeleteRefRequest extends MessageNano {
        private static volatile SessionFolderBatchDeleteRefRequest[] _emptyArray;

        public static SessionFolderBatchDeleteRefRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderBatchDeleteRefRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReference sessionReference;
        public String[] targetSessionFolderId;

        public SessionFolderBatchDeleteRefRequest() {
            clear();
        }

        public SessionFolderBatchDeleteRefRequest clear() {
            sessionReference = null;
            targetSessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                output.writeMessage(1, sessionReference);
            }
            if (targetSessionFolderId != null) {
                for (int i = 0; i < targetSessionFolderId.length; i++) {
                    if (targetSessionFolderId[i] != null) {
                        output.writeString(2, targetSessionFolderId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference);
            }
            if (targetSessionFolderId != null) {
                for (int i = 0; i < targetSessionFolderId.length; i++) {
                    if (targetSessionFolderId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, targetSessionFolderId[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderBatchDeleteRefRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (sessionReference == null) {
                            sessionReference = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReference();
                        }
                        input.readMessage(sessionReference);
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = targetSessionFolderId == null ? 0 : targetSessionFolderId.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(targetSessionFolderId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        targetSessionFolderId = values;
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

        public static SessionFolderBatchDeleteRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderBatchDeleteRefRequest(), data);
        }

        public static SessionFolderBatchDeleteRefRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderBatchDeleteRefRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderBatchDeleteRefResponse extends MessageNano {
        private static volatile SessionFolderBatchDeleteRefResponse[] _emptyArray;

        public static SessionFolderBatchDeleteRefResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderBatchDeleteRefResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionFolderBatchDeleteRefResponse() {
            clear();
        }

        public SessionFolderBatchDeleteRefResponse clear() {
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
        public SessionFolderBatchDeleteRefResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionFolderBatchDeleteRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderBatchDeleteRefResponse(), data);
        }

        public static SessionFolderBatchDeleteRefResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderBatchDeleteRefResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderCreateRequest extends MessageNano {
        private static volatile SessionFolderCreateRequest[] _emptyArray;

        public static SessionFolderCreateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderCreateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String name;
        public byte[] extra;
        public String iconUrl;
        public com.kuaishou.im.nano.ImMessage.ChatTarget[] chatTarget;

        public SessionFolderCreateRequest() {
            clear();
        }

        public SessionFolderCreateRequest clear() {
            name = "";
            extra = WireFormatNano.EMPTY_BYTES;
            iconUrl = "";
            chatTarget = com.kuaishou.im.nano.ImMessage.ChatTarget.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, extra);
            }
            if (!iconUrl.equals("")) {
                output.writeString(3, iconUrl);
            }
            if (chatTarget != null) {
                for (int i = 0; i < chatTarget.length; i++) {
                    if (chatTarget[i] != null) {
                        output.writeMessage(4, chatTarget[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, extra);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, iconUrl);
            }
            if (chatTarget != null) {
                for (int i = 0; i < chatTarget.length; i++) {
                    if (chatTarget[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, chatTarget[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderCreateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 18:
                        extra = input.readBytes();
                        break;
                    case 26:
                        iconUrl = input.readString();
                        break;
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = chatTarget == null ? 0 : chatTarget.length;
                        com.kuaishou.im.nano.ImMessage.ChatTarget[] values = new com.kuaishou.im.nano.ImMessage.ChatTarget[start + count];
                        if (start != 0) {
                            System.arraycopy(chatTarget, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.nano.ImMessage.ChatTarget();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        chatTarget = values;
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

        public static SessionFolderCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderCreateRequest(), data);
        }

        public static SessionFolderCreateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderCreateRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderCreateResponse extends MessageNano {
        private static volatile SessionFolderCreateResponse[] _emptyArray;

        public static SessionFolderCreateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderCreateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionFolderInfo sessionFolderInfo;

        public SessionFolderCreateResponse() {
            clear();
        }

        public SessionFolderCreateResponse clear() {
            sessionFolderInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionFolderInfo != null) {
                output.writeMessage(1, sessionFolderInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionFolderInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolderInfo);
            }
            return size;
        }

        @Override
        public SessionFolderCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (sessionFolderInfo == null) {
                            sessionFolderInfo = new SessionFolderInfo();
                        }
                        input.readMessage(sessionFolderInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderCreateResponse(), data);
        }

        public static SessionFolderCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderCreateResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderDeleteRefRequest extends MessageNano {
        private static volatile SessionFolderDeleteRefRequest[] _emptyArray;

        public static SessionFolderDeleteRefRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderDeleteRefRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;
        public String targetSessionFolderId;

        public SessionFolderDeleteRefRequest() {
            clear();
        }

        public SessionFolderDeleteRefRequest clear() {
            sessionReference = SessionReference.emptyArray();
            targetSessionFolderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            if (!targetSessionFolderId.equals("")) {
                output.writeString(2, targetSessionFolderId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            if (!targetSessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, targetSessionFolderId);
            }
            return size;
        }

        @Override
        public SessionFolderDeleteRefRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
                        break;
                    }
                    case 18:
                        targetSessionFolderId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderDeleteRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderDeleteRefRequest(), data);
        }

        public static SessionFolderDeleteRefRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderDeleteRefRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderDeleteRefResponse extends MessageNano {
        private static volatile SessionFolderDeleteRefResponse[] _emptyArray;

        public static SessionFolderDeleteRefResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderDeleteRefResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionFolderDeleteRefResponse() {
            clear();
        }

        public SessionFolderDeleteRefResponse clear() {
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
        public SessionFolderDeleteRefResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionFolderDeleteRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderDeleteRefResponse(), data);
        }

        public static SessionFolderDeleteRefResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderDeleteRefResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderDeleteRequest extends MessageNano {
        private static volatile SessionFolderDeleteRequest[] _emptyArray;

        public static SessionFolderDeleteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderDeleteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sessionFolderId;

        public SessionFolderDeleteRequest() {
            clear();
        }

        public SessionFolderDeleteRequest clear() {
            sessionFolderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sessionFolderId.equals("")) {
                output.writeString(1, sessionFolderId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
            }
            return size;
        }

        @Override
        public SessionFolderDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        sessionFolderId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderDeleteRequest(), data);
        }

        public static SessionFolderDeleteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderDeleteRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderDeleteResponse extends MessageNano {
        private static volatile SessionFolderDeleteResponse[] _emptyArray;

        public static SessionFolderDeleteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderDeleteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionFolderDeleteResponse() {
            clear();
        }

        public SessionFolderDeleteResponse clear() {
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
        public SessionFolderDeleteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionFolderDeleteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderDeleteResponse(), data);
        }

        public static SessionFolderDeleteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderDeleteResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderInfo extends MessageNano {
        private static volatile SessionFolderInfo[] _emptyArray;

        public static SessionFolderInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;
        public SessionFolderBasic sessionFolderBasic;

        public SessionFolderInfo() {
            clear();
        }

        public SessionFolderInfo clear() {
            sessionReference = SessionReference.emptyArray();
            sessionFolderBasic = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            if (sessionFolderBasic != null) {
                output.writeMessage(2, sessionFolderBasic);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            if (sessionFolderBasic != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, sessionFolderBasic);
            }
            return size;
        }

        @Override
        public SessionFolderInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
                        break;
                    }
                    case 18:
                        if (sessionFolderBasic == null) {
                            sessionFolderBasic = new SessionFolderBasic();
                        }
                        input.readMessage(sessionFolderBasic);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderInfo(), data);
        }

        public static SessionFolderInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderInfo().mergeFrom(input);
        }
    }

    public static final class SessionFolderMoveRefRequest extends MessageNano {
        private static volatile SessionFolderMoveRefRequest[] _emptyArray;

        public static SessionFolderMoveRefRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderMoveRefRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;
        public String sourceSessionFolderId;
        public String targetSessionFolderId;

        public SessionFolderMoveRefRequest() {
            clear();
        }

        public SessionFolderMoveRefRequest clear() {
            sessionReference = SessionReference.emptyArray();
            sourceSessionFolderId = "";
            targetSessionFolderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            if (!sourceSessionFolderId.equals("")) {
                output.writeString(2, sourceSessionFolderId);
            }
            if (!targetSessionFolderId.equals("")) {
                output.writeString(3, targetSessionFolderId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            if (!sourceSessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sourceSessionFolderId);
            }
            if (!targetSessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, targetSessionFolderId);
            }
            return size;
        }

        @Override
        public SessionFolderMoveRefRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
                        break;
                    }
                    case 18:
                        sourceSessionFolderId = input.readString();
                        break;
                    case 26:
                        targetSessionFolderId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderMoveRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderMoveRefRequest(), data);
        }

        public static SessionFolderMoveRefRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderMoveRefRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderMoveRefResponse extends MessageNano {
        private static volatile SessionFolderMoveRefResponse[] _emptyArray;

        public static SessionFolderMoveRefResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderMoveRefResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference[] sessionReference;

        public SessionFolderMoveRefResponse() {
            clear();
        }

        public SessionFolderMoveRefResponse clear() {
            sessionReference = SessionReference.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        output.writeMessage(1, sessionReference[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                for (int i = 0; i < sessionReference.length; i++) {
                    if (sessionReference[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderMoveRefResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionReference == null ? 0 : sessionReference.length;
                        SessionReference[] values = new SessionReference[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionReference, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReference();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionReference = values;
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

        public static SessionFolderMoveRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderMoveRefResponse(), data);
        }

        public static SessionFolderMoveRefResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderMoveRefResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderSortRequest extends MessageNano {
        private static volatile SessionFolderSortRequest[] _emptyArray;

        public static SessionFolderSortRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderSortRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] sessionFolderId;

        public SessionFolderSortRequest() {
            clear();
        }

        public SessionFolderSortRequest clear() {
            sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionFolderId != null) {
                for (int i = 0; i < sessionFolderId.length; i++) {
                    if (sessionFolderId[i] != null) {
                        output.writeString(1, sessionFolderId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionFolderId != null) {
                for (int i = 0; i < sessionFolderId.length; i++) {
                    if (sessionFolderId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderSortRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionFolderId == null ? 0 : sessionFolderId.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionFolderId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionFolderId = values;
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

        public static SessionFolderSortRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderSortRequest(), data);
        }

        public static SessionFolderSortRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderSortRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderSortResponse extends MessageNano {
        private static volatile SessionFolderSortResponse[] _emptyArray;

        public static SessionFolderSortResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderSortResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionFolderBasic[] sessionFolder;

        public SessionFolderSortResponse() {
            clear();
        }

        public SessionFolderSortResponse clear() {
            sessionFolder = SessionFolderBasic.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionFolder != null) {
                for (int i = 0; i < sessionFolder.length; i++) {
                    if (sessionFolder[i] != null) {
                        output.writeMessage(1, sessionFolder[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionFolder != null) {
                for (int i = 0; i < sessionFolder.length; i++) {
                    if (sessionFolder[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolder[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderSortResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionFolder == null ? 0 : sessionFolder.length;
                        SessionFolderBasic[] values = new SessionFolderBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionFolder, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionFolderBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionFolder = values;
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

        public static SessionFolderSortResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderSortResponse(), data);
        }

        public static SessionFolderSortResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderSortResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderSyncRequest extends MessageNano {
        private static volatile SessionFolderSyncRequest[] _emptyArray;

        public static SessionFolderSyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderSyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.SyncCookie syncCookie;

        public SessionFolderSyncRequest() {
            clear();
        }

        public SessionFolderSyncRequest clear() {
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
        public SessionFolderSyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionFolderSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderSyncRequest(), data);
        }

        public static SessionFolderSyncRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderSyncRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderSyncResponse extends MessageNano {
        private static volatile SessionFolderSyncResponse[] _emptyArray;

        public static SessionFolderSyncResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderSyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean notFullFetch;
        public ImBasic.SyncCookie syncCookie;
        public boolean clearLocalData;
        public SessionFolderBasic[] sessionFolderBasic;
        public SessionReferenceUpdateItem[] removed;
        public SessionReferenceUpdateItem[] added;

        public SessionFolderSyncResponse() {
            clear();
        }

        public SessionFolderSyncResponse clear() {
            notFullFetch = false;
            syncCookie = null;
            clearLocalData = false;
            sessionFolderBasic = SessionFolderBasic.emptyArray();
            removed = SessionReferenceUpdateItem.emptyArray();
            added = SessionReferenceUpdateItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (notFullFetch) {
                output.writeBool(1, notFullFetch);
            }
            if (syncCookie != null) {
                output.writeMessage(2, syncCookie);
            }
            if (clearLocalData) {
                output.writeBool(3, clearLocalData);
            }
            if (sessionFolderBasic != null) {
                for (int i = 0; i < sessionFolderBasic.length; i++) {
                    if (sessionFolderBasic[i] != null) {
                        output.writeMessage(4, sessionFolderBasic[i]);
                    }
                }
            }
            if (removed != null) {
                for (int i = 0; i < removed.length; i++) {
                    if (removed[i] != null) {
                        output.writeMessage(5, removed[i]);
                    }
                }
            }
            if (added != null) {
                for (int i = 0; i < added.length; i++) {
                    if (added[i] != null) {
                        output.writeMessage(6, added[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (notFullFetch) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, notFullFetch);
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            if (clearLocalData) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, clearLocalData);
            }
            if (sessionFolderBasic != null) {
                for (int i = 0; i < sessionFolderBasic.length; i++) {
                    if (sessionFolderBasic[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, sessionFolderBasic[i]);
                    }
                }
            }
            if (removed != null) {
                for (int i = 0; i < removed.length; i++) {
                    if (removed[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, removed[i]);
                    }
                }
            }
            if (added != null) {
                for (int i = 0; i < added.length; i++) {
                    if (added[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, added[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderSyncResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        notFullFetch = input.readBool();
                        break;
                    case 18:
                        if (syncCookie == null) {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(syncCookie);
                        break;
                    case 24:
                        clearLocalData = input.readBool();
                        break;
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = sessionFolderBasic == null ? 0 : sessionFolderBasic.length;
                        SessionFolderBasic[] values = new SessionFolderBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionFolderBasic, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionFolderBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionFolderBasic = values;
                        break;
                    }
                    case 42: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int start = removed == null ? 0 : removed.length;
                        SessionReferenceUpdateItem[] values = new SessionReferenceUpdateItem[start + count];
                        if (start != 0) {
                            System.arraycopy(removed, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReferenceUpdateItem();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        removed = values;
                        break;
                    }
                    case 50: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int start = added == null ? 0 : added.length;
                        SessionReferenceUpdateItem[] values = new SessionReferenceUpdateItem[start + count];
                        if (start != 0) {
                            System.arraycopy(added, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SessionReferenceUpdateItem();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        added = values;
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

        public static SessionFolderSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderSyncResponse(), data);
        }

        public static SessionFolderSyncResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderSyncResponse().mergeFrom(input);
        }
    }

    public static final class SessionFolderUpdateRequest extends MessageNano {
        private static volatile SessionFolderUpdateRequest[] _emptyArray;

        public static SessionFolderUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int[] fields;
        public String sessionFolderId;
        public byte[] extra;
        public String folderName;
        public String iconUrl;

        public SessionFolderUpdateRequest() {
            clear();
        }

        public SessionFolderUpdateRequest clear() {
            fields = WireFormatNano.EMPTY_INT_ARRAY;
            sessionFolderId = "";
            extra = WireFormatNano.EMPTY_BYTES;
            folderName = "";
            iconUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    output.writeInt32(1, fields[i]);
                }
            }
            if (!sessionFolderId.equals("")) {
                output.writeString(2, sessionFolderId);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, extra);
            }
            if (!folderName.equals("")) {
                output.writeString(4, folderName);
            }
            if (!iconUrl.equals("")) {
                output.writeString(5, iconUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, fields[i]);
                }
            }
            if (!sessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sessionFolderId);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, extra);
            }
            if (!folderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, folderName);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, iconUrl);
            }
            return size;
        }

        @Override
        public SessionFolderUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int start = fields == null ? 0 : fields.length;
                        int[] values = new int[start + count];
                        if (start != 0) {
                            System.arraycopy(fields, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt32();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        fields = values;
                        break;
                    }
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Integer> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        int start = fields == null ? 0 : fields.length;
                        int[] values = new int[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(fields, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        fields = values;
                        break;
                    }
                    case 18:
                        sessionFolderId = input.readString();
                        break;
                    case 26:
                        extra = input.readBytes();
                        break;
                    case 34:
                        folderName = input.readString();
                        break;
                    case 42:
                        iconUrl = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionFolderUpdateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderUpdateRequest(), data);
        }

        public static SessionFolderUpdateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderUpdateRequest().mergeFrom(input);
        }
    }

    public static final class SessionFolderUpdateResponse extends MessageNano {
        private static volatile SessionFolderUpdateResponse[] _emptyArray;

        public static SessionFolderUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionFolderUpdateResponse() {
            clear();
        }

        public SessionFolderUpdateResponse clear() {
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
        public SessionFolderUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionFolderUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderUpdateResponse(), data);
        }

        public static SessionFolderUpdateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderUpdateResponse().mergeFrom(input);
        }
    }

    public static final class SessionReference extends MessageNano {
        private static volatile SessionReference[] _emptyArray;

        public static SessionReference[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionReference[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public long priority;

        public SessionReference() {
            clear();
        }

        public SessionReference clear() {
            chatTarget = null;
            priority = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (priority != 0L) {
                output.writeInt64(2, priority);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (priority != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, priority);
            }
            return size;
        }

        @Override
        public SessionReference mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (chatTarget == null) {
                            chatTarget = new com.kuaishou.im.nano.ImMessage.ChatTarget();
                        }
                        input.readMessage(chatTarget);
                        break;
                    case 16:
                        priority = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionReference parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionReference(), data);
        }

        public static SessionReference parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionReference().mergeFrom(input);
        }
    }

    public static final class SessionReferenceUpdateItem extends MessageNano {
        private static volatile SessionReferenceUpdateItem[] _emptyArray;

        public static SessionReferenceUpdateItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionReferenceUpdateItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionReference sessionReference;
        public String sessionFolderId;

        public SessionReferenceUpdateItem() {
            clear();
        }

        public SessionReferenceUpdateItem clear() {
            sessionReference = null;
            sessionFolderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionReference != null) {
                output.writeMessage(1, sessionReference);
            }
            if (!sessionFolderId.equals("")) {
                output.writeString(2, sessionFolderId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionReference != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, sessionReference);
            }
            if (!sessionFolderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sessionFolderId);
            }
            return size;
        }

        @Override
        public SessionReferenceUpdateItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (sessionReference == null) {
                            sessionReference = new SessionReference();
                        }
                        input.readMessage(sessionReference);
                        break;
                    case 18:
                        sessionFolderId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionReferenceUpdateItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionReferenceUpdateItem(), data);
        }

        public static SessionReferenceUpdateItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionReferenceUpdateItem().mergeFrom(input);
        }
    }
}
