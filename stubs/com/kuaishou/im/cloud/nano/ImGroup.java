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
 * Stand-in for the outside IM server's ImGroup protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImGroup {

    public static final class GroupInfo extends MessageNano {
        private static volatile GroupInfo[] _emptyArray;

        public static GroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public String groupName;
        public String groupHeadUrl;
        public String description;
        public String introduction;
        public String extra;
        public String tag;
        public ImBasic.User master;
        public ImBasic.User[] manager;
        public int groupStatus;
        public int groupType;
        public int memberCount;
        public int joinNeedPermission;
        public int invitePermissionType;
        public boolean inviteNeedUserAgree;
        public boolean muteAll;
        public boolean onlyAdminRemindAll;
        public boolean onlyAdminUpdateSetting;
        public long updateTime;
        public GroupLocation location;

        public GroupInfo() {
            clear();
        }

        public GroupInfo clear() {
            groupId = "";
            groupName = "";
            groupHeadUrl = "";
            description = "";
            introduction = "";
            extra = "";
            tag = "";
            master = null;
            manager = ImBasic.User.emptyArray();
            groupStatus = 0;
            groupType = 0;
            memberCount = 0;
            joinNeedPermission = 0;
            invitePermissionType = 0;
            inviteNeedUserAgree = false;
            muteAll = false;
            onlyAdminRemindAll = false;
            onlyAdminUpdateSetting = false;
            updateTime = 0L;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (!groupName.equals("")) {
                output.writeString(2, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                output.writeString(3, groupHeadUrl);
            }
            if (!description.equals("")) {
                output.writeString(4, description);
            }
            if (!introduction.equals("")) {
                output.writeString(5, introduction);
            }
            if (!extra.equals("")) {
                output.writeString(6, extra);
            }
            if (!tag.equals("")) {
                output.writeString(7, tag);
            }
            if (master != null) {
                output.writeMessage(8, master);
            }
            if (manager != null) {
                for (int i = 0; i < manager.length; i++) {
                    if (manager[i] != null) {
                        output.writeMessage(9, manager[i]);
                    }
                }
            }
            if (groupStatus != 0) {
                output.writeInt32(10, groupStatus);
            }
            if (groupType != 0) {
                output.writeInt32(11, groupType);
            }
            if (memberCount != 0) {
                output.writeInt32(12, memberCount);
            }
            if (joinNeedPermission != 0) {
                output.writeInt32(13, joinNeedPermission);
            }
            if (invitePermissionType != 0) {
                output.writeInt32(14, invitePermissionType);
            }
            if (inviteNeedUserAgree) {
                output.writeBool(15, inviteNeedUserAgree);
            }
            if (muteAll) {
                output.writeBool(16, muteAll);
            }
            if (onlyAdminRemindAll) {
                output.writeBool(17, onlyAdminRemindAll);
            }
            if (onlyAdminUpdateSetting) {
                output.writeBool(18, onlyAdminUpdateSetting);
            }
            if (updateTime != 0L) {
                output.writeInt64(19, updateTime);
            }
            if (location != null) {
                output.writeMessage(20, location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (!groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupHeadUrl);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, description);
            }
            if (!introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, introduction);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, extra);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, tag);
            }
            if (master != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, master);
            }
            if (manager != null) {
                for (int i = 0; i < manager.length; i++) {
                    if (manager[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, manager[i]);
                    }
                }
            }
            if (groupStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, groupStatus);
            }
            if (groupType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, groupType);
            }
            if (memberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, memberCount);
            }
            if (joinNeedPermission != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, joinNeedPermission);
            }
            if (invitePermissionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, invitePermissionType);
            }
            if (inviteNeedUserAgree) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, inviteNeedUserAgree);
            }
            if (muteAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, muteAll);
            }
            if (onlyAdminRemindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, onlyAdminRemindAll);
            }
            if (onlyAdminUpdateSetting) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, onlyAdminUpdateSetting);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(19, updateTime);
            }
            if (location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, location);
            }
            return size;
        }

        @Override
        public GroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18:
                        groupName = input.readString();
                        break;
                    case 26:
                        groupHeadUrl = input.readString();
                        break;
                    case 34:
                        description = input.readString();
                        break;
                    case 42:
                        introduction = input.readString();
                        break;
                    case 50:
                        extra = input.readString();
                        break;
                    case 58:
                        tag = input.readString();
                        break;
                    case 66:
                        if (master == null) {
                            master = new ImBasic.User();
                        }
                        input.readMessage(master);
                        break;
                    case 74: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int start = manager == null ? 0 : manager.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(manager, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        manager = values;
                        break;
                    }
                    case 80:
                        groupStatus = input.readInt32();
                        break;
                    case 88:
                        groupType = input.readInt32();
                        break;
                    case 96:
                        memberCount = input.readInt32();
                        break;
                    case 104:
                        joinNeedPermission = input.readInt32();
                        break;
                    case 112:
                        invitePermissionType = input.readInt32();
                        break;
                    case 120:
                        inviteNeedUserAgree = input.readBool();
                        break;
                    case 128:
                        muteAll = input.readBool();
                        break;
                    case 136:
                        onlyAdminRemindAll = input.readBool();
                        break;
                    case 144:
                        onlyAdminUpdateSetting = input.readBool();
                        break;
                    case 152:
                        updateTime = input.readInt64();
                        break;
                    case 162:
                        if (location == null) {
                            location = new GroupLocation();
                        }
                        input.readMessage(location);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInfo(), data);
        }

        public static GroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInfo().mergeFrom(input);
        }
    }

    public static final class GroupJoinReqInfo extends MessageNano {
        private static volatile GroupJoinReqInfo[] _emptyArray;

        public static GroupJoinReqInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int type;
        public long reqId;

        public GroupJoinReqInfo() {
            clear();
        }

        public GroupJoinReqInfo clear() {
            groupId = "";
            type = 0;
            reqId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (reqId != 0L) {
                output.writeInt64(3, reqId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (reqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, reqId);
            }
            return size;
        }

        @Override
        public GroupJoinReqInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    case 24:
                        reqId = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinReqInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfo(), data);
        }

        public static GroupJoinReqInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfo().mergeFrom(input);
        }
    }

    public static final class GroupLocation extends MessageNano {
        private static volatile GroupLocation[] _emptyArray;

        public static GroupLocation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupLocation[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupLocation() {
            clear();
        }

        public GroupLocation clear() {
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
        public GroupLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupLocation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupLocation(), data);
        }

        public static GroupLocation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupLocation().mergeFrom(input);
        }
    }

    public static final class GroupCreateRequest extends MessageNano {
        private static volatile GroupCreateRequest[] _emptyArray;

        public static GroupCreateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] members;
        public String originalTarget;
        public String groupName;
        public String groupHeadUrl;
        public GroupLocation location;
        public String tag;
        public com.kuaishou.im.cloud.nano.ImGroup.GroupLabel[] label;
        public int groupType;
        public String introduction;
        public String extra;
        public long groupExtraSetting;

        public GroupCreateRequest() {
            clear();
        }

        public GroupCreateRequest clear() {
            members = ImBasic.User.emptyArray();
            originalTarget = "";
            groupName = "";
            groupHeadUrl = "";
            location = null;
            tag = "";
            label = com.kuaishou.im.cloud.nano.ImGroup.GroupLabel.emptyArray();
            groupType = 0;
            introduction = "";
            extra = "";
            groupExtraSetting = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        output.writeMessage(1, members[i]);
                    }
                }
            }
            if (!originalTarget.equals("")) {
                output.writeString(2, originalTarget);
            }
            if (!groupName.equals("")) {
                output.writeString(3, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                output.writeString(4, groupHeadUrl);
            }
            if (location != null) {
                output.writeMessage(5, location);
            }
            if (!tag.equals("")) {
                output.writeString(6, tag);
            }
            if (label != null) {
                for (int i = 0; i < label.length; i++) {
                    if (label[i] != null) {
                        output.writeMessage(7, label[i]);
                    }
                }
            }
            if (groupType != 0) {
                output.writeInt32(8, groupType);
            }
            if (!introduction.equals("")) {
                output.writeString(9, introduction);
            }
            if (!extra.equals("")) {
                output.writeString(10, extra);
            }
            if (groupExtraSetting != 0L) {
                output.writeInt64(11, groupExtraSetting);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, members[i]);
                    }
                }
            }
            if (!originalTarget.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, originalTarget);
            }
            if (!groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, groupHeadUrl);
            }
            if (location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, location);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, tag);
            }
            if (label != null) {
                for (int i = 0; i < label.length; i++) {
                    if (label[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, label[i]);
                    }
                }
            }
            if (groupType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, groupType);
            }
            if (!introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, introduction);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, extra);
            }
            if (groupExtraSetting != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, groupExtraSetting);
            }
            return size;
        }

        @Override
        public GroupCreateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = members == null ? 0 : members.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(members, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        members = values;
                        break;
                    }
                    case 18:
                        originalTarget = input.readString();
                        break;
                    case 26:
                        groupName = input.readString();
                        break;
                    case 34:
                        groupHeadUrl = input.readString();
                        break;
                    case 42:
                        if (location == null) {
                            location = new GroupLocation();
                        }
                        input.readMessage(location);
                        break;
                    case 50:
                        tag = input.readString();
                        break;
                    case 58: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int start = label == null ? 0 : label.length;
                        com.kuaishou.im.cloud.nano.ImGroup.GroupLabel[] values = new com.kuaishou.im.cloud.nano.ImGroup.GroupLabel[start + count];
                        if (start != 0) {
                            System.arraycopy(label, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.cloud.nano.ImGroup.GroupLabel();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        label = values;
                        break;
                    }
                    case 64:
                        groupType = input.readInt32();
                        break;
                    case 74:
                        introduction = input.readString();
                        break;
                    case 82:
                        extra = input.readString();
                        break;
                    case 88:
                        groupExtraSetting = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCreateRequest(), data);
        }

        public static GroupCreateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCreateRequest().mergeFrom(input);
        }
    }

    public static final class GroupCreateResponse extends MessageNano {
        private static volatile GroupCreateResponse[] _emptyArray;

        public static GroupCreateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.SyncCookie syncCookie;
        public GroupMember[] members;
        public GroupInfo groupInfo;

        public GroupCreateResponse() {
            clear();
        }

        public GroupCreateResponse clear() {
            groupId = "";
            syncCookie = null;
            members = GroupMember.emptyArray();
            groupInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (syncCookie != null) {
                output.writeMessage(2, syncCookie);
            }
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        output.writeMessage(3, members[i]);
                    }
                }
            }
            if (groupInfo != null) {
                output.writeMessage(4, groupInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, members[i]);
                    }
                }
            }
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, groupInfo);
            }
            return size;
        }

        @Override
        public GroupCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18:
                        if (syncCookie == null) {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(syncCookie);
                        break;
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int start = members == null ? 0 : members.length;
                        GroupMember[] values = new GroupMember[start + count];
                        if (start != 0) {
                            System.arraycopy(members, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupMember();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        members = values;
                        break;
                    }
                    case 34:
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCreateResponse(), data);
        }

        public static GroupCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCreateResponse().mergeFrom(input);
        }
    }

    public static final class GroupDeleteRequest extends MessageNano {
        private static volatile GroupDeleteRequest[] _emptyArray;

        public static GroupDeleteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeleteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupDeleteRequest() {
            clear();
        }

        public GroupDeleteRequest clear() {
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
        public GroupDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDeleteRequest(), data);
        }

        public static GroupDeleteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupDeleteRequest().mergeFrom(input);
        }
    }

    public static final class GroupDeleteResponse extends MessageNano {
        private static volatile GroupDeleteResponse[] _emptyArray;

        public static GroupDeleteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeleteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupDeleteResponse() {
            clear();
        }

        public GroupDeleteResponse clear() {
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
        public GroupDeleteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupDeleteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDeleteResponse(), data);
        }

        public static GroupDeleteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupDeleteResponse().mergeFrom(input);
        }
    }

    public static final class GroupExtraDataUpdate extends MessageNano {
        private static volatile GroupExtraDataUpdate[] _emptyArray;

        public static GroupExtraDataUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupExtraDataUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String extra;

        public GroupExtraDataUpdate() {
            clear();
        }

        public GroupExtraDataUpdate clear() {
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!extra.equals("")) {
                output.writeString(1, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, extra);
            }
            return size;
        }

        @Override
        public GroupExtraDataUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        extra = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupExtraDataUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupExtraDataUpdate(), data);
        }

        public static GroupExtraDataUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupExtraDataUpdate().mergeFrom(input);
        }
    }

    public static final class GroupInviteAcceptRequest extends MessageNano {
        private static volatile GroupInviteAcceptRequest[] _emptyArray;

        public static GroupInviteAcceptRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteAcceptRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long inviteId;
        public String groupId;
        public int inviteStatus;

        public GroupInviteAcceptRequest() {
            clear();
        }

        public GroupInviteAcceptRequest clear() {
            inviteId = 0L;
            groupId = "";
            inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (inviteId != 0L) {
                output.writeInt64(1, inviteId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (inviteStatus != 0) {
                output.writeInt32(3, inviteStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, inviteId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (inviteStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, inviteStatus);
            }
            return size;
        }

        @Override
        public GroupInviteAcceptRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        inviteId = input.readInt64();
                        break;
                    case 18:
                        groupId = input.readString();
                        break;
                    case 24:
                        inviteStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteAcceptRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteAcceptRequest(), data);
        }

        public static GroupInviteAcceptRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteAcceptRequest().mergeFrom(input);
        }
    }

    public static final class GroupInviteAcceptResponse extends MessageNano {
        private static volatile GroupInviteAcceptResponse[] _emptyArray;

        public static GroupInviteAcceptResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteAcceptResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupInviteAcceptResponse() {
            clear();
        }

        public GroupInviteAcceptResponse clear() {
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
        public GroupInviteAcceptResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupInviteAcceptResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteAcceptResponse(), data);
        }

        public static GroupInviteAcceptResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteAcceptResponse().mergeFrom(input);
        }
    }

    public static final class GroupInviteNeedUserAgree extends MessageNano {
        private static volatile GroupInviteNeedUserAgree[] _emptyArray;

        public static GroupInviteNeedUserAgree[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteNeedUserAgree[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean inviteNeedUserAgree;

        public GroupInviteNeedUserAgree() {
            clear();
        }

        public GroupInviteNeedUserAgree clear() {
            inviteNeedUserAgree = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (inviteNeedUserAgree) {
                output.writeBool(1, inviteNeedUserAgree);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inviteNeedUserAgree) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, inviteNeedUserAgree);
            }
            return size;
        }

        @Override
        public GroupInviteNeedUserAgree mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        inviteNeedUserAgree = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteNeedUserAgree parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteNeedUserAgree(), data);
        }

        public static GroupInviteNeedUserAgree parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteNeedUserAgree().mergeFrom(input);
        }
    }

    public static final class GroupInviteRecord extends MessageNano {
        private static volatile GroupInviteRecord[] _emptyArray;

        public static GroupInviteRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long inviteId;
        public String groupId;
        public ImBasic.User inviter;
        public ImBasic.User invitee;
        public int status;
        public String descContent;
        public long createTime;

        public GroupInviteRecord() {
            clear();
        }

        public GroupInviteRecord clear() {
            inviteId = 0L;
            groupId = "";
            inviter = null;
            invitee = null;
            status = 0;
            descContent = "";
            createTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (inviteId != 0L) {
                output.writeInt64(1, inviteId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (inviter != null) {
                output.writeMessage(3, inviter);
            }
            if (invitee != null) {
                output.writeMessage(4, invitee);
            }
            if (status != 0) {
                output.writeInt32(5, status);
            }
            if (!descContent.equals("")) {
                output.writeString(6, descContent);
            }
            if (createTime != 0L) {
                output.writeInt64(7, createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, inviteId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, inviter);
            }
            if (invitee != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, invitee);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, status);
            }
            if (!descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, descContent);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, createTime);
            }
            return size;
        }

        @Override
        public GroupInviteRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        inviteId = input.readInt64();
                        break;
                    case 18:
                        groupId = input.readString();
                        break;
                    case 26:
                        if (inviter == null) {
                            inviter = new ImBasic.User();
                        }
                        input.readMessage(inviter);
                        break;
                    case 34:
                        if (invitee == null) {
                            invitee = new ImBasic.User();
                        }
                        input.readMessage(invitee);
                        break;
                    case 40:
                        status = input.readInt32();
                        break;
                    case 50:
                        descContent = input.readString();
                        break;
                    case 56:
                        createTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteRecord(), data);
        }

        public static GroupInviteRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteRecord().mergeFrom(input);
        }
    }

    public static final class GroupInviteReqListRequest extends MessageNano {
        private static volatile GroupInviteReqListRequest[] _emptyArray;

        public static GroupInviteReqListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteReqListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String offset;
        public int count;

        public GroupInviteReqListRequest() {
            clear();
        }

        public GroupInviteReqListRequest clear() {
            offset = "";
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!offset.equals("")) {
                output.writeString(1, offset);
            }
            if (count != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, offset);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return size;
        }

        @Override
        public GroupInviteReqListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        offset = input.readString();
                        break;
                    case 16:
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

        public static GroupInviteReqListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteReqListRequest(), data);
        }

        public static GroupInviteReqListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteReqListRequest().mergeFrom(input);
        }
    }

    public static final class GroupInviteReqListResponse extends MessageNano {
        private static volatile GroupInviteReqListResponse[] _emptyArray;

        public static GroupInviteReqListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteReqListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupInviteRecord[] inviteRecord;
        public String offset;

        public GroupInviteReqListResponse() {
            clear();
        }

        public GroupInviteReqListResponse clear() {
            inviteRecord = GroupInviteRecord.emptyArray();
            offset = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (inviteRecord != null) {
                for (int i = 0; i < inviteRecord.length; i++) {
                    if (inviteRecord[i] != null) {
                        output.writeMessage(1, inviteRecord[i]);
                    }
                }
            }
            if (!offset.equals("")) {
                output.writeString(2, offset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inviteRecord != null) {
                for (int i = 0; i < inviteRecord.length; i++) {
                    if (inviteRecord[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, inviteRecord[i]);
                    }
                }
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, offset);
            }
            return size;
        }

        @Override
        public GroupInviteReqListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = inviteRecord == null ? 0 : inviteRecord.length;
                        GroupInviteRecord[] values = new GroupInviteRecord[start + count];
                        if (start != 0) {
                            System.arraycopy(inviteRecord, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupInviteRecord();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        inviteRecord = values;
                        break;
                    }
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

        public static GroupInviteReqListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteReqListResponse(), data);
        }

        public static GroupInviteReqListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteReqListResponse().mergeFrom(input);
        }
    }

    public static final class GroupInviteRequest extends MessageNano {
        private static volatile GroupInviteRequest[] _emptyArray;

        public static GroupInviteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public boolean historyMessagesVisible;
        public ImBasic.User[] members;
        public String descContent;

        public GroupInviteRequest() {
            clear();
        }

        public GroupInviteRequest clear() {
            groupId = "";
            historyMessagesVisible = false;
            members = ImBasic.User.emptyArray();
            descContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (historyMessagesVisible) {
                output.writeBool(2, historyMessagesVisible);
            }
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        output.writeMessage(3, members[i]);
                    }
                }
            }
            if (!descContent.equals("")) {
                output.writeString(4, descContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (historyMessagesVisible) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, historyMessagesVisible);
            }
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, members[i]);
                    }
                }
            }
            if (!descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, descContent);
            }
            return size;
        }

        @Override
        public GroupInviteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        historyMessagesVisible = input.readBool();
                        break;
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int start = members == null ? 0 : members.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(members, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        members = values;
                        break;
                    }
                    case 34:
                        descContent = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteRequest(), data);
        }

        public static GroupInviteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteRequest().mergeFrom(input);
        }
    }

    public static final class GroupInviteResponse extends MessageNano {
        private static volatile GroupInviteResponse[] _emptyArray;

        public static GroupInviteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int inviteStatus;

        public GroupInviteResponse() {
            clear();
        }

        public GroupInviteResponse clear() {
            inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (inviteStatus != 0) {
                output.writeInt32(1, inviteStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (inviteStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, inviteStatus);
            }
            return size;
        }

        @Override
        public GroupInviteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        inviteStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteResponse(), data);
        }

        public static GroupInviteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinReq extends MessageNano {
        private static volatile GroupJoinReq[] _emptyArray;

        public static GroupJoinReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long reqId;
        public String groupId;
        public ImBasic.User inviter;
        public ImBasic.User[] invitee;
        public ImBasic.User approver;
        public String descContent;
        public int status;
        public long createTime;
        public int findType;
        public String auditComment;
        public int memberRole;

        public GroupJoinReq() {
            clear();
        }

        public GroupJoinReq clear() {
            reqId = 0L;
            groupId = "";
            inviter = null;
            invitee = ImBasic.User.emptyArray();
            approver = null;
            descContent = "";
            status = 0;
            createTime = 0L;
            findType = 0;
            auditComment = "";
            memberRole = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (reqId != 0L) {
                output.writeInt64(1, reqId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (inviter != null) {
                output.writeMessage(3, inviter);
            }
            if (invitee != null) {
                for (int i = 0; i < invitee.length; i++) {
                    if (invitee[i] != null) {
                        output.writeMessage(4, invitee[i]);
                    }
                }
            }
            if (approver != null) {
                output.writeMessage(5, approver);
            }
            if (!descContent.equals("")) {
                output.writeString(6, descContent);
            }
            if (status != 0) {
                output.writeInt32(7, status);
            }
            if (createTime != 0L) {
                output.writeInt64(8, createTime);
            }
            if (findType != 0) {
                output.writeInt32(9, findType);
            }
            if (!auditComment.equals("")) {
                output.writeString(10, auditComment);
            }
            if (memberRole != 0) {
                output.writeInt32(11, memberRole);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (reqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, reqId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, inviter);
            }
            if (invitee != null) {
                for (int i = 0; i < invitee.length; i++) {
                    if (invitee[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, invitee[i]);
                    }
                }
            }
            if (approver != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, approver);
            }
            if (!descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, descContent);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, status);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, createTime);
            }
            if (findType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, findType);
            }
            if (!auditComment.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, auditComment);
            }
            if (memberRole != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, memberRole);
            }
            return size;
        }

        @Override
        public GroupJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        reqId = input.readInt64();
                        break;
                    case 18:
                        groupId = input.readString();
                        break;
                    case 26:
                        if (inviter == null) {
                            inviter = new ImBasic.User();
                        }
                        input.readMessage(inviter);
                        break;
                    case 34: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int start = invitee == null ? 0 : invitee.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(invitee, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        invitee = values;
                        break;
                    }
                    case 42:
                        if (approver == null) {
                            approver = new ImBasic.User();
                        }
                        input.readMessage(approver);
                        break;
                    case 50:
                        descContent = input.readString();
                        break;
                    case 56:
                        status = input.readInt32();
                        break;
                    case 64:
                        createTime = input.readInt64();
                        break;
                    case 72:
                        findType = input.readInt32();
                        break;
                    case 82:
                        auditComment = input.readString();
                        break;
                    case 88:
                        memberRole = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReq(), data);
        }

        public static GroupJoinReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReq().mergeFrom(input);
        }
    }

    public static final class GroupJoinReqInfoRequest extends MessageNano {
        private static volatile GroupJoinReqInfoRequest[] _emptyArray;

        public static GroupJoinReqInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;
        public int infoType;

        public GroupJoinReqInfoRequest() {
            clear();
        }

        public GroupJoinReqInfoRequest clear() {
            groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            infoType = 0;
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
            if (infoType != 0) {
                output.writeInt32(2, infoType);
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
            if (infoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, infoType);
            }
            return size;
        }

        @Override
        public GroupJoinReqInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 16:
                        infoType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinReqInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfoRequest(), data);
        }

        public static GroupJoinReqInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfoRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinReqInfoResponse extends MessageNano {
        private static volatile GroupJoinReqInfoResponse[] _emptyArray;

        public static GroupJoinReqInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupJoinReqInfo[] info;

        public GroupJoinReqInfoResponse() {
            clear();
        }

        public GroupJoinReqInfoResponse clear() {
            info = GroupJoinReqInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i] != null) {
                        output.writeMessage(1, info[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, info[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupJoinReqInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = info == null ? 0 : info.length;
                        GroupJoinReqInfo[] values = new GroupJoinReqInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(info, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupJoinReqInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        info = values;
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

        public static GroupJoinReqInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfoResponse(), data);
        }

        public static GroupJoinReqInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfoResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinReqListRequest extends MessageNano {
        private static volatile GroupJoinReqListRequest[] _emptyArray;

        public static GroupJoinReqListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public String offset;
        public int count;
        public long statusCategory;

        public GroupJoinReqListRequest() {
            clear();
        }

        public GroupJoinReqListRequest clear() {
            groupId = "";
            offset = "";
            count = 0;
            statusCategory = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (!offset.equals("")) {
                output.writeString(2, offset);
            }
            if (count != 0) {
                output.writeInt32(3, count);
            }
            if (statusCategory != 0L) {
                output.writeInt64(4, statusCategory);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, offset);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if (statusCategory != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, statusCategory);
            }
            return size;
        }

        @Override
        public GroupJoinReqListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18:
                        offset = input.readString();
                        break;
                    case 24:
                        count = input.readInt32();
                        break;
                    case 32:
                        statusCategory = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinReqListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqListRequest(), data);
        }

        public static GroupJoinReqListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqListRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinReqListResponse extends MessageNano {
        private static volatile GroupJoinReqListResponse[] _emptyArray;

        public static GroupJoinReqListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String offset;
        public GroupJoinReq[] groupJoinReq;

        public GroupJoinReqListResponse() {
            clear();
        }

        public GroupJoinReqListResponse clear() {
            offset = "";
            groupJoinReq = GroupJoinReq.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!offset.equals("")) {
                output.writeString(1, offset);
            }
            if (groupJoinReq != null) {
                for (int i = 0; i < groupJoinReq.length; i++) {
                    if (groupJoinReq[i] != null) {
                        output.writeMessage(2, groupJoinReq[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, offset);
            }
            if (groupJoinReq != null) {
                for (int i = 0; i < groupJoinReq.length; i++) {
                    if (groupJoinReq[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, groupJoinReq[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupJoinReqListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        offset = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = groupJoinReq == null ? 0 : groupJoinReq.length;
                        GroupJoinReq[] values = new GroupJoinReq[start + count];
                        if (start != 0) {
                            System.arraycopy(groupJoinReq, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupJoinReq();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        groupJoinReq = values;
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

        public static GroupJoinReqListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqListResponse(), data);
        }

        public static GroupJoinReqListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqListResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequest extends MessageNano {
        private static volatile GroupJoinRequest[] _emptyArray;

        public static GroupJoinRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int findType;
        public String descContent;
        public ImBasic.User inviter;

        public GroupJoinRequest() {
            clear();
        }

        public GroupJoinRequest clear() {
            groupId = "";
            findType = 0;
            descContent = "";
            inviter = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (findType != 0) {
                output.writeInt32(2, findType);
            }
            if (!descContent.equals("")) {
                output.writeString(3, descContent);
            }
            if (inviter != null) {
                output.writeMessage(4, inviter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (findType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, findType);
            }
            if (!descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, descContent);
            }
            if (inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, inviter);
            }
            return size;
        }

        @Override
        public GroupJoinRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        findType = input.readInt32();
                        break;
                    case 26:
                        descContent = input.readString();
                        break;
                    case 34:
                        if (inviter == null) {
                            inviter = new ImBasic.User();
                        }
                        input.readMessage(inviter);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequest(), data);
        }

        public static GroupJoinRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestAckRequest extends MessageNano {
        private static volatile GroupJoinRequestAckRequest[] _emptyArray;

        public static GroupJoinRequestAckRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestAckRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int groupJoinAckType;
        public long reqId;
        public String auditComment;
        public boolean ignoreFutureJoinRequest;

        public GroupJoinRequestAckRequest() {
            clear();
        }

        public GroupJoinRequestAckRequest clear() {
            groupId = "";
            groupJoinAckType = 0;
            reqId = 0L;
            auditComment = "";
            ignoreFutureJoinRequest = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (groupJoinAckType != 0) {
                output.writeInt32(2, groupJoinAckType);
            }
            if (reqId != 0L) {
                output.writeInt64(3, reqId);
            }
            if (!auditComment.equals("")) {
                output.writeString(4, auditComment);
            }
            if (ignoreFutureJoinRequest) {
                output.writeBool(5, ignoreFutureJoinRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (groupJoinAckType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, groupJoinAckType);
            }
            if (reqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, reqId);
            }
            if (!auditComment.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, auditComment);
            }
            if (ignoreFutureJoinRequest) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, ignoreFutureJoinRequest);
            }
            return size;
        }

        @Override
        public GroupJoinRequestAckRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        groupJoinAckType = input.readInt32();
                        break;
                    case 24:
                        reqId = input.readInt64();
                        break;
                    case 34:
                        auditComment = input.readString();
                        break;
                    case 40:
                        ignoreFutureJoinRequest = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestAckRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestAckRequest(), data);
        }

        public static GroupJoinRequestAckRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestAckRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestAckResponse extends MessageNano {
        private static volatile GroupJoinRequestAckResponse[] _emptyArray;

        public static GroupJoinRequestAckResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestAckResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupJoinRequestAckResponse() {
            clear();
        }

        public GroupJoinRequestAckResponse clear() {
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
        public GroupJoinRequestAckResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupJoinRequestAckResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestAckResponse(), data);
        }

        public static GroupJoinRequestAckResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestAckResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestCancelRequest extends MessageNano {
        private static volatile GroupJoinRequestCancelRequest[] _emptyArray;

        public static GroupJoinRequestCancelRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestCancelRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long reqSeq;

        public GroupJoinRequestCancelRequest() {
            clear();
        }

        public GroupJoinRequestCancelRequest clear() {
            groupId = "";
            reqSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (reqSeq != 0L) {
                output.writeInt64(2, reqSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (reqSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, reqSeq);
            }
            return size;
        }

        @Override
        public GroupJoinRequestCancelRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        reqSeq = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestCancelRequest(), data);
        }

        public static GroupJoinRequestCancelRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestCancelRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestCancelResponse extends MessageNano {
        private static volatile GroupJoinRequestCancelResponse[] _emptyArray;

        public static GroupJoinRequestCancelResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestCancelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupJoinRequestCancelResponse() {
            clear();
        }

        public GroupJoinRequestCancelResponse clear() {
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
        public GroupJoinRequestCancelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupJoinRequestCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestCancelResponse(), data);
        }

        public static GroupJoinRequestCancelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestCancelResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestGetRequest extends MessageNano {
        private static volatile GroupJoinRequestGetRequest[] _emptyArray;

        public static GroupJoinRequestGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long reqSeq;

        public GroupJoinRequestGetRequest() {
            clear();
        }

        public GroupJoinRequestGetRequest clear() {
            groupId = "";
            reqSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (reqSeq != 0L) {
                output.writeInt64(2, reqSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (reqSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, reqSeq);
            }
            return size;
        }

        @Override
        public GroupJoinRequestGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 16:
                        reqSeq = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestGetRequest(), data);
        }

        public static GroupJoinRequestGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestGetRequest().mergeFrom(input);
        }
    }

    public static final class GroupJoinRequestGetResponse extends MessageNano {
        private static volatile GroupJoinRequestGetResponse[] _emptyArray;

        public static GroupJoinRequestGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupJoinReq groupJoinReq;

        public GroupJoinRequestGetResponse() {
            clear();
        }

        public GroupJoinRequestGetResponse clear() {
            groupJoinReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupJoinReq != null) {
                output.writeMessage(1, groupJoinReq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupJoinReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupJoinReq);
            }
            return size;
        }

        @Override
        public GroupJoinRequestGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (groupJoinReq == null) {
                            groupJoinReq = new GroupJoinReq();
                        }
                        input.readMessage(groupJoinReq);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestGetResponse(), data);
        }

        public static GroupJoinRequestGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestGetResponse().mergeFrom(input);
        }
    }

    public static final class GroupJoinResponse extends MessageNano {
        private static volatile GroupJoinResponse[] _emptyArray;

        public static GroupJoinResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int joinStatus;

        public GroupJoinResponse() {
            clear();
        }

        public GroupJoinResponse clear() {
            joinStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (joinStatus != 0) {
                output.writeInt32(1, joinStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (joinStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, joinStatus);
            }
            return size;
        }

        @Override
        public GroupJoinResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        joinStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinResponse(), data);
        }

        public static GroupJoinResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinResponse().mergeFrom(input);
        }
    }

    public static final class GroupKickRequest extends MessageNano {
        private static volatile GroupKickRequest[] _emptyArray;

        public static GroupKickRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupKickRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.User[] target;
        public boolean ignoreFutureJoinRequest;

        public GroupKickRequest() {
            clear();
        }

        public GroupKickRequest clear() {
            groupId = "";
            target = ImBasic.User.emptyArray();
            ignoreFutureJoinRequest = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (target != null) {
                for (int i = 0; i < target.length; i++) {
                    if (target[i] != null) {
                        output.writeMessage(2, target[i]);
                    }
                }
            }
            if (ignoreFutureJoinRequest) {
                output.writeBool(3, ignoreFutureJoinRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (target != null) {
                for (int i = 0; i < target.length; i++) {
                    if (target[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, target[i]);
                    }
                }
            }
            if (ignoreFutureJoinRequest) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, ignoreFutureJoinRequest);
            }
            return size;
        }

        @Override
        public GroupKickRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = target == null ? 0 : target.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(target, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        target = values;
                        break;
                    }
                    case 24:
                        ignoreFutureJoinRequest = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupKickRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupKickRequest(), data);
        }

        public static GroupKickRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupKickRequest().mergeFrom(input);
        }
    }

    public static final class GroupKickResponse extends MessageNano {
        private static volatile GroupKickResponse[] _emptyArray;

        public static GroupKickResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupKickResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupKickResponse() {
            clear();
        }

        public GroupKickResponse clear() {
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
        public GroupKickResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupKickResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupKickResponse(), data);
        }

        public static GroupKickResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupKickResponse().mergeFrom(input);
        }
    }

    public static final class GroupLabel extends MessageNano {
        private static volatile GroupLabel[] _emptyArray;

        public static GroupLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id;

        public GroupLabel() {
            clear();
        }

        public GroupLabel clear() {
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            return size;
        }

        @Override
        public GroupLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        id = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupLabel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupLabel(), data);
        }

        public static GroupLabel parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupLabel().mergeFrom(input);
        }
    }

    public static final class GroupMember extends MessageNano {
        private static volatile GroupMember[] _emptyArray;

        public static GroupMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public String inviterId;
        public long joinTime;
        public long updateTime;
        public int status;
        public String nickname;
        public int role;
        public boolean antiDisturbing;
        public long keepSilenceDeadline;
        public long createTime;

        public GroupMember() {
            clear();
        }

        public GroupMember clear() {
            user = null;
            inviterId = "";
            joinTime = 0L;
            updateTime = 0L;
            status = 0;
            nickname = "";
            role = 0;
            antiDisturbing = false;
            keepSilenceDeadline = 0L;
            createTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            if (!inviterId.equals("")) {
                output.writeString(2, inviterId);
            }
            if (joinTime != 0L) {
                output.writeInt64(3, joinTime);
            }
            if (updateTime != 0L) {
                output.writeInt64(4, updateTime);
            }
            if (status != 0) {
                output.writeInt32(5, status);
            }
            if (!nickname.equals("")) {
                output.writeString(6, nickname);
            }
            if (role != 0) {
                output.writeInt32(7, role);
            }
            if (antiDisturbing) {
                output.writeBool(8, antiDisturbing);
            }
            if (keepSilenceDeadline != 0L) {
                output.writeInt64(9, keepSilenceDeadline);
            }
            if (createTime != 0L) {
                output.writeInt64(10, createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, user);
            }
            if (!inviterId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, inviterId);
            }
            if (joinTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, joinTime);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, updateTime);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, status);
            }
            if (!nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, nickname);
            }
            if (role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, role);
            }
            if (antiDisturbing) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, antiDisturbing);
            }
            if (keepSilenceDeadline != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, keepSilenceDeadline);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, createTime);
            }
            return size;
        }

        @Override
        public GroupMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 18:
                        inviterId = input.readString();
                        break;
                    case 24:
                        joinTime = input.readInt64();
                        break;
                    case 32:
                        updateTime = input.readInt64();
                        break;
                    case 40:
                        status = input.readInt32();
                        break;
                    case 50:
                        nickname = input.readString();
                        break;
                    case 56:
                        role = input.readInt32();
                        break;
                    case 64:
                        antiDisturbing = input.readBool();
                        break;
                    case 72:
                        keepSilenceDeadline = input.readInt64();
                        break;
                    case 80:
                        createTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMember(), data);
        }

        public static GroupMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMember().mergeFrom(input);
        }
    }

    public static final class GroupMemberBatchGetRequest extends MessageNano {
        private static volatile GroupMemberBatchGetRequest[] _emptyArray;

        public static GroupMemberBatchGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberBatchGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.User[] user;

        public GroupMemberBatchGetRequest() {
            clear();
        }

        public GroupMemberBatchGetRequest clear() {
            groupId = "";
            user = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (user != null) {
                for (int i = 0; i < user.length; i++) {
                    if (user[i] != null) {
                        output.writeMessage(2, user[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (user != null) {
                for (int i = 0; i < user.length; i++) {
                    if (user[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, user[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMemberBatchGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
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

        public static GroupMemberBatchGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberBatchGetRequest(), data);
        }

        public static GroupMemberBatchGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberBatchGetRequest().mergeFrom(input);
        }
    }

    public static final class GroupMemberBatchGetResponse extends MessageNano {
        private static volatile GroupMemberBatchGetResponse[] _emptyArray;

        public static GroupMemberBatchGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberBatchGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMember[] member;

        public GroupMemberBatchGetResponse() {
            clear();
        }

        public GroupMemberBatchGetResponse clear() {
            member = GroupMember.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (member != null) {
                for (int i = 0; i < member.length; i++) {
                    if (member[i] != null) {
                        output.writeMessage(1, member[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (member != null) {
                for (int i = 0; i < member.length; i++) {
                    if (member[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, member[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMemberBatchGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = member == null ? 0 : member.length;
                        GroupMember[] values = new GroupMember[start + count];
                        if (start != 0) {
                            System.arraycopy(member, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupMember();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        member = values;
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

        public static GroupMemberBatchGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberBatchGetResponse(), data);
        }

        public static GroupMemberBatchGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberBatchGetResponse().mergeFrom(input);
        }
    }

    public static final class GroupMemberGetRequest extends MessageNano {
        private static volatile GroupMemberGetRequest[] _emptyArray;

        public static GroupMemberGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.User user;

        public GroupMemberGetRequest() {
            clear();
        }

        public GroupMemberGetRequest clear() {
            groupId = "";
            user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (user != null) {
                output.writeMessage(2, user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, user);
            }
            return size;
        }

        @Override
        public GroupMemberGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
                    case 18:
                        if (user == null) {
                            user = new ImBasic.User();
                        }
                        input.readMessage(user);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberGetRequest(), data);
        }

        public static GroupMemberGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberGetRequest().mergeFrom(input);
        }
    }

    public static final class GroupMemberGetResponse extends MessageNano {
        private static volatile GroupMemberGetResponse[] _emptyArray;

        public static GroupMemberGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMember member;

        public GroupMemberGetResponse() {
            clear();
        }

        public GroupMemberGetResponse clear() {
            member = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (member != null) {
                output.writeMessage(1, member);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, member);
            }
            return size;
        }

        @Override
        public GroupMemberGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (member == null) {
                            member = new GroupMember();
                        }
                        input.readMessage(member);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberGetResponse(), data);
        }

        public static GroupMemberGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberGetResponse().mergeFrom(input);
        }
    }

    public static final class GroupMemberListGetRequest extends MessageNano {
        private static volatile GroupMemberListGetRequest[] _emptyArray;

        public static GroupMemberListGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberListGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.SyncCookie syncCookie;

        public GroupMemberListGetRequest() {
            clear();
        }

        public GroupMemberListGetRequest clear() {
            groupId = "";
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (syncCookie != null) {
                output.writeMessage(2, syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            return size;
        }

        @Override
        public GroupMemberListGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupId = input.readString();
                        break;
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

        public static GroupMemberListGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberListGetRequest(), data);
        }

        public static GroupMemberListGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberListGetRequest().mergeFrom(input);
        }
    }

    public static final class GroupMemberListGetResponse extends MessageNano {
        private static volatile GroupMemberListGetResponse[] _emptyArray;

        public static GroupMemberListGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberListGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMember[] members;
        public ImBasic.SyncCookie syncCookie;
        public boolean replaceLocalData;

        public GroupMemberListGetResponse() {
            clear();
        }

        public GroupMemberListGetResponse clear() {
            members = GroupMember.emptyArray();
            syncCookie = null;
            replaceLocalData = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        output.writeMessage(1, members[i]);
                    }
                }
            }
            if (syncCookie != null) {
                output.writeMessage(2, syncCookie);
            }
            if (replaceLocalData) {
                output.writeBool(3, replaceLocalData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    if (members[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, members[i]);
                    }
                }
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            if (replaceLocalData) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, replaceLocalData);
            }
            return size;
        }

        @Override
        public GroupMemberListGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = members == null ? 0 : members.length;
                        GroupMember[] values = new GroupMember[start + count];
                        if (start != 0) {
                            System.arraycopy(members, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new GroupMember();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        members = values;
                        break;
                    }
                    case 18:
                        if (syncCookie == null) {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(syncCookie);
                        break;
                    case 24:
                        replaceLocalData = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberListGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberListGetResponse(), data);
        }

        public static GroupMemberListGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberListGetResponse().mergeFrom(input);
        }
    }

    public static final class GroupMemberSettingRequest extends MessageNano {
        private static volatile GroupMemberSettingRequest[] _emptyArray;

        public static GroupMemberSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetUserNickname setNickname;
        public SetUserAntiDisturbing setAntiDisturbing;
        public String groupId;

        public GroupMemberSettingRequest() {
            clear();
        }

        public GroupMemberSettingRequest clear() {
            setNickname = null;
            setAntiDisturbing = null;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (setNickname != null) {
                output.writeMessage(1, setNickname);
            }
            if (setAntiDisturbing != null) {
                output.writeMessage(2, setAntiDisturbing);
            }
            if (!groupId.equals("")) {
                output.writeString(3, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (setNickname != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, setNickname);
            }
            if (setAntiDisturbing != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, setAntiDisturbing);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupId);
            }
            return size;
        }

        @Override
        public GroupMemberSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (setNickname == null) {
                            setNickname = new SetUserNickname();
                        }
                        input.readMessage(setNickname);
                        break;
                    case 18:
                        if (setAntiDisturbing == null) {
                            setAntiDisturbing = new SetUserAntiDisturbing();
                        }
                        input.readMessage(setAntiDisturbing);
                        break;
                    case 26:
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

        public static GroupMemberSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSettingRequest(), data);
        }

        public static GroupMemberSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSettingRequest().mergeFrom(input);
        }

        public SetUserNickname getSetNickname() {
            return setNickname;
        }

        public SetUserAntiDisturbing getSetAntiDisturbing() {
            return setAntiDisturbing;
        }

        public boolean hasSetNickname() {
            return setNickname != null;
        }

        public GroupMemberSettingRequest setSetNickname(SetUserNickname value) {
            setAntiDisturbing = null;
            setNickname = value;
            return this;
        }

        public boolean hasSetAntiDisturbing() {
            return setAntiDisturbing != null;
        }

        public GroupMemberSettingRequest setSetAntiDisturbing(SetUserAntiDisturbing value) {
            setNickname = null;
            setAntiDisturbing = value;
            return this;
        }
    }

    public static final class GroupMemberSettingResponse extends MessageNano {
        private static volatile GroupMemberSettingResponse[] _emptyArray;

        public static GroupMemberSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupMemberSettingResponse() {
            clear();
        }

        public GroupMemberSettingResponse clear() {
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
        public GroupMemberSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupMemberSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSettingResponse(), data);
        }

        public static GroupMemberSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSettingResponse().mergeFrom(input);
        }
    }

    public static final class GroupMemberSilenceInfo extends MessageNano {
        private static volatile GroupMemberSilenceInfo[] _emptyArray;

        public static GroupMemberSilenceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSilenceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;

        public GroupMemberSilenceInfo() {
            clear();
        }

        public GroupMemberSilenceInfo clear() {
            user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, user);
            }
            return size;
        }

        @Override
        public GroupMemberSilenceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberSilenceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSilenceInfo(), data);
        }

        public static GroupMemberSilenceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSilenceInfo().mergeFrom(input);
        }
    }

    public static final class GroupQuitRequest extends MessageNano {
        private static volatile GroupQuitRequest[] _emptyArray;

        public static GroupQuitRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupQuitRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupQuitRequest() {
            clear();
        }

        public GroupQuitRequest clear() {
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
        public GroupQuitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupQuitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupQuitRequest(), data);
        }

        public static GroupQuitRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupQuitRequest().mergeFrom(input);
        }
    }

    public static final class GroupQuitResponse extends MessageNano {
        private static volatile GroupQuitResponse[] _emptyArray;

        public static GroupQuitResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupQuitResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupQuitResponse() {
            clear();
        }

        public GroupQuitResponse clear() {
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
        public GroupQuitResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupQuitResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupQuitResponse(), data);
        }

        public static GroupQuitResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupQuitResponse().mergeFrom(input);
        }
    }

    public static final class GroupSettingAdminTransfer extends MessageNano {
        private static volatile GroupSettingAdminTransfer[] _emptyArray;

        public static GroupSettingAdminTransfer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingAdminTransfer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User newAdmin;

        public GroupSettingAdminTransfer() {
            clear();
        }

        public GroupSettingAdminTransfer clear() {
            newAdmin = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (newAdmin != null) {
                output.writeMessage(1, newAdmin);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (newAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, newAdmin);
            }
            return size;
        }

        @Override
        public GroupSettingAdminTransfer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (newAdmin == null) {
                            newAdmin = new ImBasic.User();
                        }
                        input.readMessage(newAdmin);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingAdminTransfer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingAdminTransfer(), data);
        }

        public static GroupSettingAdminTransfer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingAdminTransfer().mergeFrom(input);
        }
    }

    public static final class GroupSettingBatchUpdate extends MessageNano {
        private static volatile GroupSettingBatchUpdate[] _emptyArray;

        public static GroupSettingBatchUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingBatchUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupName;
        public String groupHeadUrl;
        public GroupLocation location;
        public String tag;
        public String introduction;
        public int[] fields;

        public GroupSettingBatchUpdate() {
            clear();
        }

        public GroupSettingBatchUpdate clear() {
            groupName = "";
            groupHeadUrl = "";
            location = null;
            tag = "";
            introduction = "";
            fields = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupName.equals("")) {
                output.writeString(1, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                output.writeString(2, groupHeadUrl);
            }
            if (location != null) {
                output.writeMessage(3, location);
            }
            if (!tag.equals("")) {
                output.writeString(4, tag);
            }
            if (!introduction.equals("")) {
                output.writeString(5, introduction);
            }
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    output.writeInt32(6, fields[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupName);
            }
            if (!groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupHeadUrl);
            }
            if (location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, location);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, tag);
            }
            if (!introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, introduction);
            }
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, fields[i]);
                }
            }
            return size;
        }

        @Override
        public GroupSettingBatchUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupName = input.readString();
                        break;
                    case 18:
                        groupHeadUrl = input.readString();
                        break;
                    case 26:
                        if (location == null) {
                            location = new GroupLocation();
                        }
                        input.readMessage(location);
                        break;
                    case 34:
                        tag = input.readString();
                        break;
                    case 42:
                        introduction = input.readString();
                        break;
                    case 48: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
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
                    case 50: {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingBatchUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingBatchUpdate(), data);
        }

        public static GroupSettingBatchUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingBatchUpdate().mergeFrom(input);
        }
    }

    public static final class GroupSettingDesc extends MessageNano {
        private static volatile GroupSettingDesc[] _emptyArray;

        public static GroupSettingDesc[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingDesc[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String desc;
        public boolean needSendDescMsg;
        public boolean remindAll;

        public GroupSettingDesc() {
            clear();
        }

        public GroupSettingDesc clear() {
            desc = "";
            needSendDescMsg = false;
            remindAll = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!desc.equals("")) {
                output.writeString(1, desc);
            }
            if (needSendDescMsg) {
                output.writeBool(2, needSendDescMsg);
            }
            if (remindAll) {
                output.writeBool(3, remindAll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, desc);
            }
            if (needSendDescMsg) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, needSendDescMsg);
            }
            if (remindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, remindAll);
            }
            return size;
        }

        @Override
        public GroupSettingDesc mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        desc = input.readString();
                        break;
                    case 16:
                        needSendDescMsg = input.readBool();
                        break;
                    case 24:
                        remindAll = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingDesc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingDesc(), data);
        }

        public static GroupSettingDesc parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingDesc().mergeFrom(input);
        }
    }

    public static final class GroupSettingInvitePermission extends MessageNano {
        private static volatile GroupSettingInvitePermission[] _emptyArray;

        public static GroupSettingInvitePermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingInvitePermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int invitePermissionType;

        public GroupSettingInvitePermission() {
            clear();
        }

        public GroupSettingInvitePermission clear() {
            invitePermissionType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (invitePermissionType != 0) {
                output.writeInt32(1, invitePermissionType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (invitePermissionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, invitePermissionType);
            }
            return size;
        }

        @Override
        public GroupSettingInvitePermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        invitePermissionType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingInvitePermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingInvitePermission(), data);
        }

        public static GroupSettingInvitePermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingInvitePermission().mergeFrom(input);
        }
    }

    public static final class GroupSettingJoinNeedPermission extends MessageNano {
        private static volatile GroupSettingJoinNeedPermission[] _emptyArray;

        public static GroupSettingJoinNeedPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingJoinNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int joinNeedPermission;

        public GroupSettingJoinNeedPermission() {
            clear();
        }

        public GroupSettingJoinNeedPermission clear() {
            joinNeedPermission = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (joinNeedPermission != 0) {
                output.writeInt32(1, joinNeedPermission);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (joinNeedPermission != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, joinNeedPermission);
            }
            return size;
        }

        @Override
        public GroupSettingJoinNeedPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        joinNeedPermission = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingJoinNeedPermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingJoinNeedPermission(), data);
        }

        public static GroupSettingJoinNeedPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingJoinNeedPermission().mergeFrom(input);
        }
    }

    public static final class GroupSettingMemberSilence extends MessageNano {
        private static volatile GroupSettingMemberSilence[] _emptyArray;

        public static GroupSettingMemberSilence[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingMemberSilence[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean muteAll;
        public com.kuaishou.im.cloud.nano.ImGroup.GroupMemberSilenceInfo[] memberSilenceInfo;

        public GroupSettingMemberSilence() {
            clear();
        }

        public GroupSettingMemberSilence clear() {
            muteAll = false;
            memberSilenceInfo = com.kuaishou.im.cloud.nano.ImGroup.GroupMemberSilenceInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (muteAll) {
                output.writeBool(1, muteAll);
            }
            if (memberSilenceInfo != null) {
                for (int i = 0; i < memberSilenceInfo.length; i++) {
                    if (memberSilenceInfo[i] != null) {
                        output.writeMessage(2, memberSilenceInfo[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (muteAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, muteAll);
            }
            if (memberSilenceInfo != null) {
                for (int i = 0; i < memberSilenceInfo.length; i++) {
                    if (memberSilenceInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, memberSilenceInfo[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSettingMemberSilence mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        muteAll = input.readBool();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = memberSilenceInfo == null ? 0 : memberSilenceInfo.length;
                        com.kuaishou.im.cloud.nano.ImGroup.GroupMemberSilenceInfo[] values = new com.kuaishou.im.cloud.nano.ImGroup.GroupMemberSilenceInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(memberSilenceInfo, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new com.kuaishou.im.cloud.nano.ImGroup.GroupMemberSilenceInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        memberSilenceInfo = values;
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

        public static GroupSettingMemberSilence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingMemberSilence(), data);
        }

        public static GroupSettingMemberSilence parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingMemberSilence().mergeFrom(input);
        }
    }

    public static final class GroupSettingMemberTempSilence extends MessageNano {
        private static volatile GroupSettingMemberTempSilence[] _emptyArray;

        public static GroupSettingMemberTempSilence[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingMemberTempSilence[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean isMute;
        public ImBasic.User user;
        public long slienceSeconds;

        public GroupSettingMemberTempSilence() {
            clear();
        }

        public GroupSettingMemberTempSilence clear() {
            isMute = false;
            user = null;
            slienceSeconds = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isMute) {
                output.writeBool(1, isMute);
            }
            if (user != null) {
                output.writeMessage(2, user);
            }
            if (slienceSeconds != 0L) {
                output.writeInt64(3, slienceSeconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isMute) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isMute);
            }
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, user);
            }
            if (slienceSeconds != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, slienceSeconds);
            }
            return size;
        }

        @Override
        public GroupSettingMemberTempSilence mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        isMute = input.readBool();
                        break;
                    case 18:
                        if (user == null) {
                            user = new ImBasic.User();
                        }
                        input.readMessage(user);
                        break;
                    case 24:
                        slienceSeconds = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingMemberTempSilence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingMemberTempSilence(), data);
        }

        public static GroupSettingMemberTempSilence parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingMemberTempSilence().mergeFrom(input);
        }
    }

    public static final class GroupSettingRemindAllOnlyAdmin extends MessageNano {
        private static volatile GroupSettingRemindAllOnlyAdmin[] _emptyArray;

        public static GroupSettingRemindAllOnlyAdmin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRemindAllOnlyAdmin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean onlyAdminRemindAll;

        public GroupSettingRemindAllOnlyAdmin() {
            clear();
        }

        public GroupSettingRemindAllOnlyAdmin clear() {
            onlyAdminRemindAll = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onlyAdminRemindAll) {
                output.writeBool(1, onlyAdminRemindAll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onlyAdminRemindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, onlyAdminRemindAll);
            }
            return size;
        }

        @Override
        public GroupSettingRemindAllOnlyAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        onlyAdminRemindAll = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingRemindAllOnlyAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRemindAllOnlyAdmin(), data);
        }

        public static GroupSettingRemindAllOnlyAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRemindAllOnlyAdmin().mergeFrom(input);
        }
    }

    public static final class GroupSettingRename extends MessageNano {
        private static volatile GroupSettingRename[] _emptyArray;

        public static GroupSettingRename[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRename[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupName;

        public GroupSettingRename() {
            clear();
        }

        public GroupSettingRename clear() {
            groupName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!groupName.equals("")) {
                output.writeString(1, groupName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupName);
            }
            return size;
        }

        @Override
        public GroupSettingRename mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        groupName = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingRename parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRename(), data);
        }

        public static GroupSettingRename parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRename().mergeFrom(input);
        }
    }

    public static final class GroupSettingRequest extends MessageNano {
        private static volatile GroupSettingRequest[] _emptyArray;

        public static GroupSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupSettingRename rename;
        public GroupSettingDesc desc;
        public GroupSettingBatchUpdate batchUpdate;
        public GroupSettingJoinNeedPermission joinNeedPermission;
        public GroupSettingInvitePermission invitePermission;
        public GroupExtraDataUpdate groupExtraDataUpdate;
        public GroupSettingMemberSilence groupMembersSilence;
        public GroupSettingMemberTempSilence groupMemberTempSilence;
        public GroupSettingRemindAllOnlyAdmin remindAllOnlyAdmin;
        public GroupSettingUpdateOnlyAdmin settingUpdateOnlyAdmin;
        public GroupSettingAdminTransfer groupAdminTransfer;
        public GroupInviteNeedUserAgree groupInviteNeedUserAgree;
        public String groupId;

        public GroupSettingRequest() {
            clear();
        }

        public GroupSettingRequest clear() {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rename != null) {
                output.writeMessage(1, rename);
            }
            if (desc != null) {
                output.writeMessage(2, desc);
            }
            if (batchUpdate != null) {
                output.writeMessage(3, batchUpdate);
            }
            if (joinNeedPermission != null) {
                output.writeMessage(4, joinNeedPermission);
            }
            if (invitePermission != null) {
                output.writeMessage(5, invitePermission);
            }
            if (groupExtraDataUpdate != null) {
                output.writeMessage(6, groupExtraDataUpdate);
            }
            if (groupMembersSilence != null) {
                output.writeMessage(7, groupMembersSilence);
            }
            if (groupMemberTempSilence != null) {
                output.writeMessage(8, groupMemberTempSilence);
            }
            if (remindAllOnlyAdmin != null) {
                output.writeMessage(9, remindAllOnlyAdmin);
            }
            if (settingUpdateOnlyAdmin != null) {
                output.writeMessage(10, settingUpdateOnlyAdmin);
            }
            if (groupAdminTransfer != null) {
                output.writeMessage(11, groupAdminTransfer);
            }
            if (groupInviteNeedUserAgree != null) {
                output.writeMessage(12, groupInviteNeedUserAgree);
            }
            if (!groupId.equals("")) {
                output.writeString(13, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (rename != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, rename);
            }
            if (desc != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, desc);
            }
            if (batchUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, batchUpdate);
            }
            if (joinNeedPermission != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, joinNeedPermission);
            }
            if (invitePermission != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, invitePermission);
            }
            if (groupExtraDataUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, groupExtraDataUpdate);
            }
            if (groupMembersSilence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, groupMembersSilence);
            }
            if (groupMemberTempSilence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, groupMemberTempSilence);
            }
            if (remindAllOnlyAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, remindAllOnlyAdmin);
            }
            if (settingUpdateOnlyAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, settingUpdateOnlyAdmin);
            }
            if (groupAdminTransfer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, groupAdminTransfer);
            }
            if (groupInviteNeedUserAgree != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, groupInviteNeedUserAgree);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, groupId);
            }
            return size;
        }

        @Override
        public GroupSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (rename == null) {
                            rename = new GroupSettingRename();
                        }
                        input.readMessage(rename);
                        break;
                    case 18:
                        if (desc == null) {
                            desc = new GroupSettingDesc();
                        }
                        input.readMessage(desc);
                        break;
                    case 26:
                        if (batchUpdate == null) {
                            batchUpdate = new GroupSettingBatchUpdate();
                        }
                        input.readMessage(batchUpdate);
                        break;
                    case 34:
                        if (joinNeedPermission == null) {
                            joinNeedPermission = new GroupSettingJoinNeedPermission();
                        }
                        input.readMessage(joinNeedPermission);
                        break;
                    case 42:
                        if (invitePermission == null) {
                            invitePermission = new GroupSettingInvitePermission();
                        }
                        input.readMessage(invitePermission);
                        break;
                    case 50:
                        if (groupExtraDataUpdate == null) {
                            groupExtraDataUpdate = new GroupExtraDataUpdate();
                        }
                        input.readMessage(groupExtraDataUpdate);
                        break;
                    case 58:
                        if (groupMembersSilence == null) {
                            groupMembersSilence = new GroupSettingMemberSilence();
                        }
                        input.readMessage(groupMembersSilence);
                        break;
                    case 66:
                        if (groupMemberTempSilence == null) {
                            groupMemberTempSilence = new GroupSettingMemberTempSilence();
                        }
                        input.readMessage(groupMemberTempSilence);
                        break;
                    case 74:
                        if (remindAllOnlyAdmin == null) {
                            remindAllOnlyAdmin = new GroupSettingRemindAllOnlyAdmin();
                        }
                        input.readMessage(remindAllOnlyAdmin);
                        break;
                    case 82:
                        if (settingUpdateOnlyAdmin == null) {
                            settingUpdateOnlyAdmin = new GroupSettingUpdateOnlyAdmin();
                        }
                        input.readMessage(settingUpdateOnlyAdmin);
                        break;
                    case 90:
                        if (groupAdminTransfer == null) {
                            groupAdminTransfer = new GroupSettingAdminTransfer();
                        }
                        input.readMessage(groupAdminTransfer);
                        break;
                    case 98:
                        if (groupInviteNeedUserAgree == null) {
                            groupInviteNeedUserAgree = new GroupInviteNeedUserAgree();
                        }
                        input.readMessage(groupInviteNeedUserAgree);
                        break;
                    case 106:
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

        public static GroupSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRequest(), data);
        }

        public static GroupSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRequest().mergeFrom(input);
        }

        public GroupSettingRename getRename() {
            return rename;
        }

        public GroupSettingDesc getDesc() {
            return desc;
        }

        public GroupSettingBatchUpdate getBatchUpdate() {
            return batchUpdate;
        }

        public GroupSettingJoinNeedPermission getJoinNeedPermission() {
            return joinNeedPermission;
        }

        public GroupSettingInvitePermission getInvitePermission() {
            return invitePermission;
        }

        public GroupExtraDataUpdate getGroupExtraDataUpdate() {
            return groupExtraDataUpdate;
        }

        public GroupSettingMemberSilence getGroupMembersSilence() {
            return groupMembersSilence;
        }

        public GroupSettingMemberTempSilence getGroupMemberTempSilence() {
            return groupMemberTempSilence;
        }

        public GroupSettingRemindAllOnlyAdmin getRemindAllOnlyAdmin() {
            return remindAllOnlyAdmin;
        }

        public GroupSettingUpdateOnlyAdmin getSettingUpdateOnlyAdmin() {
            return settingUpdateOnlyAdmin;
        }

        public GroupSettingAdminTransfer getGroupAdminTransfer() {
            return groupAdminTransfer;
        }

        public GroupInviteNeedUserAgree getGroupInviteNeedUserAgree() {
            return groupInviteNeedUserAgree;
        }

        public boolean hasRename() {
            return rename != null;
        }

        public GroupSettingRequest setRename(GroupSettingRename value) {
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            rename = value;
            return this;
        }

        public boolean hasDesc() {
            return desc != null;
        }

        public GroupSettingRequest setDesc(GroupSettingDesc value) {
            rename = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            desc = value;
            return this;
        }

        public boolean hasBatchUpdate() {
            return batchUpdate != null;
        }

        public GroupSettingRequest setBatchUpdate(GroupSettingBatchUpdate value) {
            rename = null;
            desc = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            batchUpdate = value;
            return this;
        }

        public boolean hasJoinNeedPermission() {
            return joinNeedPermission != null;
        }

        public GroupSettingRequest setJoinNeedPermission(GroupSettingJoinNeedPermission value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            joinNeedPermission = value;
            return this;
        }

        public boolean hasInvitePermission() {
            return invitePermission != null;
        }

        public GroupSettingRequest setInvitePermission(GroupSettingInvitePermission value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            invitePermission = value;
            return this;
        }

        public boolean hasGroupExtraDataUpdate() {
            return groupExtraDataUpdate != null;
        }

        public GroupSettingRequest setGroupExtraDataUpdate(GroupExtraDataUpdate value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            groupExtraDataUpdate = value;
            return this;
        }

        public boolean hasGroupMembersSilence() {
            return groupMembersSilence != null;
        }

        public GroupSettingRequest setGroupMembersSilence(GroupSettingMemberSilence value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            groupMembersSilence = value;
            return this;
        }

        public boolean hasGroupMemberTempSilence() {
            return groupMemberTempSilence != null;
        }

        public GroupSettingRequest setGroupMemberTempSilence(GroupSettingMemberTempSilence value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            groupMemberTempSilence = value;
            return this;
        }

        public boolean hasRemindAllOnlyAdmin() {
            return remindAllOnlyAdmin != null;
        }

        public GroupSettingRequest setRemindAllOnlyAdmin(GroupSettingRemindAllOnlyAdmin value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = value;
            return this;
        }

        public boolean hasSettingUpdateOnlyAdmin() {
            return settingUpdateOnlyAdmin != null;
        }

        public GroupSettingRequest setSettingUpdateOnlyAdmin(GroupSettingUpdateOnlyAdmin value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            settingUpdateOnlyAdmin = value;
            return this;
        }

        public boolean hasGroupAdminTransfer() {
            return groupAdminTransfer != null;
        }

        public GroupSettingRequest setGroupAdminTransfer(GroupSettingAdminTransfer value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupInviteNeedUserAgree = null;
            groupAdminTransfer = value;
            return this;
        }

        public boolean hasGroupInviteNeedUserAgree() {
            return groupInviteNeedUserAgree != null;
        }

        public GroupSettingRequest setGroupInviteNeedUserAgree(GroupInviteNeedUserAgree value) {
            rename = null;
            desc = null;
            batchUpdate = null;
            joinNeedPermission = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = value;
            return this;
        }
    }

    public static final class GroupSettingResponse extends MessageNano {
        private static volatile GroupSettingResponse[] _emptyArray;

        public static GroupSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupSettingResponse() {
            clear();
        }

        public GroupSettingResponse clear() {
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
        public GroupSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingResponse(), data);
        }

        public static GroupSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingResponse().mergeFrom(input);
        }
    }

    public static final class GroupSettingUpdateOnlyAdmin extends MessageNano {
        private static volatile GroupSettingUpdateOnlyAdmin[] _emptyArray;

        public static GroupSettingUpdateOnlyAdmin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingUpdateOnlyAdmin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean onlyAdminUpdateSetting;

        public GroupSettingUpdateOnlyAdmin() {
            clear();
        }

        public GroupSettingUpdateOnlyAdmin clear() {
            onlyAdminUpdateSetting = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onlyAdminUpdateSetting) {
                output.writeBool(1, onlyAdminUpdateSetting);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onlyAdminUpdateSetting) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, onlyAdminUpdateSetting);
            }
            return size;
        }

        @Override
        public GroupSettingUpdateOnlyAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        onlyAdminUpdateSetting = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingUpdateOnlyAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingUpdateOnlyAdmin(), data);
        }

        public static GroupSettingUpdateOnlyAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingUpdateOnlyAdmin().mergeFrom(input);
        }
    }

    public static final class ManagerSettingRequest extends MessageNano {
        private static volatile ManagerSettingRequest[] _emptyArray;

        public static ManagerSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int operation;
        public ImBasic.User[] manager;
        public String groupId;

        public ManagerSettingRequest() {
            clear();
        }

        public ManagerSettingRequest clear() {
            operation = 0;
            manager = ImBasic.User.emptyArray();
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (operation != 0) {
                output.writeInt32(1, operation);
            }
            if (manager != null) {
                for (int i = 0; i < manager.length; i++) {
                    if (manager[i] != null) {
                        output.writeMessage(2, manager[i]);
                    }
                }
            }
            if (!groupId.equals("")) {
                output.writeString(3, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (operation != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, operation);
            }
            if (manager != null) {
                for (int i = 0; i < manager.length; i++) {
                    if (manager[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, manager[i]);
                    }
                }
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupId);
            }
            return size;
        }

        @Override
        public ManagerSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        operation = input.readInt32();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = manager == null ? 0 : manager.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(manager, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        manager = values;
                        break;
                    }
                    case 26:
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

        public static ManagerSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManagerSettingRequest(), data);
        }

        public static ManagerSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ManagerSettingRequest().mergeFrom(input);
        }
    }

    public static final class ManagerSettingResponse extends MessageNano {
        private static volatile ManagerSettingResponse[] _emptyArray;

        public static ManagerSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ManagerSettingResponse() {
            clear();
        }

        public ManagerSettingResponse clear() {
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
        public ManagerSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ManagerSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManagerSettingResponse(), data);
        }

        public static ManagerSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ManagerSettingResponse().mergeFrom(input);
        }
    }

    public static final class SetUserAntiDisturbing extends MessageNano {
        private static volatile SetUserAntiDisturbing[] _emptyArray;

        public static SetUserAntiDisturbing[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserAntiDisturbing[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean antiDisturbing;

        public SetUserAntiDisturbing() {
            clear();
        }

        public SetUserAntiDisturbing clear() {
            antiDisturbing = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (antiDisturbing) {
                output.writeBool(1, antiDisturbing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (antiDisturbing) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, antiDisturbing);
            }
            return size;
        }

        @Override
        public SetUserAntiDisturbing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        antiDisturbing = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SetUserAntiDisturbing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserAntiDisturbing(), data);
        }

        public static SetUserAntiDisturbing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserAntiDisturbing().mergeFrom(input);
        }
    }

    public static final class SetUserNickname extends MessageNano {
        private static volatile SetUserNickname[] _emptyArray;

        public static SetUserNickname[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserNickname[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String nickname;

        public SetUserNickname() {
            clear();
        }

        public SetUserNickname clear() {
            nickname = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!nickname.equals("")) {
                output.writeString(1, nickname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, nickname);
            }
            return size;
        }

        @Override
        public SetUserNickname mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        nickname = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SetUserNickname parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserNickname(), data);
        }

        public static SetUserNickname parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserNickname().mergeFrom(input);
        }
    }

    public static final class UserGroupGetRequest extends MessageNano {
        private static volatile UserGroupGetRequest[] _emptyArray;

        public static UserGroupGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;

        public UserGroupGetRequest() {
            clear();
        }

        public UserGroupGetRequest clear() {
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
        public UserGroupGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static UserGroupGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupGetRequest(), data);
        }

        public static UserGroupGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupGetRequest().mergeFrom(input);
        }
    }

    public static final class UserGroupGetResponse extends MessageNano {
        private static volatile UserGroupGetResponse[] _emptyArray;

        public static UserGroupGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGroupInfo[] userGroupInfo;

        public UserGroupGetResponse() {
            clear();
        }

        public UserGroupGetResponse clear() {
            userGroupInfo = UserGroupInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userGroupInfo != null) {
                for (int i = 0; i < userGroupInfo.length; i++) {
                    if (userGroupInfo[i] != null) {
                        output.writeMessage(1, userGroupInfo[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userGroupInfo != null) {
                for (int i = 0; i < userGroupInfo.length; i++) {
                    if (userGroupInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, userGroupInfo[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public UserGroupGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = userGroupInfo == null ? 0 : userGroupInfo.length;
                        UserGroupInfo[] values = new UserGroupInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(userGroupInfo, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new UserGroupInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        userGroupInfo = values;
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

        public static UserGroupGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupGetResponse(), data);
        }

        public static UserGroupGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupGetResponse().mergeFrom(input);
        }
    }

    public static final class UserGroupInfo extends MessageNano {
        private static volatile UserGroupInfo[] _emptyArray;

        public static UserGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupInfo groupInfo;
        public GroupMember groupMember;

        public UserGroupInfo() {
            clear();
        }

        public UserGroupInfo clear() {
            groupInfo = null;
            groupMember = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupInfo != null) {
                output.writeMessage(1, groupInfo);
            }
            if (groupMember != null) {
                output.writeMessage(2, groupMember);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupInfo);
            }
            if (groupMember != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, groupMember);
            }
            return size;
        }

        @Override
        public UserGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    case 18:
                        if (groupMember == null) {
                            groupMember = new GroupMember();
                        }
                        input.readMessage(groupMember);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupInfo(), data);
        }

        public static UserGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupInfo().mergeFrom(input);
        }
    }

    public static final class UserGroupListRequest extends MessageNano {
        private static volatile UserGroupListRequest[] _emptyArray;

        public static UserGroupListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.SyncCookie syncCookie;

        public UserGroupListRequest() {
            clear();
        }

        public UserGroupListRequest clear() {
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
        public UserGroupListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static UserGroupListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupListRequest(), data);
        }

        public static UserGroupListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupListRequest().mergeFrom(input);
        }
    }

    public static final class UserGroupListResponse extends MessageNano {
        private static volatile UserGroupListResponse[] _emptyArray;

        public static UserGroupListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGroupInfo[] userGroupInfo;
        public ImBasic.SyncCookie syncCookie;

        public UserGroupListResponse() {
            clear();
        }

        public UserGroupListResponse clear() {
            userGroupInfo = UserGroupInfo.emptyArray();
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userGroupInfo != null) {
                for (int i = 0; i < userGroupInfo.length; i++) {
                    if (userGroupInfo[i] != null) {
                        output.writeMessage(1, userGroupInfo[i]);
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
            if (userGroupInfo != null) {
                for (int i = 0; i < userGroupInfo.length; i++) {
                    if (userGroupInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, userGroupInfo[i]);
                    }
                }
            }
            if (syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, syncCookie);
            }
            return size;
        }

        @Override
        public UserGroupListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = userGroupInfo == null ? 0 : userGroupInfo.length;
                        UserGroupInfo[] values = new UserGroupInfo[start + count];
                        if (start != 0) {
                            System.arraycopy(userGroupInfo, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new UserGroupInfo();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        userGroupInfo = values;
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

        public static UserGroupListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupListResponse(), data);
        }

        public static UserGroupListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupListResponse().mergeFrom(input);
        }
    }
}
