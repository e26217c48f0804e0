/*
 * Defines the protobuf-nano wire messages for group message read status: a request carrying group
 * ids and a response carrying GroupMessageReadInfo records, a request naming one message by
 * groupId and seqId and a response with the users who read it, and a push that wraps one read-info
 * record with a receive id. GroupMessageReadInfo is the shared record nested inside the other four
 * classes. Each class has the same lifecycle: the constructor calls clear to set defaults,
 * computeSerializedSize and writeTo emit only non-default fields in ascending field order, and
 * mergeFrom reads tags until end of input. The parseFrom helpers build a fresh instance and merge
 * the bytes into it.
 */
package kuaishou.im.cloud.group.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;

/**
 * Used only as a namespace for the nested message classes; it declares no members of its own.
 */
public interface ImGroupMessageReadInfo {

    /**
     * Push message holding one read-info record (field 1, nested message) and a numeric receive id
     * (field 2, int64).
     */
    public final static class GroupMessageReadInfoPush extends
            MessageNano {
        /**
         * Shared zero-length array created on first use; volatile so that the double-checked lock
         * in emptyArray publishes it safely to other threads.
         */
        public static volatile GroupMessageReadInfoPush[] _emptyArray;
        public GroupMessageReadInfo groupMessageReadInfo;
        public long pushRecvId;

        /**
         * Double-checked locking on the library-wide nano lock ensures at most one empty array is
         * kept, however many threads call this at once; callers use it as a default for repeated
         * fields.
         */
        public static GroupMessageReadInfoPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfoPush() {
            clear();
        }

        /**
         * Resets every field to its proto default, so after clear nothing is written by writeTo;
         * returns this so calls can be chained.
         */
        public GroupMessageReadInfoPush clear() {
            groupMessageReadInfo = null;
            pushRecvId = 0L;
            // Setting -1 marks the cached size as not computed, so the next size query recomputes
            // it from the fields rather than returning a stale count.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Adds each present field's tag and payload length to the base size; the conditions
            // here must match writeTo exactly, or the cached size would disagree with the bytes
            // written.
            int size = super.computeSerializedSize();
            if (groupMessageReadInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupMessageReadInfo);
            }
            // Zero is the int64 default and is omitted; a negative id is still written, and its
            // varint encoding takes the full ten bytes.
            if (pushRecvId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, pushRecvId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending field number, mirroring computeSerializedSize, and
            // the base class output is appended last.
            if (groupMessageReadInfo != null) {
                output.writeMessage(1, groupMessageReadInfo);
            }
            if (pushRecvId != 0L) {
                output.writeInt64(2, pushRecvId);
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadInfoPush mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads one tag per pass; each tag is the field number shifted left by three, plus the
            // wire type, so 10 is field 1 length-delimited and 16 is field 2 varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted, which ends parsing normally.
                    case 0:
                        return this;
                    case 10: {
                        // An existing nested instance is reused rather than replaced, so a second
                        // occurrence of field 1 merges into the first instead of discarding it.
                        if (groupMessageReadInfo == null) {
                            groupMessageReadInfo = new GroupMessageReadInfo();
                        }
                        input.readMessage(groupMessageReadInfo);
                        break;
                    }
                    case 16: {
                        // A repeated field 2 overwrites the earlier value; the last one in the
                        // input wins.
                        pushRecvId = input.readInt64();
                        break;
                    }
                    default: {
                        // Skips a field this class does not know without storing it; a false
                        // result signals an end-group tag, which stops parsing here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; malformed or truncated bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static GroupMessageReadInfoPush parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoPush(), data);
        }

        /**
         * Consumes the stream until its end or an end-group tag, so it suits a stream already
         * limited to one message.
         */
        public static GroupMessageReadInfoPush parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadInfoPush().mergeFrom(input);
        }
    }

    /**
     * Response listing the users (repeated field 1) together with the read-info record (field 2)
     * for the queried message.
     */
    public final static class GroupMessageReadMemberListResponse extends
            MessageNano {
        public static volatile GroupMessageReadMemberListResponse[] _emptyArray;
        public ImBasic.User[] user;
        public GroupMessageReadInfo groupMessageReadInfo;

        public static GroupMessageReadMemberListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadMemberListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadMemberListResponse() {
            clear();
        }

        public GroupMessageReadMemberListResponse clear() {
            // Starts with the shared empty User array rather than null, so callers can read
            // user.length without a null check.
            user = ImBasic.User.emptyArray();
            groupMessageReadInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null entries in the array are skipped, both here and in writeTo, so they never reach
            // the output and the two methods stay in agreement.
            if (user != null && user.length > 0) {
                for (int i = 0; i < user.length; i++) {
                    ImBasic.User element = user[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (groupMessageReadInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, groupMessageReadInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (user != null && user.length > 0) {
                for (int i = 0; i < user.length; i++) {
                    ImBasic.User element = user[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (groupMessageReadInfo != null) {
                output.writeMessage(2, groupMessageReadInfo);
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadMemberListResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive field-1 entries lie ahead so the array grows
                        // only once per run; for example, with 2 users already held and 3 entries
                        // ahead the new array has 5 slots and the 2 existing users are copied to
                        // the front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = user == null ? 0 : user.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(user, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by reading the next tag, which
                        // belongs to the following entry of the same run; in the example, slots 2
                        // and 3 are read this way.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last slot (4 in the example) is read without consuming another tag,
                        // so the outer loop's readTag sees whatever field follows the run.
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        user = newArray;
                        break;
                    }
                    case 18: {
                        // As in the push, an existing nested record is reused, so repeated field 2
                        // occurrences merge rather than replace.
                        if (groupMessageReadInfo == null) {
                            groupMessageReadInfo = new GroupMessageReadInfo();
                        }
                        input.readMessage(groupMessageReadInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupMessageReadMemberListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadMemberListResponse(), data);
        }

        public static GroupMessageReadMemberListResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadMemberListResponse().mergeFrom(input);
        }
    }

    /**
     * Request naming a single message by group id (field 1, string) and sequence id (field 2,
     * int64).
     */
    public final static class GroupMessageReadMemberListRequest extends
            MessageNano {
        public static volatile GroupMessageReadMemberListRequest[] _emptyArray;
        public String groupId;
        public long seqId;

        public static GroupMessageReadMemberListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadMemberListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadMemberListRequest() {
            clear();
        }

        public GroupMessageReadMemberListRequest clear() {
            // The empty string is the default and marks the group id as absent, so it is never
            // written.
            groupId = "";
            seqId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the empty-string check rather than a null check, so groupId is expected to hold
            // a string whenever the size is computed.
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadMemberListRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        groupId = input.readString();
                        break;
                    }
                    case 16: {
                        seqId = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupMessageReadMemberListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadMemberListRequest(), data);
        }

        public static GroupMessageReadMemberListRequest parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadMemberListRequest().mergeFrom(input);
        }
    }

    /**
     * Response carrying any number of read-info records in repeated field 1.
     */
    public final static class GroupMessageReadInfoGetResponse extends
            MessageNano {
        public static volatile GroupMessageReadInfoGetResponse[] _emptyArray;
        public GroupMessageReadInfo[] groupMessageReadInfo;

        public static GroupMessageReadInfoGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfoGetResponse() {
            clear();
        }

        public GroupMessageReadInfoGetResponse clear() {
            // Uses the shared zero-length array from GroupMessageReadInfo, so a cleared response
            // holds an empty array rather than null.
            groupMessageReadInfo = GroupMessageReadInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupMessageReadInfo != null && groupMessageReadInfo.length > 0) {
                for (int i = 0; i < groupMessageReadInfo.length; i++) {
                    GroupMessageReadInfo element = groupMessageReadInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (groupMessageReadInfo != null && groupMessageReadInfo.length > 0) {
                for (int i = 0; i < groupMessageReadInfo.length; i++) {
                    GroupMessageReadInfo element = groupMessageReadInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadInfoGetResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appends to records already held, so merging two inputs concatenates
                        // their lists in arrival order.
                        int i = groupMessageReadInfo == null ? 0 : groupMessageReadInfo.length;
                        GroupMessageReadInfo[] newArray = new GroupMessageReadInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupMessageReadInfo, 0, newArray, 0, i);
                        }
                        // Same run-reading scheme as the user list: all entries but the last
                        // consume the following tag, and the last one leaves it for the outer
                        // loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMessageReadInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMessageReadInfo();
                        input.readMessage(newArray[i]);
                        groupMessageReadInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupMessageReadInfoGetResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoGetResponse(), data);
        }

        public static GroupMessageReadInfoGetResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadInfoGetResponse().mergeFrom(input);
        }
    }

    /**
     * Request listing group ids in repeated string field 1; each id is written as its own tagged
     * entry, not as one packed block.
     */
    public final static class GroupMessageReadInfoGetRequest extends
            MessageNano {
        public static volatile GroupMessageReadInfoGetRequest[] _emptyArray;
        public String[] groupId;

        public static GroupMessageReadInfoGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfoGetRequest() {
            clear();
        }

        public GroupMessageReadInfoGetRequest clear() {
            // Defaults to the library's shared empty string array, so an unfilled request writes
            // nothing.
            groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupId != null && groupId.length > 0) {
                // Counts only the non-null ids and their length-prefixed sizes; for ids "ab" and
                // "xyz" dataSize is 3 + 4 = 7 and dataCount is 2.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < groupId.length; i++) {
                    String element = groupId[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each entry's tag 10 fits in one byte, so one byte per counted id is added; the
                // example above totals 7 + 2 = 9 bytes.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (groupId != null && groupId.length > 0) {
                for (int i = 0; i < groupId.length; i++) {
                    String element = groupId[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadInfoGetRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Grows the id array once per run of consecutive field-1 entries and
                        // appends to any ids already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = groupId == null ? 0 : groupId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupId, 0, newArray, 0, i);
                        }
                        // Each id except the last is followed by reading the next tag of the same
                        // run, so the outer loop resumes at the first tag after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        groupId = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupMessageReadInfoGetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoGetRequest(), data);
        }

        public static GroupMessageReadInfoGetRequest parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadInfoGetRequest().mergeFrom(input);
        }
    }

    /**
     * Read-status record for one message: group id, sequence id, an action value, a read count, an
     * all-read flag and a millisecond timestamp (fields 1 to 6).
     */
    public final static class GroupMessageReadInfo extends
            MessageNano {
        public static volatile GroupMessageReadInfo[] _emptyArray;
        public String groupId;
        public long seqId;
        public int strategyAction;
        public int readCount;
        public boolean allRead;
        public long timestampMs;

        public static GroupMessageReadInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfo() {
            clear();
        }

        /**
         * Restores the defaults used by the omission checks below: an empty string, zeros and
         * false.
         */
        public GroupMessageReadInfo clear() {
            groupId = "";
            seqId = 0L;
            strategyAction = 0;
            readCount = 0;
            allRead = false;
            timestampMs = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each of the six fields is counted only when it differs from its default, so a record
            // with only seqId set costs one tag byte plus its varint.
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if (seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
            }
            if (strategyAction != 0) {
                // Int32 fields are varint-encoded; a negative value such as -1 is sign-extended
                // and therefore takes ten bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(3, strategyAction);
            }
            if (readCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, readCount);
            }
            if (allRead != false) {
                // A true flag always costs two bytes: one for tag 40 and one for the value.
                size += CodedOutputByteBufferNano.computeBoolSize(5, allRead);
            }
            if (timestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, timestampMs);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes the fields in the same order and under the same conditions as
            // computeSerializedSize, so the bytes written match the cached size.
            if (!groupId.equals("")) {
                output.writeString(1, groupId);
            }
            if (seqId != 0L) {
                output.writeInt64(2, seqId);
            }
            if (strategyAction != 0) {
                output.writeInt32(3, strategyAction);
            }
            if (readCount != 0) {
                output.writeInt32(4, readCount);
            }
            if (allRead != false) {
                output.writeBool(5, allRead);
            }
            if (timestampMs != 0L) {
                output.writeInt64(6, timestampMs);
            }
            super.writeTo(output);
        }

        @Override
        public GroupMessageReadInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Tags 10, 16, 24, 32, 40 and 48 are fields 1 to 6; tag 10 is length-delimited and
                // the other five are varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        groupId = input.readString();
                        break;
                    }
                    case 16: {
                        seqId = input.readInt64();
                        break;
                    }
                    case 24: {
                        // Scalar fields overwrite any earlier value, so the last occurrence in the
                        // input wins.
                        strategyAction = input.readInt32();
                        break;
                    }
                    case 32: {
                        readCount = input.readInt32();
                        break;
                    }
                    case 40: {
                        // Any nonzero varint decodes as true.
                        allRead = input.readBool();
                        break;
                    }
                    case 48: {
                        timestampMs = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupMessageReadInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfo(), data);
        }

        public static GroupMessageReadInfo parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GroupMessageReadInfo().mergeFrom(input);
        }
    }
}
