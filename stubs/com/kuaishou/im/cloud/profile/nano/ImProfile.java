package com.kuaishou.im.cloud.profile.nano;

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
 * Stand-in for the outside IM server's ImProfile protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImProfile {

    public static final class BatchGetGroupOnlineStatusRequest extends MessageNano {
        private static volatile BatchGetGroupOnlineStatusRequest[] _emptyArray;

        public static BatchGetGroupOnlineStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetGroupOnlineStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;

        public BatchGetGroupOnlineStatusRequest() {
            clear();
        }

        public BatchGetGroupOnlineStatusRequest clear() {
            groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupId != null) {
                for (int i = 0; i < groupId.length; i++) {
                    if (groupId[i] != null) {
                        output.writeString(1, groupId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupId != null) {
                for (int i = 0; i < groupId.length; i++) {
                    if (groupId[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, groupId[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetGroupOnlineStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BatchGetGroupOnlineStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetGroupOnlineStatusRequest(), data);
        }

        public static BatchGetGroupOnlineStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetGroupOnlineStatusRequest().mergeFrom(input);
        }
    }

    public static final class BatchGetGroupOnlineStatusResponse extends MessageNano {
        private static volatile BatchGetGroupOnlineStatusResponse[] _emptyArray;

        public static BatchGetGroupOnlineStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetGroupOnlineStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupOnlineStatus[] groupOnlineStatus;

        public BatchGetGroupOnlineStatusResponse() {
            clear();
        }

        public BatchGetGroupOnlineStatusResponse clear() {
            groupOnlineStatus = GroupOnlineStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupOnlineStatus != null) {
                for (int i = 0; i < groupOnlineStatus.length; i++) {
                    if (groupOnlineStatus[i] != null) {
                        output.writeMessage(1, groupOnlineStatus[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupOnlineStatus != null) {
                for (int i = 0; i < groupOnlineStatus.length; i++) {
                    if (groupOnlineStatus[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, groupOnlineStatus[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetGroupOnlineStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = groupOnlineStatus == null ? 0 : groupOnlineStatus.length;
                        GroupOnlineStatus[] values = new GroupOnlineStatus[start + count];
                        if (start != 0) {
                            System.arraycopy(groupOnlineStatus, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupOnlineStatus();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        groupOnlineStatus = values;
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

        public static BatchGetGroupOnlineStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetGroupOnlineStatusResponse(), data);
        }

        public static BatchGetGroupOnlineStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetGroupOnlineStatusResponse().mergeFrom(input);
        }
    }

    public static final class GroupOnlineStatus extends MessageNano {
        private static volatile GroupOnlineStatus[] _emptyArray;

        public static GroupOnlineStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupOnlineStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public boolean groupNotSupport;
        public StatusData statusData;

        public GroupOnlineStatus() {
            clear();
        }

        public GroupOnlineStatus clear() {
            groupId = "";
            groupNotSupport = false;
            statusData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (groupNotSupport) {
                output.writeBool(2, groupNotSupport);
            }
            if (statusData != null) {
                output.writeMessage(3, statusData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (groupNotSupport) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, groupNotSupport);
            }
            if (statusData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, statusData);
            }
            return size;
        }

        @Override
        public GroupOnlineStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        groupNotSupport = input.readBool();
                        break;
                    case 26:
                        if (statusData == null) {
                            statusData = new StatusData();
                        }
                        input.readMessage(statusData);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupOnlineStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupOnlineStatus(), data);
        }

        public static GroupOnlineStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupOnlineStatus().mergeFrom(input);
        }
    }

    public static final class ProfileBatchOnlineTimeRequest extends MessageNano {
        private static volatile ProfileBatchOnlineTimeRequest[] _emptyArray;

        public static ProfileBatchOnlineTimeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileBatchOnlineTimeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] user;

        public ProfileBatchOnlineTimeRequest() {
            clear();
        }

        public ProfileBatchOnlineTimeRequest clear() {
            user = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) {
                for (int i = 0; i < user.length; i++) {
                    if (user[i] != null) {
                        output.writeMessage(1, user[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                for (int i = 0; i < user.length; i++) {
                    if (user[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, user[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileBatchOnlineTimeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = user == null ? 0 : user.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(user, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        user = values;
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

        public static ProfileBatchOnlineTimeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileBatchOnlineTimeRequest(), data);
        }

        public static ProfileBatchOnlineTimeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileBatchOnlineTimeRequest().mergeFrom(input);
        }
    }

    public static final class ProfileBatchOnlineTimeResponse extends MessageNano {
        private static volatile ProfileBatchOnlineTimeResponse[] _emptyArray;

        public static ProfileBatchOnlineTimeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileBatchOnlineTimeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserOnlineStatus[] userOnlineStatus;

        public ProfileBatchOnlineTimeResponse() {
            clear();
        }

        public ProfileBatchOnlineTimeResponse clear() {
            userOnlineStatus = UserOnlineStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userOnlineStatus != null) {
                for (int i = 0; i < userOnlineStatus.length; i++) {
                    if (userOnlineStatus[i] != null) {
                        output.writeMessage(1, userOnlineStatus[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userOnlineStatus != null) {
                for (int i = 0; i < userOnlineStatus.length; i++) {
                    if (userOnlineStatus[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, userOnlineStatus[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileBatchOnlineTimeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = userOnlineStatus == null ? 0 : userOnlineStatus.length;
                        UserOnlineStatus[] values = new UserOnlineStatus[start + count];
                        if (start != 0) {
                            System.arraycopy(userOnlineStatus, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new UserOnlineStatus();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        userOnlineStatus = values;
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

        public static ProfileBatchOnlineTimeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileBatchOnlineTimeResponse(), data);
        }

        public static ProfileBatchOnlineTimeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileBatchOnlineTimeResponse().mergeFrom(input);
        }
    }

    public static final class ProfileKickUserLoginDeviceRequest extends MessageNano {
        private static volatile ProfileKickUserLoginDeviceRequest[] _emptyArray;

        public static ProfileKickUserLoginDeviceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileKickUserLoginDeviceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String deviceId;

        public ProfileKickUserLoginDeviceRequest() {
            clear();
        }

        public ProfileKickUserLoginDeviceRequest clear() {
            deviceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!deviceId.equals("")) {
                output.writeString(1, deviceId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
            }
            return size;
        }

        @Override
        public ProfileKickUserLoginDeviceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        deviceId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileKickUserLoginDeviceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileKickUserLoginDeviceRequest(), data);
        }

        public static ProfileKickUserLoginDeviceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileKickUserLoginDeviceRequest().mergeFrom(input);
        }
    }

    public static final class ProfileKickUserLoginDeviceResponse extends MessageNano {
        private static volatile ProfileKickUserLoginDeviceResponse[] _emptyArray;

        public static ProfileKickUserLoginDeviceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileKickUserLoginDeviceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileKickUserLoginDeviceResponse() {
            clear();
        }

        public ProfileKickUserLoginDeviceResponse clear() {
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
        public ProfileKickUserLoginDeviceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ProfileKickUserLoginDeviceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileKickUserLoginDeviceResponse(), data);
        }

        public static ProfileKickUserLoginDeviceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileKickUserLoginDeviceResponse().mergeFrom(input);
        }
    }

    public static final class ProfileSetDeviceBizStatusRequest extends MessageNano {
        private static volatile ProfileSetDeviceBizStatusRequest[] _emptyArray;

        public static ProfileSetDeviceBizStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileSetDeviceBizStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int bizStatus;

        public ProfileSetDeviceBizStatusRequest() {
            clear();
        }

        public ProfileSetDeviceBizStatusRequest clear() {
            bizStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (bizStatus != 0) {
                output.writeInt32(1, bizStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (bizStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, bizStatus);
            }
            return size;
        }

        @Override
        public ProfileSetDeviceBizStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        bizStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileSetDeviceBizStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileSetDeviceBizStatusRequest(), data);
        }

        public static ProfileSetDeviceBizStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileSetDeviceBizStatusRequest().mergeFrom(input);
        }
    }

    public static final class ProfileSetDeviceBizStatusResponse extends MessageNano {
        private static volatile ProfileSetDeviceBizStatusResponse[] _emptyArray;

        public static ProfileSetDeviceBizStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileSetDeviceBizStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileSetDeviceBizStatusResponse() {
            clear();
        }

        public ProfileSetDeviceBizStatusResponse clear() {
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
        public ProfileSetDeviceBizStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ProfileSetDeviceBizStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileSetDeviceBizStatusResponse(), data);
        }

        public static ProfileSetDeviceBizStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileSetDeviceBizStatusResponse().mergeFrom(input);
        }
    }

    public static final class ProfileUserLoginDeviceInfoListRequest extends MessageNano {
        private static volatile ProfileUserLoginDeviceInfoListRequest[] _emptyArray;

        public static ProfileUserLoginDeviceInfoListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUserLoginDeviceInfoListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileUserLoginDeviceInfoListRequest() {
            clear();
        }

        public ProfileUserLoginDeviceInfoListRequest clear() {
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
        public ProfileUserLoginDeviceInfoListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ProfileUserLoginDeviceInfoListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileUserLoginDeviceInfoListRequest(), data);
        }

        public static ProfileUserLoginDeviceInfoListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUserLoginDeviceInfoListRequest().mergeFrom(input);
        }
    }

    public static final class ProfileUserLoginDeviceInfoListResponse extends MessageNano {
        private static volatile ProfileUserLoginDeviceInfoListResponse[] _emptyArray;

        public static ProfileUserLoginDeviceInfoListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUserLoginDeviceInfoListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserLoginDeviceInfo[] userLoginDeviceInfo;

        public ProfileUserLoginDeviceInfoListResponse() {
            clear();
        }

        public ProfileUserLoginDeviceInfoListResponse clear() {
            userLoginDeviceInfo = UserLoginDeviceInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userLoginDeviceInfo != null) {
                for (int i = 0; i < userLoginDeviceInfo.length; i++) {
                    if (userLoginDeviceInfo[i] != null) {
                        output.writeMessage(1, userLoginDeviceInfo[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userLoginDeviceInfo != null) {
                for (int i = 0; i < userLoginDeviceInfo.length; i++) {
                    if (userLoginDeviceInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, userLoginDeviceInfo[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileUserLoginDeviceInfoListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = userLoginDeviceInfo == null ? 0 : userLoginDeviceInfo.length;
                        UserLoginDeviceInfo[] values = new UserLoginDeviceInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(userLoginDeviceInfo, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new UserLoginDeviceInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        userLoginDeviceInfo = values;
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

        public static ProfileUserLoginDeviceInfoListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileUserLoginDeviceInfoListResponse(), data);
        }

        public static ProfileUserLoginDeviceInfoListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUserLoginDeviceInfoListResponse().mergeFrom(input);
        }
    }

    public static final class UserLoginDeviceInfo extends MessageNano {
        private static volatile UserLoginDeviceInfo[] _emptyArray;

        public static UserLoginDeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLoginDeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int bizStatus;
        public String deviceId;
        public String deviceName;
        public String kpf;
        public long lastOnlineTime;

        public UserLoginDeviceInfo() {
            clear();
        }

        public UserLoginDeviceInfo clear() {
            bizStatus = 0;
            deviceId = "";
            deviceName = "";
            kpf = "";
            lastOnlineTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (bizStatus != 0) {
                output.writeInt32(1, bizStatus);
            }
            if (!deviceId.equals("")) {
                output.writeString(2, deviceId);
            }
            if (!deviceName.equals("")) {
                output.writeString(3, deviceName);
            }
            if (!kpf.equals("")) {
                output.writeString(4, kpf);
            }
            if (lastOnlineTime != 0L) {
                output.writeInt64(5, lastOnlineTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (bizStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, bizStatus);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
            }
            if (!deviceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, deviceName);
            }
            if (!kpf.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, kpf);
            }
            if (lastOnlineTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, lastOnlineTime);
            }
            return size;
        }

        @Override
        public UserLoginDeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        bizStatus = input.readInt32();
                        break;
                    case 18:
                        deviceId = input.readString();
                        break;
                    case 26:
                        deviceName = input.readString();
                        break;
                    case 34:
                        kpf = input.readString();
                        break;
                    case 40:
                        lastOnlineTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserLoginDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLoginDeviceInfo(), data);
        }

        public static UserLoginDeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserLoginDeviceInfo().mergeFrom(input);
        }
    }

    public static final class UserOnlineStatus extends MessageNano {
        private static volatile UserOnlineStatus[] _emptyArray;

        public static UserOnlineStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserOnlineStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public long lastOfflineTime;
        public int status;

        public UserOnlineStatus() {
            clear();
        }

        public UserOnlineStatus clear() {
            user = null;
            lastOfflineTime = 0L;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            if (lastOfflineTime != 0L) {
                output.writeInt64(2, lastOfflineTime);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, user);
            }
            if (lastOfflineTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, lastOfflineTime);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return size;
        }

        @Override
        public UserOnlineStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (user == null) {
                            user = new ImBasic.User();
                        }
                        input.readMessage(user);
                        break;
                    case 16:
                        lastOfflineTime = input.readInt64();
                        break;
                    case 24:
                        status = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserOnlineStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserOnlineStatus(), data);
        }

        public static UserOnlineStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserOnlineStatus().mergeFrom(input);
        }
    }

    public static final class StatusData extends MessageNano {
        private static volatile StatusData[] _emptyArray;

        public static StatusData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatusData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int onlineMemberCount;

        public StatusData() {
            clear();
        }

        public StatusData clear() {
            onlineMemberCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onlineMemberCount != 0) {
                output.writeInt32(1, onlineMemberCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onlineMemberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, onlineMemberCount);
            }
            return size;
        }

        @Override
        public StatusData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        onlineMemberCount = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static StatusData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusData(), data);
        }

        public static StatusData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatusData().mergeFrom(input);
        }
    }
}
