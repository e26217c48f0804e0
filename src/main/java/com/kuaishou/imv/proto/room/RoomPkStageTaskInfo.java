/*
 * Holds one protobuf message with four fields and converts it to and from the protobuf wire
 * format: an enum task type, a score ratio string, and two unsigned 64-bit counters for progress
 * and target. Bytes enter through the static parseFrom and parseDelimitedFrom methods, which hand
 * them to PARSER, whose parsePartialFrom runs the private stream constructor that reads tag after
 * tag into the fields. Serialization runs through writeTo and getSerializedSize, which skip fields
 * holding their default value and cache the size. The nested Builder keeps its own copy of the
 * fields, and buildPartial copies them into a new message. Many methods first call PatchProxy and,
 * when it returns anything other than PatchProxyResult.class, return that value instead of running
 * their own body.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * <pre>
 * //任务本期信息
 * </pre>
 *
 * Protobuf type {@code RoomPkStageTaskInfo}
 */
public final class RoomPkStageTaskInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:RoomPkStageTaskInfo)
        RoomPkStageTaskInfoOrBuilder {
  public static Builder newBuilder(RoomPkStageTaskInfo prototype) {
   // Each PatchProxy call in this class passes the method's arguments, the receiver (null for
   // static methods), the class and a string key. Only a result other than the
   // PatchProxyResult.class sentinel replaces the normal body; the sentinel means the body runs as
   // written.
   Object proxied = PatchProxy.applyOneRefs(prototype, null, RoomPkStageTaskInfo.class, "23");
   if (proxied != PatchProxyResult.class) {
    return (Builder) proxied;
   }
   // The default instance's toBuilder gives an empty Builder. mergeFrom then copies only the
   // prototype's non-default fields, which is the same set writeTo would emit, so the builder
   // reproduces the prototype.
   return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
public static final long serialVersionUID = 0L;
  // Use RoomPkStageTaskInfo.newBuilder() to construct.
  private RoomPkStageTaskInfo(GeneratedMessageV3.Builder<?> builder) {
    // GeneratedMessageV3 takes the builder's unknown fields here; buildPartial copies the four
    // declared fields right after this call returns.
    super(builder);
  }
  /**
   * Sets the proto3 defaults: 0 for the enum and both counters, and the empty string for the score
   * ratio. DEFAULT_INSTANCE and the parsing constructor both start from these values.
   */
  public RoomPkStageTaskInfo() {
    taskType_ = 0;
    scoreRatio_ = "";
    progress_ = 0L;
    target_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Returns the fields kept by the parser's default branch; writeTo, getSerializedSize, equals
    // and hashCode all include them.
    return this.unknownFields;
  }
  private RoomPkStageTaskInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the defaults means any field absent from the input keeps its proto3 default.
    this();
    // A null registry throws NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop; every other tag is
        // (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). The raw number is stored without
          // checking it against RoomPkStageTaskType, so a number with no constant survives and
          // later reads back as UNRECOGNIZED from getTaskType.
          case 8: {
            int rawValue = input.readEnum();

            taskType_ = rawValue;
            break;
          }
          // Tag 18 is field 2, length-delimited (2 << 3 | 2). readStringRequireUtf8 rejects
          // invalid UTF-8 with InvalidProtocolBufferException, so scoreRatio_ holds a String right
          // after parsing.
          case 18: {
            String s = input.readStringRequireUtf8();

            scoreRatio_ = s;
            break;
          }
          // Tag 24 is field 3 as a varint (3 << 3 | 0). A uint64 of 2^63 or more lands here as a
          // negative long, and writeTo emits the same bits back.
          case 24: {

            progress_ = input.readUInt64();
            break;
          }
          // Tag 32 is field 4 as a varint (4 << 3 | 0), stored the same way as progress.
          case 32: {

            target_ = input.readUInt64();
            break;
          }
          // Any other tag is kept in unknownFields, including a known field number sent with a
          // different wire type (field 1 as length-delimited is tag 10, not 8). A false return
          // means an end-group tag, which stops parsing.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so callers such as Builder.mergeFrom can recover the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so this constructor throws only
      // InvalidProtocolBufferException, again carrying the unfinished message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs in finally so the unknown fields gathered so far are stored even when parsing
      // throws. That keeps the unfinished message consistent up to the point of failure.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * This and Builder.getDescriptor return the same descriptor held by RoomPrileTecTaskProto;
   * hashCode mixes it in.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoomPrileTecTaskProto.roomPkStageTaskInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "1");
    if (proxied != PatchProxyResult.class) {
      return (FieldAccessorTable) proxied;
    }
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and Builder on
    // first use. Reflective calls such as Builder.setField go through this table.
    return RoomPrileTecTaskProto.roomPkStageTaskInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RoomPkStageTaskInfo.class, Builder.class);
  }

  /**
   * Field numbers are written as the upper bits of each wire tag and mixed into hashCode.
   */
  public static final int TASK_TYPE_FIELD_NUMBER = 1;
  /**
   * The raw enum number is kept as an int so values that RoomPkStageTaskType does not define are
   * not lost.
   */
  public int taskType_;
  /**
   * <pre>
   * @alias = 任务类型
   * </pre>
   *
   * <code>.RoomPkStageTaskType task_type = 1;</code>
   * @return The enum numeric value on the wire for taskType.
   */
  @Override public int getTaskTypeValue() {
    return taskType_;
  }
  /**
   * <pre>
   * @alias = 任务类型
   * </pre>
   *
   * <code>.RoomPkStageTaskType task_type = 1;</code>
   * @return The taskType.
   */
  @Override public RoomPkStageTaskType getTaskType() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "2");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskType) proxied;
    }
    @SuppressWarnings("deprecation")
    RoomPkStageTaskType result = RoomPkStageTaskType.valueOf(taskType_);
    // valueOf returns null for a number without a constant, so such a number yields UNRECOGNIZED
    // here while getTaskTypeValue still returns the number itself.
    return result == null ? RoomPkStageTaskType.UNRECOGNIZED : result;
  }

  public static final int SCORE_RATIO_FIELD_NUMBER = 2;
  /**
   * Holds either a String or its UTF-8 ByteString. The two getters below convert on demand and
   * store the converted form back, so the field may change type between calls; volatile makes that
   * swap visible to other threads.
   */
  public volatile Object scoreRatio_;
  /**
   * <pre>
   * 收益比
   * </pre>
   *
   * <code>string score_ratio = 2;</code>
   * @return The scoreRatio.
   */
  @Override
  public String getScoreRatio() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "3");
    if (proxied != PatchProxyResult.class) {
      return (String) proxied;
    }
    Object ref = scoreRatio_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // The bytes are decoded once and the String is stored back, so later calls return it without
      // decoding.
      String s = bs.toStringUtf8();
      scoreRatio_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 收益比
   * </pre>
   *
   * <code>string score_ratio = 2;</code>
   * @return The bytes for scoreRatio.
   */
  @Override
  public ByteString
      getScoreRatioBytes() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "4");
    if (proxied != PatchProxyResult.class) {
      return (ByteString) proxied;
    }
    Object ref = scoreRatio_;
    if (ref instanceof String) {
      // The bytes are encoded once and cached. writeTo and getSerializedSize call this getter, so
      // after the first serialization the field holds a ByteString.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      scoreRatio_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PROGRESS_FIELD_NUMBER = 3;
  /**
   * An unsigned 64-bit counter held in a signed long: values of 2^63 and above read as negative
   * here.
   */
  public long progress_;
  /**
   * <pre>
   * @alias = 达成进度
   * </pre>
   *
   * <code>uint64 progress = 3;</code>
   * @return The progress.
   */
  @Override
  public long getProgress() {
    return progress_;
  }

  public static final int TARGET_FIELD_NUMBER = 4;
  public long target_;
  /**
   * <pre>
   * @alias = 总目标
   * </pre>
   *
   * <code>uint64 target = 4;</code>
   * @return The target.
   */
  @Override
  public long getTarget() {
    return target_;
  }

  /**
   * -1 means not yet checked, 1 means true and 0 false. No field is required, so the first call
   * stores 1 and every later call returns true from the cache.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // When PatchProxy handles the call, this method writes nothing itself.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkStageTaskInfo.class, "5")) {
      return;
    }
    // Fields equal to their default are left off the wire, so an all-default message serializes to
    // just its unknown fields, which is zero bytes when there are none.
    if (taskType_ != RoomPkStageTaskType.UNKNOWN_TASK.getNumber()) {
      output.writeEnum(1, taskType_);
    }
    // Emptiness is checked through the byte form, which also caches the ByteString that
    // writeString then writes.
    if (!getScoreRatioBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, scoreRatio_);
    }
    if (progress_ != 0L) {
      output.writeUInt64(3, progress_);
    }
    if (target_ != 0L) {
      output.writeUInt64(4, target_);
    }
    // Unknown fields are written last, so parsing and then writing keeps fields this class does
    // not declare.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A proxied size is returned without reading or storing memoizedSize.
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "6");
    if (proxied != PatchProxyResult.class) {
      return ((Number) proxied).intValue();
    }
    // -1 means not yet computed; once stored, the cached size is returned without recomputing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (taskType_ != RoomPkStageTaskType.UNKNOWN_TASK.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, taskType_);
    }
    if (!getScoreRatioBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, scoreRatio_);
    }
    // Each non-default field adds its tag size plus its value size. For example, progress_ = 300
    // adds 1 tag byte and 2 varint bytes, 3 in all.
    if (progress_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, progress_);
    }
    if (target_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(4, target_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxied = PatchProxy.applyOneRefs(obj, this, RoomPkStageTaskInfo.class, "7");
    if (proxied != PatchProxyResult.class) {
      return ((Boolean) proxied).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomPkStageTaskInfo)) {
      // Objects of other types are handed to the superclass's equals.
      return super.equals(obj);
    }
    RoomPkStageTaskInfo other = (RoomPkStageTaskInfo) obj;

    // The raw enum numbers are compared, so two different unrecognized numbers are unequal even
    // though getTaskType returns UNRECOGNIZED for both.
    if (taskType_ != other.taskType_) return false;
    if (!getScoreRatio()
        .equals(other.getScoreRatio())) return false;
    if (getProgress()
        != other.getProgress()) return false;
    if (getTarget()
        != other.getTarget()) return false;
    // Unknown fields count as well: two messages with the same declared fields but different extra
    // parsed fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "8");
    if (proxied != PatchProxyResult.class) {
      return ((Number) proxied).intValue();
    }
    // 0 marks a hash that has not been computed, so a computed hash that happens to be 0 is
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor is mixed in first, then each field's number followed by its value with fixed
    // multipliers. This follows equals field by field, so equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TASK_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + taskType_;
    hash = (37 * hash) + SCORE_RATIO_FIELD_NUMBER;
    hash = (53 * hash) + getScoreRatio().hashCode();
    hash = (37 * hash) + PROGRESS_FIELD_NUMBER;
    // Internal.hashLong folds the high and low 32 bits together, so counters that differ only in
    // the high half still hash differently.
    hash = (53 * hash) + Internal.hashLong(
        getProgress());
    hash = (37 * hash) + TARGET_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTarget());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, and malformed input throws
   * InvalidProtocolBufferException.
   */
  public static RoomPkStageTaskInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomPkStageTaskInfo.class, "9");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkStageTaskInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageTaskInfo.class, "10");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkStageTaskInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomPkStageTaskInfo.class, "11");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkStageTaskInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageTaskInfo.class, "12");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkStageTaskInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomPkStageTaskInfo.class, "13");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkStageTaskInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageTaskInfo.class, "14");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads use parseWithIOException so plain I/O failures surface as IOException
   * rather than being wrapped.
   */
  public static RoomPkStageTaskInfo parseFrom(InputStream input)
      throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomPkStageTaskInfo.class, "15");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkStageTaskInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageTaskInfo.class, "16");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * A varint length prefix is read first, then exactly that many bytes, so several messages can
   * share one stream. At end of stream before any prefix, it returns null.
   */
  public static RoomPkStageTaskInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomPkStageTaskInfo.class, "17");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPkStageTaskInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageTaskInfo.class, "18");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomPkStageTaskInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomPkStageTaskInfo.class, "19");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkStageTaskInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageTaskInfo.class, "20");
    if (proxied != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxied;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "21");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    return newBuilder();
  }
  /**
   * Starts from the default instance, whose toBuilder returns a fresh empty Builder.
   */
  public static Builder newBuilder() {
    Object proxied = PatchProxy.apply(null, null, RoomPkStageTaskInfo.class, "22");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public Builder toBuilder() {
    Object proxied = PatchProxy.apply(null, this, RoomPkStageTaskInfo.class, "24");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    // The default instance needs no merge. Any other message is copied through mergeFrom, which
    // skips default-valued fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxied = PatchProxy.applyOneRefs(parent, this, RoomPkStageTaskInfo.class, "25");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    // The parent is passed to the superclass, and onChanged reports this builder's edits upward
    // through it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * //任务本期信息
   * </pre>
   *
   * Protobuf type {@code RoomPkStageTaskInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:RoomPkStageTaskInfo)
      RoomPkStageTaskInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The Builder reports the same descriptor as the message it builds.
      return RoomPrileTecTaskProto.roomPkStageTaskInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxied != PatchProxyResult.class) {
        return (FieldAccessorTable) proxied;
      }
      return RoomPrileTecTaskProto.roomPkStageTaskInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomPkStageTaskInfo.class, Builder.class);
    }

    // Construct using com.kuaishou.imv.proto.room.RoomPkStageTaskInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // super.clear resets the unknown fields. The lines below restore each declared field to the
      // defaults used by the message constructor.
      super.clear();
      taskType_ = 0;

      scoreRatio_ = "";

      progress_ = 0L;

      target_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return RoomPrileTecTaskProto.roomPkStageTaskInfoDescriptor;
    }

    @Override
    public RoomPkStageTaskInfo getDefaultInstanceForType() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxied != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo) proxied;
      }
      return RoomPkStageTaskInfo.getDefaultInstance();
    }

    @Override
    public RoomPkStageTaskInfo build() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxied != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo) proxied;
      }
      // build only adds the isInitialized check to buildPartial. With no required fields the check
      // passes, so build and buildPartial yield equal results.
      RoomPkStageTaskInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPkStageTaskInfo buildPartial() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxied != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo) proxied;
      }
      // The private constructor takes this builder's unknown fields, and the four fields are then
      // copied across. scoreRatio_ passes its current String or ByteString object unchanged.
      RoomPkStageTaskInfo result = new RoomPkStageTaskInfo(this);
      result.taskType_ = taskType_;
      result.scoreRatio_ = scoreRatio_;
      result.progress_ = progress_;
      result.target_ = target_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxied = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // Reflective setters go through the accessor table from internalGetFieldAccessorTable and
      // reach the typed setters.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxied = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxied = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // This override consults PatchProxy only after PatchProxy.isSupport returns true for
      // Builder, the same guard that setTaskTypeValue, setProgress and setTarget use.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxied = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxied = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // A message of this exact type takes the typed merge below; any other Message is merged by
      // the superclass.
      if (other instanceof RoomPkStageTaskInfo) {
        return mergeFrom((RoomPkStageTaskInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkStageTaskInfo other) {
      Object proxied = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // Merging the default instance changes nothing, so this returns early without calling
      // onChanged.
      if (other == RoomPkStageTaskInfo.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite. For example, merging a message with progress 0 into a
      // builder holding progress 5 leaves 5, so a merge cannot reset a field to its default; the
      // clear methods do that.
      if (other.taskType_ != 0) {
        setTaskTypeValue(other.getTaskTypeValue());
      }
      if (!other.getScoreRatio().isEmpty()) {
        // The raw String or ByteString object is copied directly rather than through
        // setScoreRatio, so no null or UTF-8 check runs here.
        scoreRatio_ = other.scoreRatio_;

        onChanged();
      }
      if (other.getProgress() != 0L) {
        setProgress(other.getProgress());
      }
      if (other.getTarget() != 0L) {
        setTarget(other.getTarget());
      }
      // The other message's unknown fields are merged into this builder's set, not substituted for
      // it.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is complete in any state.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      RoomPkStageTaskInfo parsedMessage = null;
      try {
        // parsePartialFrom runs the message's parsing constructor on the stream.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the finally block still merges the fields read before the failure, and
        // then the exception leaves. unwrapIOException rethrows the underlying IOException when
        // the error wrapped one.
        parsedMessage = (RoomPkStageTaskInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's own copies of the fields hold the same kinds of values as the message's
     * fields, and they start at the proto3 defaults.
     */
    public int taskType_ = 0;

    public Object scoreRatio_ = "";
    public long progress_;
    public long target_;

    /**
     * <pre>
     * @alias = 任务类型
     * </pre>
     *
     * <code>.RoomPkStageTaskType task_type = 1;</code>
     * @return The enum numeric value on the wire for taskType.
     */
    @Override public int getTaskTypeValue() {
      return taskType_;
    }
    /**
     * <pre>
     * @alias = 任务类型
     * </pre>
     *
     * <code>.RoomPkStageTaskType task_type = 1;</code>
     * @param value The enum numeric value on the wire for taskType to set.
     * @return This builder for chaining.
     */
    public Builder setTaskTypeValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }
      // Any int is stored without checking that RoomPkStageTaskType defines it, matching how the
      // parser keeps unknown numbers.
      taskType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * @alias = 任务类型
     * </pre>
     *
     * <code>.RoomPkStageTaskType task_type = 1;</code>
     * @return The taskType.
     */
    @Override
    public RoomPkStageTaskType getTaskType() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxied != PatchProxyResult.class) {
        return (RoomPkStageTaskType) proxied;
      }
      @SuppressWarnings("deprecation")
      RoomPkStageTaskType result = RoomPkStageTaskType.valueOf(taskType_);
      // This gives the same UNRECOGNIZED fallback as the message's getTaskType, for numbers set
      // through setTaskTypeValue or a merge.
      return result == null ? RoomPkStageTaskType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * @alias = 任务类型
     * </pre>
     *
     * <code>.RoomPkStageTaskType task_type = 1;</code>
     * @param value The taskType to set.
     * @return This builder for chaining.
     */
    public Builder setTaskType(RoomPkStageTaskType value) {
      Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // A null enum is rejected; clearTaskType is the way back to 0.
      if (value == null) {
        throw new NullPointerException();
      }
      
      taskType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * @alias = 任务类型
     * </pre>
     *
     * <code>.RoomPkStageTaskType task_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTaskType() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      
      taskType_ = 0;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 收益比
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return The scoreRatio.
     */
    @Override
    public String getScoreRatio() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxied != PatchProxyResult.class) {
        return (String) proxied;
      }
      Object ref = scoreRatio_;
      // This mirrors the message getter with the branches swapped: bytes are decoded once and the
      // String is cached in the builder.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        scoreRatio_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 收益比
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return The bytes for scoreRatio.
     */
    @Override
    public ByteString
        getScoreRatioBytes() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxied != PatchProxyResult.class) {
        return (ByteString) proxied;
      }
      Object ref = scoreRatio_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // The encoded bytes replace the String so repeated byte reads skip re-encoding.
        scoreRatio_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 收益比
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @param value The scoreRatio to set.
     * @return This builder for chaining.
     */
    public Builder setScoreRatio(String value) {
      Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // Null is rejected. The empty string is accepted, and a built message then leaves the field
      // off the wire just as for the default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      scoreRatio_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 收益比
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearScoreRatio() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      
      // getDefaultInstance().getScoreRatio() is the empty string set by the no-arg constructor.
      scoreRatio_ = getDefaultInstance().getScoreRatio();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 收益比
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @param value The bytes for scoreRatio to set.
     * @return This builder for chaining.
     */
    public Builder setScoreRatioBytes(
        ByteString value) {
      Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so the field never
  // receives bytes that fail this check through this setter.
  checkByteStringIsUtf8(value);
      
      scoreRatio_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * @alias = 达成进度
     * </pre>
     *
     * <code>uint64 progress = 3;</code>
     * @return The progress.
     */
    @Override
    public long getProgress() {
      return progress_;
    }
    /**
     * <pre>
     * @alias = 达成进度
     * </pre>
     *
     * <code>uint64 progress = 3;</code>
     * @param value The progress to set.
     * @return This builder for chaining.
     */
    public Builder setProgress(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }
      
      // Any long is accepted. A negative value stands for a uint64 of 2^63 or more and is written
      // back with the same bits.
      progress_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * @alias = 达成进度
     * </pre>
     *
     * <code>uint64 progress = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearProgress() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      
      progress_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * @alias = 总目标
     * </pre>
     *
     * <code>uint64 target = 4;</code>
     * @return The target.
     */
    @Override
    public long getTarget() {
      return target_;
    }
    /**
     * <pre>
     * @alias = 总目标
     * </pre>
     *
     * <code>uint64 target = 4;</code>
     * @param value The target to set.
     * @return This builder for chaining.
     */
    public Builder setTarget(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }
      
      // The value is stored unchecked, and nothing here compares it with progress_, so progress
      // may exceed target.
      target_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * @alias = 总目标
     * </pre>
     *
     * <code>uint64 target = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTarget() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      
      target_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxied = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // setUnknownFieldsProto3 replaces the builder's unknown fields with the given set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxied = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // This merges into the existing unknown fields; the typed mergeFrom uses it for the other
      // message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:RoomPkStageTaskInfo)
  }

  // @@protoc_insertion_point(class_scope:RoomPkStageTaskInfo)
  public static final RoomPkStageTaskInfo DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default. toBuilder and the typed
    // mergeFrom compare against this object by identity.
    DEFAULT_INSTANCE = new RoomPkStageTaskInfo();
  }

  public static RoomPkStageTaskInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom and parseDelimitedFrom overload and
   * Builder.mergeFrom.
   */
  public static final Parser<RoomPkStageTaskInfo>
      PARSER = new AbstractParser<RoomPkStageTaskInfo>() {
    @Override
    public RoomPkStageTaskInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is the parser's own anonymous class
      Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxied != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo) proxied;
      }
      // The stream constructor throws with the unfinished message attached on bad input. Callers
      // using PARSER.parseFrom also get the isInitialized check, which this message always passes.
      return new RoomPkStageTaskInfo(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance as getParserForType.
   */
  public static Parser<RoomPkStageTaskInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPkStageTaskInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkStageTaskInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
