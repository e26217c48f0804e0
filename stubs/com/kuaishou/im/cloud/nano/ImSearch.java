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
 * Stand-in for the outside IM server's ImSearch protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImSearch {

    public static final class BasicSearchRequest extends MessageNano {
        private static volatile BasicSearchRequest[] _emptyArray;

        public static BasicSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String query;
        public String[] sessionFolderId;

        public BasicSearchRequest() {
            clear();
        }

        public BasicSearchRequest clear() {
            query = "";
            sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!query.equals("")) {
                output.writeString(1, query);
            }
            if (sessionFolderId != null) {
                for (int i = 0; i < sessionFolderId.length; i++) {
                    if (sessionFolderId[i] != null) {
                        output.writeString(2, sessionFolderId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, query);
            }
            if (sessionFolderId != null) {
                for (int i = 0; i < sessionFolderId.length; i++) {
                    if (sessionFolderId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, sessionFolderId[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public BasicSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        query = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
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

        public static BasicSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicSearchRequest(), data);
        }

        public static BasicSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicSearchRequest().mergeFrom(input);
        }
    }

    public static final class BasicWithMsgSearchRequest extends MessageNano {
        private static volatile BasicWithMsgSearchRequest[] _emptyArray;

        public static BasicWithMsgSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicWithMsgSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String query;
        public long msgCountPerSession;

        public BasicWithMsgSearchRequest() {
            clear();
        }

        public BasicWithMsgSearchRequest clear() {
            query = "";
            msgCountPerSession = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!query.equals("")) {
                output.writeString(1, query);
            }
            if (msgCountPerSession != 0L) {
                output.writeInt64(2, msgCountPerSession);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, query);
            }
            if (msgCountPerSession != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, msgCountPerSession);
            }
            return size;
        }

        @Override
        public BasicWithMsgSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        query = input.readString();
                        break;
                    case 16:
                        msgCountPerSession = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BasicWithMsgSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicWithMsgSearchRequest(), data);
        }

        public static BasicWithMsgSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicWithMsgSearchRequest().mergeFrom(input);
        }
    }

    public static final class FlatMessageSearchRequest extends MessageNano {
        private static volatile FlatMessageSearchRequest[] _emptyArray;

        public static FlatMessageSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlatMessageSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] query;
        public int[] messageType;
        public String[] groupId;
        public ImBasic.User[] from;
        public com.kuaishou.im.cloud.nano.ImSearch.TimeFilter timeFilter;
        public String offset;
        public int msgCount;
        public int[] msgSenderType;

        public FlatMessageSearchRequest() {
            clear();
        }

        public FlatMessageSearchRequest clear() {
            query = WireFormatNano.EMPTY_STRING_ARRAY;
            messageType = WireFormatNano.EMPTY_INT_ARRAY;
            groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            from = ImBasic.User.emptyArray();
            timeFilter = null;
            offset = "";
            msgCount = 0;
            msgSenderType = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (query != null) {
                for (int i = 0; i < query.length; i++) {
                    if (query[i] != null) {
                        output.writeString(1, query[i]);
                    }
                }
            }
            if (messageType != null) {
                for (int i = 0; i < messageType.length; i++) {
                    output.writeInt32(2, messageType[i]);
                }
            }
            if (groupId != null) {
                for (int i = 0; i < groupId.length; i++) {
                    if (groupId[i] != null) {
                        output.writeString(3, groupId[i]);
                    }
                }
            }
            if (from != null) {
                for (int i = 0; i < from.length; i++) {
                    if (from[i] != null) {
                        output.writeMessage(4, from[i]);
                    }
                }
            }
            if (timeFilter != null) {
                output.writeMessage(5, timeFilter);
            }
            if (!offset.equals("")) {
                output.writeString(6, offset);
            }
            if (msgCount != 0) {
                output.writeInt32(7, msgCount);
            }
            if (msgSenderType != null) {
                for (int i = 0; i < msgSenderType.length; i++) {
                    output.writeInt32(8, msgSenderType[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (query != null) {
                for (int i = 0; i < query.length; i++) {
                    if (query[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, query[i]);
                    }
                }
            }
            if (messageType != null) {
                for (int i = 0; i < messageType.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, messageType[i]);
                }
            }
            if (groupId != null) {
                for (int i = 0; i < groupId.length; i++) {
                    if (groupId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, groupId[i]);
                    }
                }
            }
            if (from != null) {
                for (int i = 0; i < from.length; i++) {
                    if (from[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, from[i]);
                    }
                }
            }
            if (timeFilter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, timeFilter);
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, offset);
            }
            if (msgCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, msgCount);
            }
            if (msgSenderType != null) {
                for (int i = 0; i < msgSenderType.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, msgSenderType[i]);
                }
            }
            return size;
        }

        @Override
        public FlatMessageSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = query == null ? 0 : query.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(query, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        query = values;
                        break;
                    }
                    case 16: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int start = messageType == null ? 0 : messageType.length;
                        int[] values = new int[start + count];
                        if (start != 0) {
                            System.arraycopy(messageType, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt32();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        messageType = values;
                        break;
                    }
                    case 18: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Integer> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        int start = messageType == null ? 0 : messageType.length;
                        int[] values = new int[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(messageType, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        messageType = values;
                        break;
                    }
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int start = groupId == null ? 0 : groupId.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(groupId, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        groupId = values;
                        break;
                    }
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = from == null ? 0 : from.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(from, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        from = values;
                        break;
                    }
                    case 42:
                        if (timeFilter == null) {
                            timeFilter = new com.kuaishou.im.cloud.nano.ImSearch.TimeFilter();
                        }
                        input.readMessage(timeFilter);
                        break;
                    case 50:
                        offset = input.readString();
                        break;
                    case 56:
                        msgCount = input.readInt32();
                        break;
                    case 64: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int start = msgSenderType == null ? 0 : msgSenderType.length;
                        int[] values = new int[start + count];
                        if (start != 0) {
                            System.arraycopy(msgSenderType, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt32();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        msgSenderType = values;
                        break;
                    }
                    case 66: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Integer> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        int start = msgSenderType == null ? 0 : msgSenderType.length;
                        int[] values = new int[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(msgSenderType, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        msgSenderType = values;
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

        public static FlatMessageSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlatMessageSearchRequest(), data);
        }

        public static FlatMessageSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlatMessageSearchRequest().mergeFrom(input);
        }
    }

    public static final class GroupSearchRequest extends MessageNano {
        private static volatile GroupSearchRequest[] _emptyArray;

        public static GroupSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String query;
        public ImBasic.User[] groupMember;

        public GroupSearchRequest() {
            clear();
        }

        public GroupSearchRequest clear() {
            query = "";
            groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!query.equals("")) {
                output.writeString(1, query);
            }
            if (groupMember != null) {
                for (int i = 0; i < groupMember.length; i++) {
                    if (groupMember[i] != null) {
                        output.writeMessage(2, groupMember[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, query);
            }
            if (groupMember != null) {
                for (int i = 0; i < groupMember.length; i++) {
                    if (groupMember[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, groupMember[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        query = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = groupMember == null ? 0 : groupMember.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(groupMember, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        groupMember = values;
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

        public static GroupSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSearchRequest(), data);
        }

        public static GroupSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSearchRequest().mergeFrom(input);
        }
    }

    public static final class GroupSearchResponse extends MessageNano {
        private static volatile GroupSearchResponse[] _emptyArray;

        public static GroupSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupSearchResponse() {
            clear();
        }

        public GroupSearchResponse clear() {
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
        public GroupSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSearchResponse(), data);
        }

        public static GroupSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSearchResponse().mergeFrom(input);
        }
    }

    public static final class MessageSearchRequest extends MessageNano {
        private static volatile MessageSearchRequest[] _emptyArray;

        public static MessageSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.kuaishou.im.nano.ImMessage.ChatTarget chatTarget;
        public ImBasic.User from;
        public int[] messageType;
        public String[] query;
        public String offset;
        public long msgCountPerSession;
        public com.kuaishou.im.cloud.nano.ImSearch.TimeFilter timeFilter;

        public MessageSearchRequest() {
            clear();
        }

        public MessageSearchRequest clear() {
            chatTarget = null;
            from = null;
            messageType = WireFormatNano.EMPTY_INT_ARRAY;
            query = WireFormatNano.EMPTY_STRING_ARRAY;
            offset = "";
            msgCountPerSession = 0L;
            timeFilter = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (from != null) {
                output.writeMessage(2, from);
            }
            if (messageType != null) {
                for (int i = 0; i < messageType.length; i++) {
                    output.writeInt32(3, messageType[i]);
                }
            }
            if (query != null) {
                for (int i = 0; i < query.length; i++) {
                    if (query[i] != null) {
                        output.writeString(4, query[i]);
                    }
                }
            }
            if (!offset.equals("")) {
                output.writeString(5, offset);
            }
            if (msgCountPerSession != 0L) {
                output.writeInt64(6, msgCountPerSession);
            }
            if (timeFilter != null) {
                output.writeMessage(7, timeFilter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (from != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, from);
            }
            if (messageType != null) {
                for (int i = 0; i < messageType.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, messageType[i]);
                }
            }
            if (query != null) {
                for (int i = 0; i < query.length; i++) {
                    if (query[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, query[i]);
                    }
                }
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, offset);
            }
            if (msgCountPerSession != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, msgCountPerSession);
            }
            if (timeFilter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, timeFilter);
            }
            return size;
        }

        @Override
        public MessageSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        if (from == null) {
                            from = new ImBasic.User();
                        }
                        input.readMessage(from);
                        break;
                    case 24: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int start = messageType == null ? 0 : messageType.length;
                        int[] values = new int[start + count];
                        if (start != 0) {
                            System.arraycopy(messageType, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt32();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        messageType = values;
                        break;
                    }
                    case 26: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Integer> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        int start = messageType == null ? 0 : messageType.length;
                        int[] values = new int[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(messageType, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        messageType = values;
                        break;
                    }
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = query == null ? 0 : query.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(query, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        query = values;
                        break;
                    }
                    case 42:
                        offset = input.readString();
                        break;
                    case 48:
                        msgCountPerSession = input.readInt64();
                        break;
                    case 58:
                        if (timeFilter == null) {
                            timeFilter = new com.kuaishou.im.cloud.nano.ImSearch.TimeFilter();
                        }
                        input.readMessage(timeFilter);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MessageSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageSearchRequest(), data);
        }

        public static MessageSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageSearchRequest().mergeFrom(input);
        }
    }

    public static final class TimeFilter extends MessageNano {
        private static volatile TimeFilter[] _emptyArray;

        public static TimeFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long beginTime;
        public long endTime;

        public TimeFilter() {
            clear();
        }

        public TimeFilter clear() {
            beginTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (beginTime != 0L) {
                output.writeInt64(1, beginTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (beginTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, beginTime);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, endTime);
            }
            return size;
        }

        @Override
        public TimeFilter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        beginTime = input.readInt64();
                        break;
                    case 16:
                        endTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TimeFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeFilter(), data);
        }

        public static TimeFilter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeFilter().mergeFrom(input);
        }
    }
}
