package com.kuaishou.im.cloud.data.update.nano;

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
 * Stand-in for the outside IM server's ImDataUpdate protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImDataUpdate {

    public static final class GroupInfoDataUpdate extends MessageNano {
        private static volatile GroupInfoDataUpdate[] _emptyArray;

        public static GroupInfoDataUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInfoDataUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupInfoDataUpdate() {
            clear();
        }

        public GroupInfoDataUpdate clear() {
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public GroupInfoDataUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInfoDataUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInfoDataUpdate(), data);
        }

        public static GroupInfoDataUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInfoDataUpdate().mergeFrom(input);
        }
    }

    public static final class GroupMemberListUpdate extends MessageNano {
        private static volatile GroupMemberListUpdate[] _emptyArray;

        public static GroupMemberListUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberListUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupMemberListUpdate() {
            clear();
        }

        public GroupMemberListUpdate clear() {
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public GroupMemberListUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberListUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberListUpdate(), data);
        }

        public static GroupMemberListUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberListUpdate().mergeFrom(input);
        }
    }

    public static final class KsImDataUpdatePushPayload extends MessageNano {
        private static volatile KsImDataUpdatePushPayload[] _emptyArray;

        public static KsImDataUpdatePushPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KsImDataUpdatePushPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] content;
        public int type;

        public KsImDataUpdatePushPayload() {
            clear();
        }

        public KsImDataUpdatePushPayload clear() {
            content = WireFormatNano.EMPTY_BYTES;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, content);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, content);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public KsImDataUpdatePushPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        content = input.readBytes();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static KsImDataUpdatePushPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KsImDataUpdatePushPayload(), data);
        }

        public static KsImDataUpdatePushPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KsImDataUpdatePushPayload().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentUpdate extends MessageNano {
        private static volatile MessageAttachmentUpdate[] _emptyArray;

        public static MessageAttachmentUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;

        public MessageAttachmentUpdate() {
            clear();
        }

        public MessageAttachmentUpdate clear() {
            chatTarget = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            return size;
        }

        @Override
        public MessageAttachmentUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentUpdate(), data);
        }

        public static MessageAttachmentUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentUpdate().mergeFrom(input);
        }
    }

    public static final class MessageRead extends MessageNano {
        private static volatile MessageRead[] _emptyArray;

        public static MessageRead[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageRead[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String strTargetId;
        public int chatTargetType;
        public long readSeq;

        public MessageRead() {
            clear();
        }

        public MessageRead clear() {
            strTargetId = "";
            chatTargetType = 0;
            readSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!strTargetId.equals("")) {
                output.writeString(1, strTargetId);
            }
            if (chatTargetType != 0) {
                output.writeInt32(2, chatTargetType);
            }
            if (readSeq != 0L) {
                output.writeInt64(3, readSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!strTargetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, strTargetId);
            }
            if (chatTargetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, chatTargetType);
            }
            if (readSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, readSeq);
            }
            return size;
        }

        @Override
        public MessageRead mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        strTargetId = input.readString();
                        break;
                    case 16:
                        chatTargetType = input.readInt32();
                        break;
                    case 24:
                        readSeq = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageRead parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageRead(), data);
        }

        public static MessageRead parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageRead().mergeFrom(input);
        }
    }

    public static final class MessageReceipt extends MessageNano {
        private static volatile MessageReceipt[] _emptyArray;

        public static MessageReceipt[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageReceipt[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public com.kuaishou.im.nano.ImMessage.ReceiptStatus receiptStatus;
        public ImBasic.User reader;

        public MessageReceipt() {
            clear();
        }

        public MessageReceipt clear() {
            chatTarget = null;
            receiptStatus = null;
            reader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (receiptStatus != null) {
                output.writeMessage(2, receiptStatus);
            }
            if (reader != null) {
                output.writeMessage(3, reader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (receiptStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, receiptStatus);
            }
            if (reader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, reader);
            }
            return size;
        }

        @Override
        public MessageReceipt mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 18:
                        if (receiptStatus == null) {
                            receiptStatus = new com.kuaishou.im.nano.ImMessage.ReceiptStatus();
                        }
                        input.readMessage(receiptStatus);
                        break;
                    case 26:
                        if (reader == null) {
                            reader = new ImBasic.User();
                        }
                        input.readMessage(reader);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageReceipt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageReceipt(), data);
        }

        public static MessageReceipt parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageReceipt().mergeFrom(input);
        }
    }

    public static final class SessionFolderDataUpdate extends MessageNano {
        private static volatile SessionFolderDataUpdate[] _emptyArray;

        public static SessionFolderDataUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionFolderDataUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBasic[] sessionFolderBasic;
        public com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[] removed;
        public com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[] added;

        public SessionFolderDataUpdate() {
            clear();
        }

        public SessionFolderDataUpdate clear() {
            sessionFolderBasic = com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBasic.emptyArray();
            removed = com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem.emptyArray();
            added = com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessionFolderBasic != null) {
                for (int i = 0; i < sessionFolderBasic.length; i++) {
                    if (sessionFolderBasic[i] != null) {
                        output.writeMessage(1, sessionFolderBasic[i]);
                    }
                }
            }
            if (removed != null) {
                for (int i = 0; i < removed.length; i++) {
                    if (removed[i] != null) {
                        output.writeMessage(2, removed[i]);
                    }
                }
            }
            if (added != null) {
                for (int i = 0; i < added.length; i++) {
                    if (added[i] != null) {
                        output.writeMessage(3, added[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessionFolderBasic != null) {
                for (int i = 0; i < sessionFolderBasic.length; i++) {
                    if (sessionFolderBasic[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolderBasic[i]);
                    }
                }
            }
            if (removed != null) {
                for (int i = 0; i < removed.length; i++) {
                    if (removed[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, removed[i]);
                    }
                }
            }
            if (added != null) {
                for (int i = 0; i < added.length; i++) {
                    if (added[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, added[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionFolderDataUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessionFolderBasic == null ? 0 : sessionFolderBasic.length;
                        com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBasic[] values = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBasic[start + count];
                        if (start != 0) {
                            System.arraycopy(sessionFolderBasic, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionFolderBasic();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessionFolderBasic = values;
                        break;
                    }
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = removed == null ? 0 : removed.length;
                        com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[] values = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[start + count];
                        if (start != 0) {
                            System.arraycopy(removed, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        removed = values;
                        break;
                    }
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int start = added == null ? 0 : added.length;
                        com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[] values = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem[start + count];
                        if (start != 0) {
                            System.arraycopy(added, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder.SessionReferenceUpdateItem();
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

        public static SessionFolderDataUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionFolderDataUpdate(), data);
        }

        public static SessionFolderDataUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionFolderDataUpdate().mergeFrom(input);
        }
    }

    public static final class YouBeKicked extends MessageNano {
        private static volatile YouBeKicked[] _emptyArray;

        public static YouBeKicked[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new YouBeKicked[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public YouBeKicked() {
            clear();
        }

        public YouBeKicked clear() {
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public YouBeKicked mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static YouBeKicked parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new YouBeKicked(), data);
        }

        public static YouBeKicked parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new YouBeKicked().mergeFrom(input);
        }
    }
}
