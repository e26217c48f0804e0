package com.kuaishou.im.nano;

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
 * Stand-in for the outside IM server's ImMessage protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImMessage {

    public static final class ChatSession extends MessageNano {
        private static volatile ChatSession[] _emptyArray;

        public static ChatSession[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatSession[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int messageReceiveStatus;
        public int categoryId;
        public int chatTargetType;
        public String strTargetId;
        public ImBasic.User target;
        public int status;
        public int unreadMsgCount;
        public long cursor;
        public long activeTime;
        public long priority;
        public int accountType;
        public long targetReadSeqId;
        public long bizReadSeqId;
        public boolean mute;
        public boolean markedUnread;
        public byte[] extra;
        public int bizUnreadMsgCount;
        public long readSeqId;
        public RemindBody[] remindBody;
        public Message[] latestMessage;
        public int msgVer;
        public long maxSeqId;

        public ChatSession() {
            clear();
        }

        public ChatSession clear() {
            messageReceiveStatus = 0;
            categoryId = 0;
            chatTargetType = 0;
            strTargetId = "";
            target = null;
            status = 0;
            unreadMsgCount = 0;
            cursor = 0L;
            activeTime = 0L;
            priority = 0L;
            accountType = 0;
            targetReadSeqId = 0L;
            bizReadSeqId = 0L;
            mute = false;
            markedUnread = false;
            extra = WireFormatNano.EMPTY_BYTES;
            bizUnreadMsgCount = 0;
            readSeqId = 0L;
            remindBody = RemindBody.emptyArray();
            latestMessage = Message.emptyArray();
            msgVer = 0;
            maxSeqId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (messageReceiveStatus != 0) {
                output.writeInt32(1, messageReceiveStatus);
            }
            if (categoryId != 0) {
                output.writeInt32(2, categoryId);
            }
            if (chatTargetType != 0) {
                output.writeInt32(3, chatTargetType);
            }
            if (!strTargetId.equals("")) {
                output.writeString(4, strTargetId);
            }
            if (target != null) {
                output.writeMessage(5, target);
            }
            if (status != 0) {
                output.writeInt32(6, status);
            }
            if (unreadMsgCount != 0) {
                output.writeInt32(7, unreadMsgCount);
            }
            if (cursor != 0L) {
                output.writeInt64(8, cursor);
            }
            if (activeTime != 0L) {
                output.writeInt64(9, activeTime);
            }
            if (priority != 0L) {
                output.writeInt64(10, priority);
            }
            if (accountType != 0) {
                output.writeInt32(11, accountType);
            }
            if (targetReadSeqId != 0L) {
                output.writeInt64(12, targetReadSeqId);
            }
            if (bizReadSeqId != 0L) {
                output.writeInt64(13, bizReadSeqId);
            }
            if (mute) {
                output.writeBool(14, mute);
            }
            if (markedUnread) {
                output.writeBool(15, markedUnread);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, extra);
            }
            if (bizUnreadMsgCount != 0) {
                output.writeInt32(17, bizUnreadMsgCount);
            }
            if (readSeqId != 0L) {
                output.writeInt64(18, readSeqId);
            }
            if (remindBody != null) {
                for (int i = 0; i < remindBody.length; i++) {
                    if (remindBody[i] != null) {
                        output.writeMessage(19, remindBody[i]);
                    }
                }
            }
            if (latestMessage != null) {
                for (int i = 0; i < latestMessage.length; i++) {
                    if (latestMessage[i] != null) {
                        output.writeMessage(20, latestMessage[i]);
                    }
                }
            }
            if (msgVer != 0) {
                output.writeInt32(21, msgVer);
            }
            if (maxSeqId != 0L) {
                output.writeInt64(22, maxSeqId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (messageReceiveStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, messageReceiveStatus);
            }
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, categoryId);
            }
            if (chatTargetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, chatTargetType);
            }
            if (!strTargetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, strTargetId);
            }
            if (target != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, target);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, status);
            }
            if (unreadMsgCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, unreadMsgCount);
            }
            if (cursor != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, cursor);
            }
            if (activeTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, activeTime);
            }
            if (priority != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, priority);
            }
            if (accountType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, accountType);
            }
            if (targetReadSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, targetReadSeqId);
            }
            if (bizReadSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, bizReadSeqId);
            }
            if (mute) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, mute);
            }
            if (markedUnread) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, markedUnread);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, extra);
            }
            if (bizUnreadMsgCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, bizUnreadMsgCount);
            }
            if (readSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, readSeqId);
            }
            if (remindBody != null) {
                for (int i = 0; i < remindBody.length; i++) {
                    if (remindBody[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(19, remindBody[i]);
                    }
                }
            }
            if (latestMessage != null) {
                for (int i = 0; i < latestMessage.length; i++) {
                    if (latestMessage[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, latestMessage[i]);
                    }
                }
            }
            if (msgVer != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, msgVer);
            }
            if (maxSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, maxSeqId);
            }
            return size;
        }

        @Override
        public ChatSession mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        messageReceiveStatus = input.readInt32();
                        break;
                    case 16:
                        categoryId = input.readInt32();
                        break;
                    case 24:
                        chatTargetType = input.readInt32();
                        break;
                    case 34:
                        strTargetId = input.readString();
                        break;
                    case 42:
                        if (target == null) {
                            target = new ImBasic.User();
                        }
                        input.readMessage(target);
                        break;
                    case 48:
                        status = input.readInt32();
                        break;
                    case 56:
                        unreadMsgCount = input.readInt32();
                        break;
                    case 64:
                        cursor = input.readInt64();
                        break;
                    case 72:
                        activeTime = input.readInt64();
                        break;
                    case 80:
                        priority = input.readInt64();
                        break;
                    case 88:
                        accountType = input.readInt32();
                        break;
                    case 96:
                        targetReadSeqId = input.readInt64();
                        break;
                    case 104:
                        bizReadSeqId = input.readInt64();
                        break;
                    case 112:
                        mute = input.readBool();
                        break;
                    case 120:
                        markedUnread = input.readBool();
                        break;
                    case 130:
                        extra = input.readBytes();
                        break;
                    case 136:
                        bizUnreadMsgCount = input.readInt32();
                        break;
                    case 144:
                        readSeqId = input.readInt64();
                        break;
                    case 154: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
                        int start = remindBody == null ? 0 : remindBody.length;
                        RemindBody[] values = new RemindBody[start + count];
                        if (start != 0) {
                            System.arraycopy(remindBody, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new RemindBody();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        remindBody = values;
                        break;
                    }
                    case 162: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int start = latestMessage == null ? 0 : latestMessage.length;
                        Message[] values = new Message[start + count];
                        if (start != 0) {
                            System.arraycopy(latestMessage, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new Message();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        latestMessage = values;
                        break;
                    }
                    case 168:
                        msgVer = input.readInt32();
                        break;
                    case 176:
                        maxSeqId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChatSession parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatSession(), data);
        }

        public static ChatSession parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChatSession().mergeFrom(input);
        }
    }

    public static final class ChatTarget extends MessageNano {
        private static volatile ChatTarget[] _emptyArray;

        public static ChatTarget[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatTarget[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String targetId;
        public int targetType;

        public ChatTarget() {
            clear();
        }

        public ChatTarget clear() {
            targetId = "";
            targetType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!targetId.equals("")) {
                output.writeString(1, targetId);
            }
            if (targetType != 0) {
                output.writeInt32(2, targetType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!targetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, targetId);
            }
            if (targetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, targetType);
            }
            return size;
        }

        @Override
        public ChatTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        targetId = input.readString();
                        break;
                    case 16:
                        targetType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChatTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatTarget(), data);
        }

        public static ChatTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChatTarget().mergeFrom(input);
        }
    }

    public static final class EmoticonReaction extends MessageNano {
        private static volatile EmoticonReaction[] _emptyArray;

        public static EmoticonReaction[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmoticonReaction[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String emoticon;
        public String emoticonUrl;
        public boolean isCurrentUserLike;
        public int likeCount;
        public String packageId;
        public long[] likeUser;

        public EmoticonReaction() {
            clear();
        }

        public EmoticonReaction clear() {
            emoticon = "";
            emoticonUrl = "";
            isCurrentUserLike = false;
            likeCount = 0;
            packageId = "";
            likeUser = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!emoticon.equals("")) {
                output.writeString(1, emoticon);
            }
            if (!emoticonUrl.equals("")) {
                output.writeString(2, emoticonUrl);
            }
            if (isCurrentUserLike) {
                output.writeBool(3, isCurrentUserLike);
            }
            if (likeCount != 0) {
                output.writeInt32(4, likeCount);
            }
            if (!packageId.equals("")) {
                output.writeString(5, packageId);
            }
            if (likeUser != null) {
                for (int i = 0; i < likeUser.length; i++) {
                    output.writeInt64(6, likeUser[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!emoticon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, emoticon);
            }
            if (!emoticonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, emoticonUrl);
            }
            if (isCurrentUserLike) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isCurrentUserLike);
            }
            if (likeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, likeCount);
            }
            if (!packageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, packageId);
            }
            if (likeUser != null) {
                for (int i = 0; i < likeUser.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(6, likeUser[i]);
                }
            }
            return size;
        }

        @Override
        public EmoticonReaction mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        emoticon = input.readString();
                        break;
                    case 18:
                        emoticonUrl = input.readString();
                        break;
                    case 24:
                        isCurrentUserLike = input.readBool();
                        break;
                    case 32:
                        likeCount = input.readInt32();
                        break;
                    case 42:
                        packageId = input.readString();
                        break;
                    case 48: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int start = likeUser == null ? 0 : likeUser.length;
                        long[] values = new long[start + count];
                        if (start != 0) {
                            System.arraycopy(likeUser, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt64();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        likeUser = values;
                        break;
                    }
                    case 50: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Long> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        int start = likeUser == null ? 0 : likeUser.length;
                        long[] values = new long[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(likeUser, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        likeUser = values;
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

        public static EmoticonReaction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmoticonReaction(), data);
        }

        public static EmoticonReaction parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmoticonReaction().mergeFrom(input);
        }
    }

    public static final class EmoticonReactionData extends MessageNano {
        private static volatile EmoticonReactionData[] _emptyArray;

        public static EmoticonReactionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmoticonReactionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmoticonReaction[] emoticonReaction;
        public int type;

        public EmoticonReactionData() {
            clear();
        }

        public EmoticonReactionData clear() {
            emoticonReaction = EmoticonReaction.emptyArray();
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (emoticonReaction != null) {
                for (int i = 0; i < emoticonReaction.length; i++) {
                    if (emoticonReaction[i] != null) {
                        output.writeMessage(1, emoticonReaction[i]);
                    }
                }
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emoticonReaction != null) {
                for (int i = 0; i < emoticonReaction.length; i++) {
                    if (emoticonReaction[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, emoticonReaction[i]);
                    }
                }
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public EmoticonReactionData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = emoticonReaction == null ? 0 : emoticonReaction.length;
                        EmoticonReaction[] values = new EmoticonReaction[start + count];
                        if (start != 0) {
                            System.arraycopy(emoticonReaction, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new EmoticonReaction();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        emoticonReaction = values;
                        break;
                    }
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

        public static EmoticonReactionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmoticonReactionData(), data);
        }

        public static EmoticonReactionData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmoticonReactionData().mergeFrom(input);
        }
    }

    public static final class EmoticonReactionDetail extends MessageNano {
        private static volatile EmoticonReactionDetail[] _emptyArray;

        public static EmoticonReactionDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmoticonReactionDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String emoticon;
        public String emoticonUrl;
        public String userId;
        public long timestamp;

        public EmoticonReactionDetail() {
            clear();
        }

        public EmoticonReactionDetail clear() {
            emoticon = "";
            emoticonUrl = "";
            userId = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!emoticon.equals("")) {
                output.writeString(1, emoticon);
            }
            if (!emoticonUrl.equals("")) {
                output.writeString(2, emoticonUrl);
            }
            if (!userId.equals("")) {
                output.writeString(3, userId);
            }
            if (timestamp != 0L) {
                output.writeInt64(4, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!emoticon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, emoticon);
            }
            if (!emoticonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, emoticonUrl);
            }
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, userId);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, timestamp);
            }
            return size;
        }

        @Override
        public EmoticonReactionDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        emoticon = input.readString();
                        break;
                    case 18:
                        emoticonUrl = input.readString();
                        break;
                    case 26:
                        userId = input.readString();
                        break;
                    case 32:
                        timestamp = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EmoticonReactionDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmoticonReactionDetail(), data);
        }

        public static EmoticonReactionDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmoticonReactionDetail().mergeFrom(input);
        }
    }

    public static final class EmoticonReactionDetailData extends MessageNano {
        private static volatile EmoticonReactionDetailData[] _emptyArray;

        public static EmoticonReactionDetailData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmoticonReactionDetailData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmoticonReactionDetail[] emoticonReactionDetail;

        public EmoticonReactionDetailData() {
            clear();
        }

        public EmoticonReactionDetailData clear() {
            emoticonReactionDetail = EmoticonReactionDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (emoticonReactionDetail != null) {
                for (int i = 0; i < emoticonReactionDetail.length; i++) {
                    if (emoticonReactionDetail[i] != null) {
                        output.writeMessage(1, emoticonReactionDetail[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emoticonReactionDetail != null) {
                for (int i = 0; i < emoticonReactionDetail.length; i++) {
                    if (emoticonReactionDetail[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, emoticonReactionDetail[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public EmoticonReactionDetailData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = emoticonReactionDetail == null ? 0 : emoticonReactionDetail.length;
                        EmoticonReactionDetail[] values = new EmoticonReactionDetail[start + count];
                        if (start != 0) {
                            System.arraycopy(emoticonReactionDetail, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new EmoticonReactionDetail();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        emoticonReactionDetail = values;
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

        public static EmoticonReactionDetailData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmoticonReactionDetailData(), data);
        }

        public static EmoticonReactionDetailData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmoticonReactionDetailData().mergeFrom(input);
        }
    }

    public static final class EnterSession extends MessageNano {
        private static volatile EnterSession[] _emptyArray;

        public static EnterSession[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnterSession[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public String pageRefer;
        public String actionType;
        public String extraInfo;

        public EnterSession() {
            clear();
        }

        public EnterSession clear() {
            chatTarget = null;
            pageRefer = "";
            actionType = "";
            extraInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (!pageRefer.equals("")) {
                output.writeString(2, pageRefer);
            }
            if (!actionType.equals("")) {
                output.writeString(3, actionType);
            }
            if (!extraInfo.equals("")) {
                output.writeString(4, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (!pageRefer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, pageRefer);
            }
            if (!actionType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, actionType);
            }
            if (!extraInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, extraInfo);
            }
            return size;
        }

        @Override
        public EnterSession mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        pageRefer = input.readString();
                        break;
                    case 26:
                        actionType = input.readString();
                        break;
                    case 34:
                        extraInfo = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnterSession parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnterSession(), data);
        }

        public static EnterSession parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnterSession().mergeFrom(input);
        }
    }

    public static final class LatestSessionListResponse extends MessageNano {
        private static volatile LatestSessionListResponse[] _emptyArray;

        public static LatestSessionListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LatestSessionListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession[] sessions;

        public LatestSessionListResponse() {
            clear();
        }

        public LatestSessionListResponse clear() {
            sessions = ChatSession.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessions != null) {
                for (int i = 0; i < sessions.length; i++) {
                    if (sessions[i] != null) {
                        output.writeMessage(1, sessions[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessions != null) {
                for (int i = 0; i < sessions.length; i++) {
                    if (sessions[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessions[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public LatestSessionListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessions == null ? 0 : sessions.length;
                        ChatSession[] values = new ChatSession[start + count];
                        if (start != 0) {
                            System.arraycopy(sessions, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ChatSession();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessions = values;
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

        public static LatestSessionListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LatestSessionListResponse(), data);
        }

        public static LatestSessionListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LatestSessionListResponse().mergeFrom(input);
        }
    }

    public static final class LeaveSession extends MessageNano {
        private static volatile LeaveSession[] _emptyArray;

        public static LeaveSession[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveSession[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public String actionType;
        public String extraInfo;

        public LeaveSession() {
            clear();
        }

        public LeaveSession clear() {
            chatTarget = null;
            actionType = "";
            extraInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (!actionType.equals("")) {
                output.writeString(2, actionType);
            }
            if (!extraInfo.equals("")) {
                output.writeString(3, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (!actionType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, actionType);
            }
            if (!extraInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extraInfo);
            }
            return size;
        }

        @Override
        public LeaveSession mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        actionType = input.readString();
                        break;
                    case 26:
                        extraInfo = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LeaveSession parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaveSession(), data);
        }

        public static LeaveSession parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LeaveSession().mergeFrom(input);
        }
    }

    public static final class Message extends MessageNano {
        private static volatile Message[] _emptyArray;

        public static Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long clientSeqId;
        public long timestampMs;
        public byte[] content;
        public long seqId;
        public FromUser fromUser;
        public String strTargetId;
        public int contentType;

        public Message() {
            clear();
        }

        public Message clear() {
            clientSeqId = 0L;
            timestampMs = 0L;
            content = WireFormatNano.EMPTY_BYTES;
            seqId = 0L;
            fromUser = null;
            strTargetId = "";
            contentType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientSeqId != 0L) {
                output.writeInt64(1, clientSeqId);
            }
            if (timestampMs != 0L) {
                output.writeInt64(2, timestampMs);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, content);
            }
            if (seqId != 0L) {
                output.writeInt64(4, seqId);
            }
            if (fromUser != null) {
                output.writeMessage(5, fromUser);
            }
            if (!strTargetId.equals("")) {
                output.writeString(6, strTargetId);
            }
            if (contentType != 0) {
                output.writeInt32(7, contentType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, clientSeqId);
            }
            if (timestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, timestampMs);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, content);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, seqId);
            }
            if (fromUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, fromUser);
            }
            if (!strTargetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, strTargetId);
            }
            if (contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, contentType);
            }
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        clientSeqId = input.readInt64();
                        break;
                    case 16:
                        timestampMs = input.readInt64();
                        break;
                    case 26:
                        content = input.readBytes();
                        break;
                    case 32:
                        seqId = input.readInt64();
                        break;
                    case 42:
                        if (fromUser == null) {
                            fromUser = new FromUser();
                        }
                        input.readMessage(fromUser);
                        break;
                    case 50:
                        strTargetId = input.readString();
                        break;
                    case 56:
                        contentType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentAddRequest extends MessageNano {
        private static volatile MessageAttachmentAddRequest[] _emptyArray;

        public static MessageAttachmentAddRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentAddRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public long seqId;
        public int type;
        public String emoticon;

        public MessageAttachmentAddRequest() {
            clear();
        }

        public MessageAttachmentAddRequest clear() {
            chatTarget = null;
            seqId = 0L;
            type = 0;
            emoticon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (!emoticon.equals("")) {
                output.writeString(4, emoticon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (!emoticon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, emoticon);
            }
            return size;
        }

        @Override
        public MessageAttachmentAddRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        seqId = input.readInt64();
                        break;
                    case 24:
                        type = input.readInt32();
                        break;
                    case 34:
                        emoticon = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentAddRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentAddRequest(), data);
        }

        public static MessageAttachmentAddRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentAddRequest().mergeFrom(input);
        }

        public String getEmoticon() {
            return emoticon;
        }

        public boolean hasEmoticon() {
            return emoticon != null;
        }

        public MessageAttachmentAddRequest setEmoticon(String value) {
            emoticon = value;
            return this;
        }
    }

    public static final class MessageAttachmentAddResponse extends MessageNano {
        private static volatile MessageAttachmentAddResponse[] _emptyArray;

        public static MessageAttachmentAddResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentAddResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MessageAttachmentAddResponse() {
            clear();
        }

        public MessageAttachmentAddResponse clear() {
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
        public MessageAttachmentAddResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static MessageAttachmentAddResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentAddResponse(), data);
        }

        public static MessageAttachmentAddResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentAddResponse().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentCancelRequest extends MessageNano {
        private static volatile MessageAttachmentCancelRequest[] _emptyArray;

        public static MessageAttachmentCancelRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentCancelRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public long seqId;
        public int type;
        public String emoticon;

        public MessageAttachmentCancelRequest() {
            clear();
        }

        public MessageAttachmentCancelRequest clear() {
            chatTarget = null;
            seqId = 0L;
            type = 0;
            emoticon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (!emoticon.equals("")) {
                output.writeString(4, emoticon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (!emoticon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, emoticon);
            }
            return size;
        }

        @Override
        public MessageAttachmentCancelRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        seqId = input.readInt64();
                        break;
                    case 24:
                        type = input.readInt32();
                        break;
                    case 34:
                        emoticon = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentCancelRequest(), data);
        }

        public static MessageAttachmentCancelRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentCancelRequest().mergeFrom(input);
        }

        public String getEmoticon() {
            return emoticon;
        }

        public boolean hasEmoticon() {
            return emoticon != null;
        }

        public MessageAttachmentCancelRequest setEmoticon(String value) {
            emoticon = value;
            return this;
        }
    }

    public static final class MessageAttachmentCancelResponse extends MessageNano {
        private static volatile MessageAttachmentCancelResponse[] _emptyArray;

        public static MessageAttachmentCancelResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentCancelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MessageAttachmentCancelResponse() {
            clear();
        }

        public MessageAttachmentCancelResponse clear() {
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
        public MessageAttachmentCancelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static MessageAttachmentCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentCancelResponse(), data);
        }

        public static MessageAttachmentCancelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentCancelResponse().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentData extends MessageNano {
        private static volatile MessageAttachmentData[] _emptyArray;

        public static MessageAttachmentData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmoticonReactionData emoticonReactionData;
        public long seqId;
        public long lastUpdateTime;

        public MessageAttachmentData() {
            clear();
        }

        public MessageAttachmentData clear() {
            emoticonReactionData = null;
            seqId = 0L;
            lastUpdateTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (emoticonReactionData != null) {
                output.writeMessage(1, emoticonReactionData);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (lastUpdateTime != 0L) {
                output.writeInt64(3, lastUpdateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emoticonReactionData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, emoticonReactionData);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (lastUpdateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, lastUpdateTime);
            }
            return size;
        }

        @Override
        public MessageAttachmentData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (emoticonReactionData == null) {
                            emoticonReactionData = new EmoticonReactionData();
                        }
                        input.readMessage(emoticonReactionData);
                        break;
                    case 16:
                        seqId = input.readInt64();
                        break;
                    case 24:
                        lastUpdateTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentData(), data);
        }

        public static MessageAttachmentData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentData().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentGetRequest extends MessageNano {
        private static volatile MessageAttachmentGetRequest[] _emptyArray;

        public static MessageAttachmentGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public int type;
        public String offset;
        public long seqId;
        public int count;
        public boolean topCurrentUserLike;

        public MessageAttachmentGetRequest() {
            clear();
        }

        public MessageAttachmentGetRequest clear() {
            chatTarget = null;
            type = 0;
            offset = "";
            seqId = 0L;
            count = 0;
            topCurrentUserLike = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (!offset.equals("")) {
                output.writeString(3, offset);
            }
            if (seqId != 0L) {
                output.writeInt64(4, seqId);
            }
            if (count != 0) {
                output.writeInt32(5, count);
            }
            if (topCurrentUserLike) {
                output.writeBool(6, topCurrentUserLike);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, offset);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, seqId);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, count);
            }
            if (topCurrentUserLike) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, topCurrentUserLike);
            }
            return size;
        }

        @Override
        public MessageAttachmentGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        type = input.readInt32();
                        break;
                    case 26:
                        offset = input.readString();
                        break;
                    case 32:
                        seqId = input.readInt64();
                        break;
                    case 40:
                        count = input.readInt32();
                        break;
                    case 48:
                        topCurrentUserLike = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentGetRequest(), data);
        }

        public static MessageAttachmentGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentGetRequest().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentGetResponse extends MessageNano {
        private static volatile MessageAttachmentGetResponse[] _emptyArray;

        public static MessageAttachmentGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public boolean hasMore;
        public String nextOffset;
        public EmoticonReactionDetailData detailData;

        public MessageAttachmentGetResponse() {
            clear();
        }

        public MessageAttachmentGetResponse clear() {
            type = 0;
            hasMore = false;
            nextOffset = "";
            detailData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (hasMore) {
                output.writeBool(2, hasMore);
            }
            if (!nextOffset.equals("")) {
                output.writeString(3, nextOffset);
            }
            if (detailData != null) {
                output.writeMessage(4, detailData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, hasMore);
            }
            if (!nextOffset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, nextOffset);
            }
            if (detailData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, detailData);
            }
            return size;
        }

        @Override
        public MessageAttachmentGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        hasMore = input.readBool();
                        break;
                    case 26:
                        nextOffset = input.readString();
                        break;
                    case 34:
                        if (detailData == null) {
                            detailData = new EmoticonReactionDetailData();
                        }
                        input.readMessage(detailData);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentGetResponse(), data);
        }

        public static MessageAttachmentGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentGetResponse().mergeFrom(input);
        }

        public EmoticonReactionDetailData getDetailData() {
            return detailData;
        }

        public boolean hasDetailData() {
            return detailData != null;
        }

        public MessageAttachmentGetResponse setDetailData(EmoticonReactionDetailData value) {
            detailData = value;
            return this;
        }
    }

    public static final class MessageAttachmentRangeGetRequest extends MessageNano {
        private static volatile MessageAttachmentRangeGetRequest[] _emptyArray;

        public static MessageAttachmentRangeGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentRangeGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public long minSeqId;
        public long maxSeqId;
        public int count;

        public MessageAttachmentRangeGetRequest() {
            clear();
        }

        public MessageAttachmentRangeGetRequest clear() {
            chatTarget = null;
            minSeqId = 0L;
            maxSeqId = 0L;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (minSeqId != 0L) {
                output.writeInt64(2, minSeqId);
            }
            if (maxSeqId != 0L) {
                output.writeInt64(3, maxSeqId);
            }
            if (count != 0) {
                output.writeInt32(4, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (minSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, minSeqId);
            }
            if (maxSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, maxSeqId);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, count);
            }
            return size;
        }

        @Override
        public MessageAttachmentRangeGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        minSeqId = input.readInt64();
                        break;
                    case 24:
                        maxSeqId = input.readInt64();
                        break;
                    case 32:
                        count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentRangeGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentRangeGetRequest(), data);
        }

        public static MessageAttachmentRangeGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentRangeGetRequest().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentRangeGetResponse extends MessageNano {
        private static volatile MessageAttachmentRangeGetResponse[] _emptyArray;

        public static MessageAttachmentRangeGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentRangeGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MessageAttachmentData[] data;

        public MessageAttachmentRangeGetResponse() {
            clear();
        }

        public MessageAttachmentRangeGetResponse clear() {
            data = MessageAttachmentData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (data != null) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != null) {
                        output.writeMessage(1, data[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (data != null) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, data[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageAttachmentRangeGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = data == null ? 0 : data.length;
                        MessageAttachmentData[] values = new MessageAttachmentData[start + count];
                        if (start != 0) {
                            System.arraycopy(data, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new MessageAttachmentData();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        data = values;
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

        public static MessageAttachmentRangeGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentRangeGetResponse(), data);
        }

        public static MessageAttachmentRangeGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentRangeGetResponse().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentSyncRequest extends MessageNano {
        private static volatile MessageAttachmentSyncRequest[] _emptyArray;

        public static MessageAttachmentSyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentSyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public String offset;

        public MessageAttachmentSyncRequest() {
            clear();
        }

        public MessageAttachmentSyncRequest clear() {
            chatTarget = null;
            offset = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (!offset.equals("")) {
                output.writeString(2, offset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, offset);
            }
            return size;
        }

        @Override
        public MessageAttachmentSyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        offset = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageAttachmentSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentSyncRequest(), data);
        }

        public static MessageAttachmentSyncRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentSyncRequest().mergeFrom(input);
        }
    }

    public static final class MessageAttachmentSyncResponse extends MessageNano {
        private static volatile MessageAttachmentSyncResponse[] _emptyArray;

        public static MessageAttachmentSyncResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAttachmentSyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MessageAttachmentSyncResponse() {
            clear();
        }

        public MessageAttachmentSyncResponse clear() {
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
        public MessageAttachmentSyncResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static MessageAttachmentSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAttachmentSyncResponse(), data);
        }

        public static MessageAttachmentSyncResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAttachmentSyncResponse().mergeFrom(input);
        }
    }

    public static final class MessageBatchSendRequest extends MessageNano {
        private static volatile MessageBatchSendRequest[] _emptyArray;

        public static MessageBatchSendRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageBatchSendRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.Message[] message;

        public MessageBatchSendRequest() {
            clear();
        }

        public MessageBatchSendRequest clear() {
            message = com.kuaishou.im.nano.ImMessage.Message.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (message != null) {
                for (int i = 0; i < message.length; i++) {
                    if (message[i] != null) {
                        output.writeMessage(1, message[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (message != null) {
                for (int i = 0; i < message.length; i++) {
                    if (message[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, message[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageBatchSendRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = message == null ? 0 : message.length;
                        com.kuaishou.im.nano.ImMessage.Message[] values = new com.kuaishou.im.nano.ImMessage.Message[start + count];
                        if (start != 0) {
                            System.arraycopy(message, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.nano.ImMessage.Message();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        message = values;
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

        public static MessageBatchSendRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageBatchSendRequest(), data);
        }

        public static MessageBatchSendRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageBatchSendRequest().mergeFrom(input);
        }
    }

    public static final class MessageFindResponse extends MessageNano {
        private static volatile MessageFindResponse[] _emptyArray;

        public static MessageFindResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageFindResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Message[] messages;

        public MessageFindResponse() {
            clear();
        }

        public MessageFindResponse clear() {
            messages = Message.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    if (messages[i] != null) {
                        output.writeMessage(1, messages[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    if (messages[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, messages[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageFindResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = messages == null ? 0 : messages.length;
                        Message[] values = new Message[start + count];
                        if (start != 0) {
                            System.arraycopy(messages, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new Message();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        messages = values;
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

        public static MessageFindResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageFindResponse(), data);
        }

        public static MessageFindResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageFindResponse().mergeFrom(input);
        }
    }

    public static final class MessageReadRequest extends MessageNano {
        private static volatile MessageReadRequest[] _emptyArray;

        public static MessageReadRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageReadRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User target;
        public String strTargetId;
        public int chatTargetType;
        public long readSeq;

        public MessageReadRequest() {
            clear();
        }

        public MessageReadRequest clear() {
            target = null;
            strTargetId = "";
            chatTargetType = 0;
            readSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (target != null) {
                output.writeMessage(1, target);
            }
            if (!strTargetId.equals("")) {
                output.writeString(2, strTargetId);
            }
            if (chatTargetType != 0) {
                output.writeInt32(3, chatTargetType);
            }
            if (readSeq != 0L) {
                output.writeInt64(4, readSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (target != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, target);
            }
            if (!strTargetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, strTargetId);
            }
            if (chatTargetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, chatTargetType);
            }
            if (readSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, readSeq);
            }
            return size;
        }

        @Override
        public MessageReadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (target == null) {
                            target = new ImBasic.User();
                        }
                        input.readMessage(target);
                        break;
                    case 18:
                        strTargetId = input.readString();
                        break;
                    case 24:
                        chatTargetType = input.readInt32();
                        break;
                    case 32:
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

        public static MessageReadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageReadRequest(), data);
        }

        public static MessageReadRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageReadRequest().mergeFrom(input);
        }
    }

    public static final class MessageReceiveStatusSettingResponse extends MessageNano {
        private static volatile MessageReceiveStatusSettingResponse[] _emptyArray;

        public static MessageReceiveStatusSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageReceiveStatusSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession session;

        public MessageReceiveStatusSettingResponse() {
            clear();
        }

        public MessageReceiveStatusSettingResponse clear() {
            session = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (session != null) {
                output.writeMessage(1, session);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (session != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, session);
            }
            return size;
        }

        @Override
        public MessageReceiveStatusSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (session == null) {
                            session = new ChatSession();
                        }
                        input.readMessage(session);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageReceiveStatusSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageReceiveStatusSettingResponse(), data);
        }

        public static MessageReceiveStatusSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageReceiveStatusSettingResponse().mergeFrom(input);
        }
    }

    public static final class MessageStatusSettingListResponse extends MessageNano {
        private static volatile MessageStatusSettingListResponse[] _emptyArray;

        public static MessageStatusSettingListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageStatusSettingListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession[] session;
        public boolean hasMore;
        public String nextOffset;

        public MessageStatusSettingListResponse() {
            clear();
        }

        public MessageStatusSettingListResponse clear() {
            session = ChatSession.emptyArray();
            hasMore = false;
            nextOffset = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (session != null) {
                for (int i = 0; i < session.length; i++) {
                    if (session[i] != null) {
                        output.writeMessage(1, session[i]);
                    }
                }
            }
            if (hasMore) {
                output.writeBool(2, hasMore);
            }
            if (!nextOffset.equals("")) {
                output.writeString(3, nextOffset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (session != null) {
                for (int i = 0; i < session.length; i++) {
                    if (session[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, session[i]);
                    }
                }
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, hasMore);
            }
            if (!nextOffset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, nextOffset);
            }
            return size;
        }

        @Override
        public MessageStatusSettingListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = session == null ? 0 : session.length;
                        ChatSession[] values = new ChatSession[start + count];
                        if (start != 0) {
                            System.arraycopy(session, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ChatSession();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        session = values;
                        break;
                    }
                    case 16:
                        hasMore = input.readBool();
                        break;
                    case 26:
                        nextOffset = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageStatusSettingListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageStatusSettingListResponse(), data);
        }

        public static MessageStatusSettingListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageStatusSettingListResponse().mergeFrom(input);
        }
    }

    public static final class MessageUnreadRequest extends MessageNano {
        private static volatile MessageUnreadRequest[] _emptyArray;

        public static MessageUnreadRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageUnreadRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget target;

        public MessageUnreadRequest() {
            clear();
        }

        public MessageUnreadRequest clear() {
            target = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (target != null) {
                output.writeMessage(1, target);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (target != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, target);
            }
            return size;
        }

        @Override
        public MessageUnreadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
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

        public static MessageUnreadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageUnreadRequest(), data);
        }

        public static MessageUnreadRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageUnreadRequest().mergeFrom(input);
        }
    }

    public static final class MultiSubBizMessageStatusSettingListResponse extends MessageNano {
        private static volatile MultiSubBizMessageStatusSettingListResponse[] _emptyArray;

        public static MultiSubBizMessageStatusSettingListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiSubBizMessageStatusSettingListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public java.util.Map<String, MessageStatusSettingListResponse> subBizAndStatusSettingListResp;

        public MultiSubBizMessageStatusSettingListResponse() {
            clear();
        }

        public MultiSubBizMessageStatusSettingListResponse clear() {
            subBizAndStatusSettingListResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (subBizAndStatusSettingListResp != null) {
                InternalNano.serializeMapField(output, subBizAndStatusSettingListResp, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (subBizAndStatusSettingListResp != null) {
                size += InternalNano.computeMapFieldSize(subBizAndStatusSettingListResp, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            return size;
        }

        @Override
        public MultiSubBizMessageStatusSettingListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        subBizAndStatusSettingListResp = InternalNano.mergeMapEntry(input, subBizAndStatusSettingListResp, MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new MessageStatusSettingListResponse(), 10, 18);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MultiSubBizMessageStatusSettingListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiSubBizMessageStatusSettingListResponse(), data);
        }

        public static MultiSubBizMessageStatusSettingListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MultiSubBizMessageStatusSettingListResponse().mergeFrom(input);
        }
    }

    public static final class PullOldResponse extends MessageNano {
        private static volatile PullOldResponse[] _emptyArray;

        public static PullOldResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PullOldResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Message[] messages;

        public PullOldResponse() {
            clear();
        }

        public PullOldResponse clear() {
            messages = Message.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    if (messages[i] != null) {
                        output.writeMessage(1, messages[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (messages != null) {
                for (int i = 0; i < messages.length; i++) {
                    if (messages[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, messages[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PullOldResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = messages == null ? 0 : messages.length;
                        Message[] values = new Message[start + count];
                        if (start != 0) {
                            System.arraycopy(messages, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new Message();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        messages = values;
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

        public static PullOldResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PullOldResponse(), data);
        }

        public static PullOldResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PullOldResponse().mergeFrom(input);
        }
    }

    public static final class QuerySendStatusRequest extends MessageNano {
        private static volatile QuerySendStatusRequest[] _emptyArray;

        public static QuerySendStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySendStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public long[] clientSeqId;

        public QuerySendStatusRequest() {
            clear();
        }

        public QuerySendStatusRequest clear() {
            chatTarget = null;
            clientSeqId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (clientSeqId != null) {
                for (int i = 0; i < clientSeqId.length; i++) {
                    output.writeInt64(2, clientSeqId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (clientSeqId != null) {
                for (int i = 0; i < clientSeqId.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, clientSeqId[i]);
                }
            }
            return size;
        }

        @Override
        public QuerySendStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 16: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int start = clientSeqId == null ? 0 : clientSeqId.length;
                        long[] values = new long[start + count];
                        if (start != 0) {
                            System.arraycopy(clientSeqId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt64();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        clientSeqId = values;
                        break;
                    }
                    case 18: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Long> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        int start = clientSeqId == null ? 0 : clientSeqId.length;
                        long[] values = new long[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(clientSeqId, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        clientSeqId = values;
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

        public static QuerySendStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySendStatusRequest(), data);
        }

        public static QuerySendStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySendStatusRequest().mergeFrom(input);
        }
    }

    public static final class QuerySendStatusResponse extends MessageNano {
        private static volatile QuerySendStatusResponse[] _emptyArray;

        public static QuerySendStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySendStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SendStatus[] sendStatus;

        public QuerySendStatusResponse() {
            clear();
        }

        public QuerySendStatusResponse clear() {
            sendStatus = SendStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sendStatus != null) {
                for (int i = 0; i < sendStatus.length; i++) {
                    if (sendStatus[i] != null) {
                        output.writeMessage(1, sendStatus[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sendStatus != null) {
                for (int i = 0; i < sendStatus.length; i++) {
                    if (sendStatus[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sendStatus[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public QuerySendStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sendStatus == null ? 0 : sendStatus.length;
                        SendStatus[] values = new SendStatus[start + count];
                        if (start != 0) {
                            System.arraycopy(sendStatus, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new SendStatus();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sendStatus = values;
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

        public static QuerySendStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySendStatusResponse(), data);
        }

        public static QuerySendStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySendStatusResponse().mergeFrom(input);
        }
    }

    public static final class RemindBody extends MessageNano {
        private static volatile RemindBody[] _emptyArray;

        public static RemindBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RemindBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int remindType;
        public long seqId;
        public String targetId;
        public int startIndex;
        public int length;
        public byte[] remindExtra;

        public RemindBody() {
            clear();
        }

        public RemindBody clear() {
            remindType = 0;
            seqId = 0L;
            targetId = "";
            startIndex = 0;
            length = 0;
            remindExtra = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (remindType != 0) {
                output.writeInt32(1, remindType);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (!targetId.equals("")) {
                output.writeString(3, targetId);
            }
            if (startIndex != 0) {
                output.writeInt32(4, startIndex);
            }
            if (length != 0) {
                output.writeInt32(5, length);
            }
            if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, remindExtra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (remindType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, remindType);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (!targetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, targetId);
            }
            if (startIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, startIndex);
            }
            if (length != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, length);
            }
            if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, remindExtra);
            }
            return size;
        }

        @Override
        public RemindBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        remindType = input.readInt32();
                        break;
                    case 16:
                        seqId = input.readInt64();
                        break;
                    case 26:
                        targetId = input.readString();
                        break;
                    case 32:
                        startIndex = input.readInt32();
                        break;
                    case 40:
                        length = input.readInt32();
                        break;
                    case 50:
                        remindExtra = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RemindBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RemindBody(), data);
        }

        public static RemindBody parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RemindBody().mergeFrom(input);
        }
    }

    public static final class SendMessageResponse extends MessageNano {
        private static volatile SendMessageResponse[] _emptyArray;

        public static SendMessageResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendMessageResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long clientSeqId;
        public long seqId;
        public long messageTimestamp;
        public int sessionAccountType;
        public long sessionPriority;
        public int sessionCategoryId;
        public byte[] content;

        public SendMessageResponse() {
            clear();
        }

        public SendMessageResponse clear() {
            clientSeqId = 0L;
            seqId = 0L;
            messageTimestamp = 0L;
            sessionAccountType = 0;
            sessionPriority = 0L;
            sessionCategoryId = 0;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientSeqId != 0L) {
                output.writeInt64(1, clientSeqId);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (messageTimestamp != 0L) {
                output.writeInt64(3, messageTimestamp);
            }
            if (sessionAccountType != 0) {
                output.writeInt32(4, sessionAccountType);
            }
            if (sessionPriority != 0L) {
                output.writeInt64(5, sessionPriority);
            }
            if (sessionCategoryId != 0) {
                output.writeInt32(6, sessionCategoryId);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, clientSeqId);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (messageTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, messageTimestamp);
            }
            if (sessionAccountType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, sessionAccountType);
            }
            if (sessionPriority != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sessionPriority);
            }
            if (sessionCategoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, sessionCategoryId);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, content);
            }
            return size;
        }

        @Override
        public SendMessageResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        clientSeqId = input.readInt64();
                        break;
                    case 16:
                        seqId = input.readInt64();
                        break;
                    case 24:
                        messageTimestamp = input.readInt64();
                        break;
                    case 32:
                        sessionAccountType = input.readInt32();
                        break;
                    case 40:
                        sessionPriority = input.readInt64();
                        break;
                    case 48:
                        sessionCategoryId = input.readInt32();
                        break;
                    case 58:
                        content = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SendMessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendMessageResponse(), data);
        }

        public static SendMessageResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SendMessageResponse().mergeFrom(input);
        }
    }

    public static final class SendStatus extends MessageNano {
        private static volatile SendStatus[] _emptyArray;

        public static SendStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean status;
        public SendMessageResponse sendMessageResponse;
        public long clientSeqId;

        public SendStatus() {
            clear();
        }

        public SendStatus clear() {
            status = false;
            sendMessageResponse = null;
            clientSeqId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status) {
                output.writeBool(1, status);
            }
            if (sendMessageResponse != null) {
                output.writeMessage(2, sendMessageResponse);
            }
            if (clientSeqId != 0L) {
                output.writeInt64(3, clientSeqId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, status);
            }
            if (sendMessageResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, sendMessageResponse);
            }
            if (clientSeqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, clientSeqId);
            }
            return size;
        }

        @Override
        public SendStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        status = input.readBool();
                        break;
                    case 18:
                        if (sendMessageResponse == null) {
                            sendMessageResponse = new SendMessageResponse();
                        }
                        input.readMessage(sendMessageResponse);
                        break;
                    case 24:
                        clientSeqId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SendStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendStatus(), data);
        }

        public static SendStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SendStatus().mergeFrom(input);
        }
    }

    public static final class SessionEventReportRequest extends MessageNano {
        private static volatile SessionEventReportRequest[] _emptyArray;

        public static SessionEventReportRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionEventReportRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnterSession enterSession;
        public LeaveSession leaveSession;

        public SessionEventReportRequest() {
            clear();
        }

        public SessionEventReportRequest clear() {
            enterSession = null;
            leaveSession = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (enterSession != null) {
                output.writeMessage(1, enterSession);
            }
            if (leaveSession != null) {
                output.writeMessage(2, leaveSession);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enterSession != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, enterSession);
            }
            if (leaveSession != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, leaveSession);
            }
            return size;
        }

        @Override
        public SessionEventReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (enterSession == null) {
                            enterSession = new EnterSession();
                        }
                        input.readMessage(enterSession);
                        break;
                    case 18:
                        if (leaveSession == null) {
                            leaveSession = new LeaveSession();
                        }
                        input.readMessage(leaveSession);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionEventReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionEventReportRequest(), data);
        }

        public static SessionEventReportRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionEventReportRequest().mergeFrom(input);
        }

        public EnterSession getEnterSession() {
            return enterSession;
        }

        public LeaveSession getLeaveSession() {
            return leaveSession;
        }

        public boolean hasEnterSession() {
            return enterSession != null;
        }

        public SessionEventReportRequest setEnterSession(EnterSession value) {
            leaveSession = null;
            enterSession = value;
            return this;
        }

        public boolean hasLeaveSession() {
            return leaveSession != null;
        }

        public SessionEventReportRequest setLeaveSession(LeaveSession value) {
            enterSession = null;
            leaveSession = value;
            return this;
        }
    }

    public static final class SessionEventReportResponse extends MessageNano {
        private static volatile SessionEventReportResponse[] _emptyArray;

        public static SessionEventReportResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionEventReportResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionEventReportResponse() {
            clear();
        }

        public SessionEventReportResponse clear() {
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
        public SessionEventReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionEventReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionEventReportResponse(), data);
        }

        public static SessionEventReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionEventReportResponse().mergeFrom(input);
        }
    }

    public static final class SessionExtraSetRequest extends MessageNano {
        private static volatile SessionExtraSetRequest[] _emptyArray;

        public static SessionExtraSetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionExtraSetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] extra;
        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;

        public SessionExtraSetRequest() {
            clear();
        }

        public SessionExtraSetRequest clear() {
            extra = WireFormatNano.EMPTY_BYTES;
            chatTarget = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, extra);
            }
            if (chatTarget != null) {
                output.writeMessage(2, chatTarget);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, extra);
            }
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, chatTarget);
            }
            return size;
        }

        @Override
        public SessionExtraSetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        extra = input.readBytes();
                        break;
                    case 18:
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

        public static SessionExtraSetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionExtraSetRequest(), data);
        }

        public static SessionExtraSetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionExtraSetRequest().mergeFrom(input);
        }
    }

    public static final class SessionExtraSetResponse extends MessageNano {
        private static volatile SessionExtraSetResponse[] _emptyArray;

        public static SessionExtraSetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionExtraSetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionExtraSetResponse() {
            clear();
        }

        public SessionExtraSetResponse clear() {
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
        public SessionExtraSetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionExtraSetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionExtraSetResponse(), data);
        }

        public static SessionExtraSetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionExtraSetResponse().mergeFrom(input);
        }
    }

    public static final class ReceiptStatus extends MessageNano {
        private static volatile ReceiptStatus[] _emptyArray;

        public static ReceiptStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReceiptStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long seqId;
        public long readCount;
        public long unreadCount;

        public ReceiptStatus() {
            clear();
        }

        public ReceiptStatus clear() {
            seqId = 0L;
            readCount = 0L;
            unreadCount = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (seqId != 0L) {
                output.writeInt64(1, seqId);
            }
            if (readCount != 0L) {
                output.writeInt64(2, readCount);
            }
            if (unreadCount != 0L) {
                output.writeInt64(3, unreadCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, seqId);
            }
            if (readCount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, readCount);
            }
            if (unreadCount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, unreadCount);
            }
            return size;
        }

        @Override
        public ReceiptStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        seqId = input.readInt64();
                        break;
                    case 16:
                        readCount = input.readInt64();
                        break;
                    case 24:
                        unreadCount = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ReceiptStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReceiptStatus(), data);
        }

        public static ReceiptStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReceiptStatus().mergeFrom(input);
        }
    }

    public static final class SessionListResponse extends MessageNano {
        private static volatile SessionListResponse[] _emptyArray;

        public static SessionListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession[] sessions;
        public ImBasic.SyncCookie syncCookie;

        public SessionListResponse() {
            clear();
        }

        public SessionListResponse clear() {
            sessions = ChatSession.emptyArray();
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sessions != null) {
                for (int i = 0; i < sessions.length; i++) {
                    if (sessions[i] != null) {
                        output.writeMessage(1, sessions[i]);
                    }
                }
            }
            if (syncCookie != null) {
                output.writeMessage(2, syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sessions != null) {
                for (int i = 0; i < sessions.length; i++) {
                    if (sessions[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, sessions[i]);
                    }
                }
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            return size;
        }

        @Override
        public SessionListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = sessions == null ? 0 : sessions.length;
                        ChatSession[] values = new ChatSession[start + count];
                        if (start != 0) {
                            System.arraycopy(sessions, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ChatSession();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        sessions = values;
                        break;
                    }
                    case 18:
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

        public static SessionListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionListResponse(), data);
        }

        public static SessionListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionListResponse().mergeFrom(input);
        }
    }

    public static final class SessionListRequest extends MessageNano {
        private static volatile SessionListRequest[] _emptyArray;

        public static SessionListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.SyncCookie syncCookie;
        public int localDataStatus;

        public SessionListRequest() {
            clear();
        }

        public SessionListRequest clear() {
            syncCookie = null;
            localDataStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (syncCookie != null) {
                output.writeMessage(1, syncCookie);
            }
            if (localDataStatus != 0) {
                output.writeInt32(2, localDataStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, syncCookie);
            }
            if (localDataStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, localDataStatus);
            }
            return size;
        }

        @Override
        public SessionListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 16:
                        localDataStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionListRequest(), data);
        }

        public static SessionListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionListRequest().mergeFrom(input);
        }
    }

    public static final class SessionMuteRequest extends MessageNano {
        private static volatile SessionMuteRequest[] _emptyArray;

        public static SessionMuteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionMuteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public boolean mute;

        public SessionMuteRequest() {
            clear();
        }

        public SessionMuteRequest clear() {
            chatTarget = null;
            mute = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (mute) {
                output.writeBool(2, mute);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (mute) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, mute);
            }
            return size;
        }

        @Override
        public SessionMuteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        mute = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionMuteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionMuteRequest(), data);
        }

        public static SessionMuteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionMuteRequest().mergeFrom(input);
        }
    }

    public static final class SessionMuteResponse extends MessageNano {
        private static volatile SessionMuteResponse[] _emptyArray;

        public static SessionMuteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionMuteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession session;

        public SessionMuteResponse() {
            clear();
        }

        public SessionMuteResponse clear() {
            session = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (session != null) {
                output.writeMessage(1, session);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (session != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, session);
            }
            return size;
        }

        @Override
        public SessionMuteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (session == null) {
                            session = new ChatSession();
                        }
                        input.readMessage(session);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionMuteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionMuteResponse(), data);
        }

        public static SessionMuteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionMuteResponse().mergeFrom(input);
        }
    }

    public static final class SessionStickyOnTopRequest extends MessageNano {
        private static volatile SessionStickyOnTopRequest[] _emptyArray;

        public static SessionStickyOnTopRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionStickyOnTopRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public boolean stickyOnTop;

        public SessionStickyOnTopRequest() {
            clear();
        }

        public SessionStickyOnTopRequest clear() {
            chatTarget = null;
            stickyOnTop = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (stickyOnTop) {
                output.writeBool(2, stickyOnTop);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (stickyOnTop) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, stickyOnTop);
            }
            return size;
        }

        @Override
        public SessionStickyOnTopRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        stickyOnTop = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionStickyOnTopRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionStickyOnTopRequest(), data);
        }

        public static SessionStickyOnTopRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionStickyOnTopRequest().mergeFrom(input);
        }
    }

    public static final class SessionStickyOnTopResponse extends MessageNano {
        private static volatile SessionStickyOnTopResponse[] _emptyArray;

        public static SessionStickyOnTopResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionStickyOnTopResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatSession session;

        public SessionStickyOnTopResponse() {
            clear();
        }

        public SessionStickyOnTopResponse clear() {
            session = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (session != null) {
                output.writeMessage(1, session);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (session != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, session);
            }
            return size;
        }

        @Override
        public SessionStickyOnTopResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (session == null) {
                            session = new ChatSession();
                        }
                        input.readMessage(session);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionStickyOnTopResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionStickyOnTopResponse(), data);
        }

        public static SessionStickyOnTopResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionStickyOnTopResponse().mergeFrom(input);
        }
    }

    public static final class VoiceToTextRequest extends MessageNano {
        private static volatile VoiceToTextRequest[] _emptyArray;

        public static VoiceToTextRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceToTextRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String uri;

        public VoiceToTextRequest() {
            clear();
        }

        public VoiceToTextRequest clear() {
            uri = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!uri.equals("")) {
                output.writeString(1, uri);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, uri);
            }
            return size;
        }

        @Override
        public VoiceToTextRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        uri = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static VoiceToTextRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceToTextRequest(), data);
        }

        public static VoiceToTextRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceToTextRequest().mergeFrom(input);
        }
    }

    public static final class VoiceToTextResponse extends MessageNano {
        private static volatile VoiceToTextResponse[] _emptyArray;

        public static VoiceToTextResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceToTextResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String text;

        public VoiceToTextResponse() {
            clear();
        }

        public VoiceToTextResponse clear() {
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!text.equals("")) {
                output.writeString(1, text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, text);
            }
            return size;
        }

        @Override
        public VoiceToTextResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        text = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static VoiceToTextResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceToTextResponse(), data);
        }

        public static VoiceToTextResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceToTextResponse().mergeFrom(input);
        }
    }

    public static final class FromUser extends MessageNano {
        private static volatile FromUser[] _emptyArray;

        public static FromUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FromUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public FromUser() {
            clear();
        }

        public FromUser clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0L) {
                output.writeInt64(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            return size;
        }

        @Override
        public FromUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        uid = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FromUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FromUser(), data);
        }

        public static FromUser parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FromUser().mergeFrom(input);
        }
    }

    public static final class PullOldRequest extends MessageNano {
        private static volatile PullOldRequest[] _emptyArray;

        public static PullOldRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PullOldRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long minSeq;
        public long maxSeq;
        public int count;
        public ChatTarget chatTarget;

        public PullOldRequest() {
            clear();
        }

        public PullOldRequest clear() {
            minSeq = 0L;
            maxSeq = 0L;
            count = 0;
            chatTarget = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (minSeq != 0L) {
                output.writeInt64(1, minSeq);
            }
            if (maxSeq != 0L) {
                output.writeInt64(2, maxSeq);
            }
            if (count != 0) {
                output.writeInt32(3, count);
            }
            if (chatTarget != null) {
                output.writeMessage(4, chatTarget);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (minSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, minSeq);
            }
            if (maxSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, maxSeq);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, chatTarget);
            }
            return size;
        }

        @Override
        public PullOldRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        minSeq = input.readInt64();
                        break;
                    case 16:
                        maxSeq = input.readInt64();
                        break;
                    case 24:
                        count = input.readInt32();
                        break;
                    case 34:
                        if (chatTarget == null) {
                            chatTarget = new ChatTarget();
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

        public static PullOldRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PullOldRequest(), data);
        }

        public static PullOldRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PullOldRequest().mergeFrom(input);
        }
    }

    public static final class SessionAggregationRequest extends MessageNano {
        private static volatile SessionAggregationRequest[] _emptyArray;

        public static SessionAggregationRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionAggregationRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatTarget[] chatTarget;
        public int categoryId;
        public boolean remove;

        public SessionAggregationRequest() {
            clear();
        }

        public SessionAggregationRequest clear() {
            chatTarget = ChatTarget.emptyArray();
            categoryId = 0;
            remove = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                for (int i = 0; i < chatTarget.length; i++) {
                    if (chatTarget[i] != null) {
                        output.writeMessage(1, chatTarget[i]);
                    }
                }
            }
            if (categoryId != 0) {
                output.writeInt32(2, categoryId);
            }
            if (remove) {
                output.writeBool(3, remove);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                for (int i = 0; i < chatTarget.length; i++) {
                    if (chatTarget[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget[i]);
                    }
                }
            }
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, categoryId);
            }
            if (remove) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, remove);
            }
            return size;
        }

        @Override
        public SessionAggregationRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = chatTarget == null ? 0 : chatTarget.length;
                        ChatTarget[] values = new ChatTarget[start + count];
                        if (start != 0) {
                            System.arraycopy(chatTarget, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ChatTarget();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        chatTarget = values;
                        break;
                    }
                    case 16:
                        categoryId = input.readInt32();
                        break;
                    case 24:
                        remove = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionAggregationRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionAggregationRequest(), data);
        }

        public static SessionAggregationRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionAggregationRequest().mergeFrom(input);
        }
    }

    public static final class SessionAggregationResponse extends MessageNano {
        private static volatile SessionAggregationResponse[] _emptyArray;

        public static SessionAggregationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionAggregationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SessionAggregationResponse() {
            clear();
        }

        public SessionAggregationResponse clear() {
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
        public SessionAggregationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static SessionAggregationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionAggregationResponse(), data);
        }

        public static SessionAggregationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionAggregationResponse().mergeFrom(input);
        }
    }

    public static final class MessageReceiveStatusSettingRequest extends MessageNano {
        private static volatile MessageReceiveStatusSettingRequest[] _emptyArray;

        public static MessageReceiveStatusSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageReceiveStatusSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatTarget chatTarget;
        public int messageReceiveStatus;

        public MessageReceiveStatusSettingRequest() {
            clear();
        }

        public MessageReceiveStatusSettingRequest clear() {
            chatTarget = null;
            messageReceiveStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (messageReceiveStatus != 0) {
                output.writeInt32(2, messageReceiveStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (messageReceiveStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, messageReceiveStatus);
            }
            return size;
        }

        @Override
        public MessageReceiveStatusSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (chatTarget == null) {
                            chatTarget = new ChatTarget();
                        }
                        input.readMessage(chatTarget);
                        break;
                    case 16:
                        messageReceiveStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageReceiveStatusSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageReceiveStatusSettingRequest(), data);
        }

        public static MessageReceiveStatusSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageReceiveStatusSettingRequest().mergeFrom(input);
        }
    }

    public static final class MessageStatusSettingListRequest extends MessageNano {
        private static volatile MessageStatusSettingListRequest[] _emptyArray;

        public static MessageStatusSettingListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageStatusSettingListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int pageSize;
        public String offset;
        public int pageSeq;

        public MessageStatusSettingListRequest() {
            clear();
        }

        public MessageStatusSettingListRequest clear() {
            pageSize = 0;
            offset = "";
            pageSeq = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pageSize != 0) {
                output.writeInt32(1, pageSize);
            }
            if (!offset.equals("")) {
                output.writeString(2, offset);
            }
            if (pageSeq != 0) {
                output.writeInt32(3, pageSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, pageSize);
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, offset);
            }
            if (pageSeq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, pageSeq);
            }
            return size;
        }

        @Override
        public MessageStatusSettingListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        pageSize = input.readInt32();
                        break;
                    case 18:
                        offset = input.readString();
                        break;
                    case 24:
                        pageSeq = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageStatusSettingListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageStatusSettingListRequest(), data);
        }

        public static MessageStatusSettingListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageStatusSettingListRequest().mergeFrom(input);
        }
    }

    public static final class MultiSubBizMessageStatusSettingListRequest extends MessageNano {
        private static volatile MultiSubBizMessageStatusSettingListRequest[] _emptyArray;

        public static MultiSubBizMessageStatusSettingListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiSubBizMessageStatusSettingListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] subBiz;
        public String[] offset;
        public int pageSize;

        public MultiSubBizMessageStatusSettingListRequest() {
            clear();
        }

        public MultiSubBizMessageStatusSettingListRequest clear() {
            subBiz = WireFormatNano.EMPTY_STRING_ARRAY;
            offset = WireFormatNano.EMPTY_STRING_ARRAY;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (subBiz != null) {
                for (int i = 0; i < subBiz.length; i++) {
                    if (subBiz[i] != null) {
                        output.writeString(1, subBiz[i]);
                    }
                }
            }
            if (offset != null) {
                for (int i = 0; i < offset.length; i++) {
                    if (offset[i] != null) {
                        output.writeString(2, offset[i]);
                    }
                }
            }
            if (pageSize != 0) {
                output.writeInt32(3, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (subBiz != null) {
                for (int i = 0; i < subBiz.length; i++) {
                    if (subBiz[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, subBiz[i]);
                    }
                }
            }
            if (offset != null) {
                for (int i = 0; i < offset.length; i++) {
                    if (offset[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, offset[i]);
                    }
                }
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, pageSize);
            }
            return size;
        }

        @Override
        public MultiSubBizMessageStatusSettingListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = subBiz == null ? 0 : subBiz.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(subBiz, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        subBiz = values;
                        break;
                    }
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = offset == null ? 0 : offset.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(offset, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        offset = values;
                        break;
                    }
                    case 24:
                        pageSize = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MultiSubBizMessageStatusSettingListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiSubBizMessageStatusSettingListRequest(), data);
        }

        public static MultiSubBizMessageStatusSettingListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MultiSubBizMessageStatusSettingListRequest().mergeFrom(input);
        }
    }

    public static final class MessageFindRequest extends MessageNano {
        private static volatile MessageFindRequest[] _emptyArray;

        public static MessageFindRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageFindRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatTarget chatTarget;
        public long[] seqId;

        public MessageFindRequest() {
            clear();
        }

        public MessageFindRequest clear() {
            chatTarget = null;
            seqId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (seqId != null) {
                for (int i = 0; i < seqId.length; i++) {
                    output.writeInt64(2, seqId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (seqId != null) {
                for (int i = 0; i < seqId.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, seqId[i]);
                }
            }
            return size;
        }

        @Override
        public MessageFindRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (chatTarget == null) {
                            chatTarget = new ChatTarget();
                        }
                        input.readMessage(chatTarget);
                        break;
                    case 16: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int start = seqId == null ? 0 : seqId.length;
                        long[] values = new long[start + count];
                        if (start != 0) {
                            System.arraycopy(seqId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt64();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        seqId = values;
                        break;
                    }
                    case 18: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Long> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        int start = seqId == null ? 0 : seqId.length;
                        long[] values = new long[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(seqId, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        seqId = values;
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

        public static MessageFindRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageFindRequest(), data);
        }

        public static MessageFindRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageFindRequest().mergeFrom(input);
        }
    }

    public static final class LatestSessionListRequest extends MessageNano {
        private static volatile LatestSessionListRequest[] _emptyArray;

        public static LatestSessionListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LatestSessionListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int categoryId;

        public LatestSessionListRequest() {
            clear();
        }

        public LatestSessionListRequest clear() {
            categoryId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (categoryId != 0) {
                output.writeInt32(1, categoryId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, categoryId);
            }
            return size;
        }

        @Override
        public LatestSessionListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        categoryId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LatestSessionListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LatestSessionListRequest(), data);
        }

        public static LatestSessionListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LatestSessionListRequest().mergeFrom(input);
        }
    }

    public static final class MessageDeleteRequest extends MessageNano {
        private static volatile MessageDeleteRequest[] _emptyArray;

        public static MessageDeleteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageDeleteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatTarget chatTarget;
        public long[] seqId;

        public MessageDeleteRequest() {
            clear();
        }

        public MessageDeleteRequest clear() {
            chatTarget = null;
            seqId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (seqId != null) {
                for (int i = 0; i < seqId.length; i++) {
                    output.writeInt64(2, seqId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (seqId != null) {
                for (int i = 0; i < seqId.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, seqId[i]);
                }
            }
            return size;
        }

        @Override
        public MessageDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (chatTarget == null) {
                            chatTarget = new ChatTarget();
                        }
                        input.readMessage(chatTarget);
                        break;
                    case 16: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int start = seqId == null ? 0 : seqId.length;
                        long[] values = new long[start + count];
                        if (start != 0) {
                            System.arraycopy(seqId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt64();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        seqId = values;
                        break;
                    }
                    case 18: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Long> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        int start = seqId == null ? 0 : seqId.length;
                        long[] values = new long[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(seqId, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        seqId = values;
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

        public static MessageDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageDeleteRequest(), data);
        }

        public static MessageDeleteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageDeleteRequest().mergeFrom(input);
        }
    }
}
