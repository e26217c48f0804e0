/*
 * Protobuf nano message classes for a task protocol, with integer code sets for task and
 * repair-data kinds. TaskData holds TaskItemInfo entries. Each entry carries RepairDataObject
 * items, and each item pairs an integer type with an opaque byte payload that is never decoded
 * here. TaskStatusRequest carries TaskStatusItem results, and TaskStatusResponse returns a code
 * and a message. Every message class follows one pattern. clear() sets defaults, and
 * computeSerializedSize() and writeTo() skip default-valued fields and must agree field by field.
 * mergeFrom() reads tags in a loop until it reaches tag 0 or an unknown field it cannot skip.
 */
package com.kuaishou.im.cloud.task.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImMessage;

import java.io.IOException;
import java.util.Arrays;

/**
 * Used only as a namespace: nested classes and interfaces declared in an interface are implicitly
 * public and static, and their int fields are implicitly public static final.
 */
public interface ImTask {

  /**
   * Plain int codes rather than a Java enum, so parsing never checks them: an unlisted number read
   * into a task-type field is kept as is. Value 0 is also the proto3 default, so a field holding
   * it is left out when serializing.
   */
  interface TaskType {
    int INVALID_TASK_TYPE = 0;
    int REPAIR_TASK_TYPE = 1;
    int LOCAL_DATA_UPLOAD_TASK_TYPE = 2;
  }

  /**
   * Like TaskType, these are unchecked int codes. The 0 value equals the field default, so a
   * message holding it omits the field on the wire and reads back as 0.
   */
  interface RepairDataType {

    int INVALID_RD_TYPE = 0;

    //repair by conversation
    int CONVERSATION_RD_TYPE = 1;

    //repair by message
    int MESSAGE_RD_TYPE = 2;

    //repair by group info
    int GROUP_INFO_RD_TYPE = 3;

    //repair by group member
    int GROUP_MEMBER_RD_TYPE = 4;

    //repair by conversation tag
    int CONVERASTION_TAG_RD_TYPE = 5;

    //repair by key-value storage
    int KEY_VALUE_STORAGE_RD_TYPE = 6;

    //retry
    int RETRY_RD_TYPE = 7;

    //conversation's folder
    int CONVERSATION_FOLDER_RD_TYPE = 8;

    //message's attachment
    int MESSAGE_ATTACHMEN_RD_TYPE = 9;
  }

  /**
   * Declares no fields, so the inherited computeSerializedSize() yields 0 bytes and writeTo()
   * writes nothing. mergeFrom() skips every field it reads, so any payload parses to an empty
   * instance.
   */
  final class ConversationRepairDetail extends MessageNano {

    public ConversationRepairDetail() {
      clear();
    }

    /**
     * Declared volatile so the double-checked locking in emptyArray() publishes a fully built
     * array to other threads.
     */
    public static volatile ConversationRepairDetail[] _emptyArray;
    /**
     * Returns one shared zero-length array created on first use. Callers can use it as a default
     * without allocating, but it must never be written into.
     */
    public static ConversationRepairDetail[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConversationRepairDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConversationRepairDetail clear() {
      // Resets the size cached by MessageNano so the next getSerializedSize() recomputes it
      // instead of returning a stale value.
      cachedSize = -1;
      return this;
    }

    /**
     * MessageNano.mergeFrom wraps the bytes in a coded input, merges them into a fresh instance
     * and throws InvalidProtocolBufferNanoException if the data is malformed.
     */
    public static ConversationRepairDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConversationRepairDetail(), data);
    }

    /**
     * Reads from the stream's current position until mergeFrom stops at tag 0 or at an end-group
     * tag.
     */
    public static ConversationRepairDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ConversationRepairDetail().mergeFrom(input);
    }

    @Override
    public ConversationRepairDetail mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      // Each pass reads one tag, then dispatches on its value. The default label is placed first,
      // but Java matches switch labels by value, so its position does not matter.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag() returns 0 at end of input, which ends the message.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped and discarded, not kept. parseUnknownField returns false
            // on an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * <pre>
   * repair by message, carry target list for detail
   * </pre>
   */
  final class MessageRepairDetail extends MessageNano {

    public MessageRepairDetail() {
      clear();
    }

    /**
     * <pre>
     * which conversations to repair
     * </pre>
     */
    public ImMessage.ChatTarget[] chatTargets;
    /**
     * Sent as field 2 (varint). A value of 0 is not written, so 0 and "absent" cannot be told
     * apart.
     */
    public int messageCount;

    public static volatile MessageRepairDetail[] _emptyArray;
    public static MessageRepairDetail[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MessageRepairDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public MessageRepairDetail clear() {
      // Points at the shared empty ChatTarget array, so a cleared message allocates nothing for
      // the list.
      chatTargets = ImMessage.ChatTarget.emptyArray();
      messageCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null slots are skipped here and in writeTo() alike, so the computed size matches the bytes
      // written.
      if (chatTargets != null && chatTargets.length > 0) {
        for (int i = 0; i < chatTargets.length; i++) {
          ImMessage.ChatTarget element = chatTargets[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      // Example: messageCount 5 costs 1 tag byte (16) plus 1 varint byte, so 2 bytes. A negative
      // int32 is sign-extended and takes 10 varint bytes.
      if (messageCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, messageCount);
      }
      return size;
    }

    /**
     * Writes fields in ascending field number. MessageNano.toByteArray sizes its buffer from
     * computeSerializedSize(), so any change here must be mirrored there.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (chatTargets != null && chatTargets.length > 0) {
        for (int i = 0; i < chatTargets.length; i++) {
          ImMessage.ChatTarget element = chatTargets[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (messageCount != 0) {
        output.writeInt32(2, messageCount);
      }
      // The base writeTo() writes nothing; the call keeps the generated pattern intact.
      super.writeTo(output);
    }

    public static MessageRepairDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MessageRepairDetail(), data);
    }

    public static MessageRepairDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new MessageRepairDetail().mergeFrom(input);
    }

    @Override
    public MessageRepairDetail mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2), one length-prefixed ChatTarget per
          // occurrence.
          case 10: {
            // Looks ahead to count how many consecutive tag-10 entries start here, then rewinds,
            // so the array can be grown once for the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Repeated fields merge by appending. Existing targets are copied to the front and the
            // new ones fill the rest. For example, 2 existing and 3 incoming give an array of 5
            // with new elements at indexes 2 to 4.
            int i = chatTargets == null ? 0 : chatTargets.length;
            ImMessage.ChatTarget[] newArray = new ImMessage.ChatTarget[i + arrayLength];
            if (i != 0) {
              System.arraycopy(chatTargets, 0, newArray, 0, i);
            }
            // Between elements, readTag() consumes the next tag-10 marker that
            // getRepeatedFieldArrayLength already counted.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImMessage.ChatTarget();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImMessage.ChatTarget();
            // No tag is read after the final element; the outer loop's readTag() reads whatever
            // field follows.
            input.readMessage(newArray[i]);
            chatTargets = newArray;
            break;
          }
          // Tag 16 is field 2 as a varint. If it repeats, the last value wins.
          case 16: {
            messageCount = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * <pre>
   * repair by group info
   * </pre>
   */
  final class GroupInfoRepairDetail extends MessageNano {

    public GroupInfoRepairDetail() {
      clear();
    }

    /**
     * Sent as repeated field 1, one length-prefixed UTF-8 string per non-null element.
     */
    public String[] groupIds;

    public static volatile GroupInfoRepairDetail[] _emptyArray;
    public static GroupInfoRepairDetail[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupInfoRepairDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupInfoRepairDetail clear() {
      // The library's shared empty String array stands for "no ids", so clear() allocates nothing.
      groupIds = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: ["ab", "c"] gives dataSize (1 length byte + 2) + (1 + 1) = 5. With one tag byte
      // per string, the field costs 7 bytes.
      if (groupIds != null && groupIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < groupIds.length; i++) {
          String element = groupIds[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // The tag for field 1, wire type 2, is the single byte 10, so each non-null string adds
        // exactly one tag byte.
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (groupIds != null && groupIds.length > 0) {
        for (int i = 0; i < groupIds.length; i++) {
          String element = groupIds[i];
          if (element != null) {
            // Each string is written with its own tag and length, matching the per-element cost
            // counted in computeSerializedSize().
            output.writeString(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static GroupInfoRepairDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupInfoRepairDetail(), data);
    }

    public static GroupInfoRepairDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GroupInfoRepairDetail().mergeFrom(input);
    }

    @Override
    public GroupInfoRepairDetail mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Same append-and-grow merge as the other repeated fields, but the elements are strings
          // read directly rather than nested messages.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = groupIds == null ? 0 : groupIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(groupIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // readString() decodes a length-prefixed UTF-8 string. The readTag() after it skips
              // the next counted tag-10 marker.
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            groupIds = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * <pre>
   * repair by group member
   * </pre>
   */
  final class GroupMemberRepairDetail extends MessageNano {

    public GroupMemberRepairDetail() {
      clear();
    }

    public String[] groupIds;
    /**
     * Sent as field 2 only when true; false is the default and produces no bytes.
     */
    public boolean pullAllMembers;

    public static volatile GroupMemberRepairDetail[] _emptyArray;
    public static GroupMemberRepairDetail[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupMemberRepairDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupMemberRepairDetail clear() {
      groupIds = WireFormatNano.EMPTY_STRING_ARRAY;
      pullAllMembers = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (groupIds != null && groupIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < groupIds.length; i++) {
          String element = groupIds[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      // A true bool costs 2 bytes: the tag byte 16 and a varint 1.
      if (pullAllMembers) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, pullAllMembers);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (groupIds != null && groupIds.length > 0) {
        for (int i = 0; i < groupIds.length; i++) {
          String element = groupIds[i];
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      if (pullAllMembers) {
        output.writeBool(2, pullAllMembers);
      }
      super.writeTo(output);
    }

    public static GroupMemberRepairDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupMemberRepairDetail(), data);
    }

    public static GroupMemberRepairDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GroupMemberRepairDetail().mergeFrom(input);
    }

    @Override
    public GroupMemberRepairDetail mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = groupIds == null ? 0 : groupIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(groupIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            groupIds = newArray;
            break;
          }
          // readBool() treats any nonzero varint as true. A later occurrence overwrites an earlier
          // one.
          case 16: {
            pullAllMembers = input.readBool();
            break;
          }
        }
      }
    }
  }

  /**
   * Carries a single int field, type, as field 1. Its meaning is not checked here.
   */
  final class LocalDataUploadDetail extends MessageNano {

    public LocalDataUploadDetail() {
      clear();
    }

    public int type;

    public static volatile LocalDataUploadDetail[] _emptyArray;
    public static LocalDataUploadDetail[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocalDataUploadDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public LocalDataUploadDetail clear() {
      type = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A type of 0 is omitted, so an instance with only defaults serializes to zero bytes.
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (type != 0) {
        output.writeInt32(1, type);
      }
      super.writeTo(output);
    }

    public static LocalDataUploadDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LocalDataUploadDetail(), data);
    }

    public static LocalDataUploadDetail parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new LocalDataUploadDetail().mergeFrom(input);
    }

    @Override
    public LocalDataUploadDetail mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint ((1 << 3) | 0).
          case 8: {
            type = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * Pairs an int code (field 1) with a raw byte payload (field 2). The payload is stored and
   * written as bytes, with no decoding in this class.
   */
  final class RepairDataObject extends MessageNano {

    public RepairDataObject() {
      clear();
    }

    public int dataType;
    /**
     * Any bytes are accepted. Interpreting them is left to callers, which can use the code in
     * dataType to choose how.
     */
    public byte[] repairDetail;

    public static volatile RepairDataObject[] _emptyArray;
    public static RepairDataObject[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RepairDataObject[0];
          }
        }
      }
      return _emptyArray;
    }

    public RepairDataObject clear() {
      dataType = 0;
      repairDetail = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (dataType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, dataType);
      }
      // Compares contents, not identity, so any zero-length array counts as the default and is not
      // written.
      if (!Arrays.equals(repairDetail, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, repairDetail);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (dataType != 0) {
        output.writeInt32(1, dataType);
      }
      if (!Arrays.equals(repairDetail, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, repairDetail);
      }
      super.writeTo(output);
    }

    public static RepairDataObject parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RepairDataObject(), data);
    }

    public static RepairDataObject parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new RepairDataObject().mergeFrom(input);
    }

    @Override
    public RepairDataObject mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            dataType = input.readInt32();
            break;
          }
          case 18: {
            // Tag 18 is field 2, length-delimited. Each occurrence replaces the payload rather
            // than appending to it.
            repairDetail = input.readBytes();
            break;
          }
        }
      }
    }
  }

  /**
   * A status reply: an int code as field 1 and a text message as field 2. Each is written only
   * when it differs from 0 or the empty string.
   */
  final class TaskStatusResponse extends MessageNano {

    public TaskStatusResponse() {
      clear();
    }

    public int code;
    public String message;

    public static volatile TaskStatusResponse[] _emptyArray;
    public static TaskStatusResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskStatusResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskStatusResponse clear() {
      code = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (code != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, code);
      }
      // Value comparison with "" means an empty message string is never written, so it reads back
      // as "".
      if (!message.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, message);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (code != 0) {
        output.writeInt32(1, code);
      }
      if (!message.equals("")) {
        output.writeString(2, message);
      }
      super.writeTo(output);
    }

    public static TaskStatusResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskStatusResponse(), data);
    }

    public static TaskStatusResponse parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TaskStatusResponse().mergeFrom(input);
    }

    @Override
    public TaskStatusResponse mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            code = input.readInt32();
            break;
          }
          case 18: {
            message = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * One task's outcome: its id (int64 field 1), a result code (field 2) and free-form text (field
   * 3). The text is carried as an opaque string.
   */
  final class TaskStatusItem extends MessageNano {

    public TaskStatusItem() {
      clear();
    }

    public long taskId;
    /**
     * <pre>
     * task execute ret code
     * </pre>
     */
    public int result;
    public String taskData;

    public static volatile TaskStatusItem[] _emptyArray;
    public static TaskStatusItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskStatusItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskStatusItem clear() {
      taskId = 0L;
      result = 0;
      taskData = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskId != 0L) {
        // Example: taskId 300 costs 1 tag byte plus 2 varint bytes, so 3 bytes. Negative ids take
        // 10 varint bytes.
        size += CodedOutputByteBufferNano.computeInt64Size(1, taskId);
      }
      if (result != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, result);
      }
      if (!taskData.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, taskData);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (taskId != 0L) {
        output.writeInt64(1, taskId);
      }
      if (result != 0) {
        output.writeInt32(2, result);
      }
      if (!taskData.equals("")) {
        output.writeString(3, taskData);
      }
      super.writeTo(output);
    }

    public static TaskStatusItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskStatusItem(), data);
    }

    public static TaskStatusItem parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TaskStatusItem().mergeFrom(input);
    }

    @Override
    public TaskStatusItem mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            taskId = input.readInt64();
            break;
          }
          case 16: {
            result = input.readInt32();
            break;
          }
          // Tag 26 is field 3, length-delimited ((3 << 3) | 2).
          case 26: {
            taskData = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * Wraps a list of TaskStatusItem results as repeated field 1. Null entries in the array are
   * skipped when sizing and writing.
   */
  final class TaskStatusRequest extends MessageNano {

    public TaskStatusRequest() {
      clear();
    }

    public TaskStatusItem[] taskStatusItems;

    public static volatile TaskStatusRequest[] _emptyArray;
    public static TaskStatusRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskStatusRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskStatusRequest clear() {
      taskStatusItems = TaskStatusItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskStatusItems != null && taskStatusItems.length > 0) {
        for (int i = 0; i < taskStatusItems.length; i++) {
          TaskStatusItem element = taskStatusItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (taskStatusItems != null && taskStatusItems.length > 0) {
        for (int i = 0; i < taskStatusItems.length; i++) {
          TaskStatusItem element = taskStatusItems[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static TaskStatusRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskStatusRequest(), data);
    }

    public static TaskStatusRequest parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TaskStatusRequest().mergeFrom(input);
    }

    @Override
    public TaskStatusRequest mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag-10 entry is one embedded TaskStatusItem. New items are appended after any
          // already held, in wire order.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = taskStatusItems == null ? 0 : taskStatusItems.length;
            TaskStatusItem[] newArray = new TaskStatusItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taskStatusItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TaskStatusItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new TaskStatusItem();
            input.readMessage(newArray[i]);
            taskStatusItems = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * <pre>
   * one task item
   * </pre>
   */
  final class TaskItemInfo extends MessageNano {

    public TaskItemInfo() {
      clear();
    }

    /**
     * Sent as int64 field 1 and omitted when 0.
     */
    public long taskId;
    /**
     * <pre>
     * one of TaskType
     * </pre>
     */
    public int taskType;
    /**
     * <pre>
     * content  corresponding to command type
     * </pre>
     */
    public RepairDataObject[] repairDataObjects;

    public static volatile TaskItemInfo[] _emptyArray;
    public static TaskItemInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskItemInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskItemInfo clear() {
      taskId = 0L;
      taskType = 0;
      repairDataObjects = RepairDataObject.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, taskId);
      }
      if (taskType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, taskType);
      }
      // Each non-null RepairDataObject becomes its own field-3 entry, and the order of the array
      // is kept on the wire.
      if (repairDataObjects != null && repairDataObjects.length > 0) {
        for (int i = 0; i < repairDataObjects.length; i++) {
          RepairDataObject element = repairDataObjects[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (taskId != 0L) {
        output.writeInt64(1, taskId);
      }
      if (taskType != 0) {
        output.writeInt32(2, taskType);
      }
      if (repairDataObjects != null && repairDataObjects.length > 0) {
        for (int i = 0; i < repairDataObjects.length; i++) {
          RepairDataObject element = repairDataObjects[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static TaskItemInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskItemInfo(), data);
    }

    public static TaskItemInfo parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TaskItemInfo().mergeFrom(input);
    }

    @Override
    public TaskItemInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            taskId = input.readInt64();
            break;
          }
          case 16: {
            taskType = input.readInt32();
            break;
          }
          // Tag 26 is field 3, wire type 2. Each occurrence is one length-prefixed
          // RepairDataObject.
          case 26: {
            // The count passed must be the same tag being dispatched (26 here), or the look-ahead
            // would count the wrong field.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = repairDataObjects == null ? 0 : repairDataObjects.length;
            RepairDataObject[] newArray = new RepairDataObject[i + arrayLength];
            if (i != 0) {
              System.arraycopy(repairDataObjects, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RepairDataObject();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new RepairDataObject();
            input.readMessage(newArray[i]);
            repairDataObjects = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * <pre>
   * task entity
   * </pre>
   */
  final class TaskData extends MessageNano {

    public TaskData() {
      clear();
    }

    /**
     * The top-level message: a repeated list of TaskItemInfo, sent as field 1.
     */
    public TaskItemInfo[] taskInfos;

    public static volatile TaskData[] _emptyArray;
    public static TaskData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskData[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskData clear() {
      taskInfos = TaskItemInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskInfos != null && taskInfos.length > 0) {
        for (int i = 0; i < taskInfos.length; i++) {
          TaskItemInfo element = taskInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (taskInfos != null && taskInfos.length > 0) {
        for (int i = 0; i < taskInfos.length; i++) {
          TaskItemInfo element = taskInfos[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static TaskData parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskData(), data);
    }

    public static TaskData parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TaskData().mergeFrom(input);
    }

    @Override
    public TaskData mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Parses nested TaskItemInfo messages, which in turn parse their RepairDataObject lists.
          // Each level has its own append-and-grow merge.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = taskInfos == null ? 0 : taskInfos.length;
            TaskItemInfo[] newArray = new TaskItemInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taskInfos, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag() that consumes the next counted
            // tag-10 marker. The last one leaves the next tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TaskItemInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new TaskItemInfo();
            input.readMessage(newArray[i]);
            taskInfos = newArray;
            break;
          }
        }
      }
    }
  }
}
