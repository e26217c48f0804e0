/*
 * Defines the RoomPkStageInfo protocol buffer message and its Builder. The message holds a stage
 * enum, three unsigned 64-bit millisecond counters, two optional nested messages, a flag and a
 * UTF-8 string. Bytes come in through the parseFrom overloads and Builder.mergeFrom, which all go
 * to PARSER and from there to the private stream constructor that decodes tag by tag. Bytes go out
 * through writeTo, whose field order and default-skipping rules getSerializedSize must mirror
 * exactly. The Builder keeps its own copy of every field, can hand nested fields over to lazily
 * created SingleFieldBuilderV3 instances, and buildPartial copies its state into a new message.
 * Nearly every method first asks PatchProxy for a replacement result and returns that result when
 * it differs from the PatchProxyResult.class sentinel.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Each instance carries the stage fields read from the wire or copied in by Builder.buildPartial.
 * Unset fields hold proto3 defaults: 0, false, the empty string, or null for a nested message.
 * writeTo never emits those defaults.
 */
public final class RoomPkStageInfo extends GeneratedMessageV3 implements RoomPkStageInfoOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Only Builder.buildPartial calls this constructor. super(builder) takes over the builder's
   * unknown fields, and buildPartial assigns every declared field right after this returns.
   */
  private RoomPkStageInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default. DEFAULT_INSTANCE is built this way, and the stream
   * constructor calls this() first, so any field absent from the input keeps these values. Nested
   * message fields stay null, which means absent.
   */
  public RoomPkStageInfo() {
    stage_ = 0;
    stageElapsedMillis_ = 0L;
    stageLeftMillis_ = 0L;
    stageStartHintKeepMillis_ = 0L;
    enableStageTask_ = false;
    stageEffect_ = "";
  }

  /**
   * Reads from input until readTag returns 0 or parseUnknownFieldProto3 refuses a tag. Each tag is
   * the field number shifted left three bits, ORed with the wire type: 8 is field 1 as a varint,
   * 50 is field 6 length-delimited (6 << 3 | 2), and 74 is field 9 length-delimited. A scalar
   * field that appears twice keeps its last value.
   */
  private RoomPkStageInfo(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is required even though this message declares no extensions. It is passed on to
    // the nested message parsers and to unknown-field parsing.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or at the end of the current length limit, and
        // that ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // The raw enum number is stored without checking it against RoomPkStage. A number this
            // code doesn't declare therefore survives a parse-then-write round trip, and getStage
            // reports it as UNRECOGNIZED.
            int rawValue = input.readEnum();

            stage_ = rawValue;
            break;
          }
          case 16: {

            // readUInt64 returns the unsigned wire value inside a signed long. A value above
            // 9223372036854775807 therefore reads back as negative.
            stageElapsedMillis_ = input.readUInt64();
            break;
          }
          case 24: {

            stageLeftMillis_ = input.readUInt64();
            break;
          }
          case 32: {

            stageStartHintKeepMillis_ = input.readUInt64();
            break;
          }
          case 50: {
            RoomPkStageTaskInfo.Builder subBuilder = null;
            // When field 6 occurs again in the same input, the later occurrence is merged into the
            // earlier one rather than replacing it. The earlier value becomes a builder, the new
            // message is merged on top, and buildPartial produces the combined result. Fields set
            // in the later copy win; the rest keep their earlier values.
            if (stageTaskInfo_ != null) {
              subBuilder = stageTaskInfo_.toBuilder();
            }
            stageTaskInfo_ = input.readMessage(RoomPkStageTaskInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(stageTaskInfo_);
              stageTaskInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // Field 7 arrives as tag 58 (7 << 3 | 2) and follows the same merge-on-repeat rule as
            // field 6.
            RoomPkBoostMomentInfo.Builder subBuilder = null;
            if (boostMomentInfo_ != null) {
              subBuilder = boostMomentInfo_.toBuilder();
            }
            boostMomentInfo_ = input.readMessage(RoomPkBoostMomentInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(boostMomentInfo_);
              boostMomentInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 64: {

            // readBool treats any nonzero varint as true.
            enableStageTask_ = input.readBool();
            break;
          }
          case 74: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8.
            // After this case, stageEffect_ therefore holds a decoded String.
            String s = input.readStringRequireUtf8();

            stageEffect_ = s;
            break;
          }
          default: {
            // Some tags match no case: a field number outside 1–4 and 6–9 such as 5, or a known
            // number sent with another wire type (field 1 as length-delimited gives tag 10). These
            // are kept in unknownFields so writeTo can emit them again. A false return, for an
            // end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled object to the exception. Builder.mergeFrom can then recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Errors from the stream itself are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields read up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Builder.getDescriptor and getDescriptorForType return the same descriptor, which is held by
   * RoomPrileTecTaskProto.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return RoomPrileTecTaskProto.roomPkStageInfoDescriptor;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // PatchProxy.apply gets the method's arguments, this (or null in a static method), the class
    // and a string key. Any result other than the PatchProxyResult.class sentinel is cast and
    // returned instead of running the body below. Most methods in this file open with the same
    // check under their own key.
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // ensureFieldAccessorsInitialized binds reflective accessors to this class and its Builder on
    // first use, then returns the same table on every later call.
    return RoomPrileTecTaskProto.roomPkStageInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomPkStageInfo.class, RoomPkStageInfo.Builder.class);
  }

  public static final int STAGE_FIELD_NUMBER = 1;
  /**
   * Kept as the raw wire number rather than as a RoomPkStage, so getStageValue can return numbers
   * the enum doesn't declare.
   */
  public int stage_;
  /**
   * @return The enum numeric value on the wire for stage.
   */
  @Override public int getStageValue() {
    return stage_;
  }
  /**
   * @return The stage.
   */
  @Override public RoomPkStage getStage() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStage) proxyResult;
    }
    @SuppressWarnings("deprecation")
    RoomPkStage result = RoomPkStage.valueOf(stage_);
    return result == null ? RoomPkStage.UNRECOGNIZED : result;
  }

  public static final int STAGE_ELAPSED_MILLIS_FIELD_NUMBER = 2;
  /**
   * A zero value means unset and is not written. Large unsigned values show up as negative here;
   * see the parse of tag 16.
   */
  public long stageElapsedMillis_;
  /**
   * @return The stageElapsedMillis.
   */
  @Override
  public long getStageElapsedMillis() {
    return stageElapsedMillis_;
  }

  public static final int STAGE_LEFT_MILLIS_FIELD_NUMBER = 3;
  public long stageLeftMillis_;
  /**
   * @return The stageLeftMillis.
   */
  @Override
  public long getStageLeftMillis() {
    return stageLeftMillis_;
  }

  public static final int STAGE_START_HINT_KEEP_MILLIS_FIELD_NUMBER = 4;
  public long stageStartHintKeepMillis_;
  /**
   * @return The stageStartHintKeepMillis.
   */
  @Override
  public long getStageStartHintKeepMillis() {
    return stageStartHintKeepMillis_;
  }

  public static final int STAGE_TASK_INFO_FIELD_NUMBER = 6;
  /**
   * Null means the field is absent. getStageTaskInfo substitutes the default instance, so only
   * hasStageTaskInfo tells an absent field from a present but empty one.
   */
  public RoomPkStageTaskInfo stageTaskInfo_;
  /**
   * @return Whether the stageTaskInfo field is set.
   */
  @Override
  public boolean hasStageTaskInfo() {
    return stageTaskInfo_ != null;
  }
  /**
   * @return The stageTaskInfo.
   */
  @Override
  public RoomPkStageTaskInfo getStageTaskInfo() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageTaskInfo) proxyResult;
    }
    return stageTaskInfo_ == null ? RoomPkStageTaskInfo.getDefaultInstance() : stageTaskInfo_;
  }

  @Override
  public RoomPkStageTaskInfoOrBuilder getStageTaskInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageTaskInfoOrBuilder) proxyResult;
    }
    // A built message has no builder to expose, so the message itself serves as the read-only
    // view.
    return getStageTaskInfo();
  }

  public static final int BOOST_MOMENT_INFO_FIELD_NUMBER = 7;
  /**
   * Follows the same presence rule as stageTaskInfo_: null means absent, and the getter falls back
   * to the default instance.
   */
  public RoomPkBoostMomentInfo boostMomentInfo_;
  /**
   * <pre>
   * 加速信息
   * </pre>
   *
   * @return Whether the boostMomentInfo field is set.
   */
  @Override
  public boolean hasBoostMomentInfo() {
    return boostMomentInfo_ != null;
  }
  /**
   * <pre>
   * 加速信息
   * </pre>
   *
   * @return The boostMomentInfo.
   */
  @Override
  public RoomPkBoostMomentInfo getBoostMomentInfo() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkBoostMomentInfo) proxyResult;
    }
    return boostMomentInfo_ == null ? RoomPkBoostMomentInfo.getDefaultInstance() : boostMomentInfo_;
  }
  /**
   * <pre>
   * 加速信息
   * </pre>
   */
  @Override
  public RoomPkBoostMomentInfoOrBuilder getBoostMomentInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkBoostMomentInfoOrBuilder) proxyResult;
    }
    return getBoostMomentInfo();
  }

  public static final int ENABLE_STAGE_TASK_FIELD_NUMBER = 8;
  /**
   * False is the default and is never written, so on the wire a false flag looks the same as an
   * absent one.
   */
  public boolean enableStageTask_;
  /**
   * <pre>
   * stage下是否允许任务发生
   * </pre>
   *
   * @return The enableStageTask.
   */
  @Override
  public boolean getEnableStageTask() {
    return enableStageTask_;
  }

  public static final int STAGE_EFFECT_FIELD_NUMBER = 9;
  /**
   * Holds either a String or a ByteString. Each getter converts to the form it needs and stores
   * the result back, and volatile makes that swap visible to other threads reading the same
   * message.
   */
  public volatile Object stageEffect_;
  /**
   * @return The stageEffect.
   */
  @Override
  public String getStageEffect() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Bytes are decoded as UTF-8 once, and the String then replaces them so later calls skip the
    // decode.
    Object ref = stageEffect_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      stageEffect_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for stageEffect.
   */
  @Override
  public com.google.protobuf.ByteString
      getStageEffectBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    // Does the reverse conversion: a String is encoded once and the ByteString is cached. writeTo
    // and getSerializedSize both call this, so the first serialization leaves stageEffect_ holding
    // bytes.
    Object ref = stageEffect_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      stageEffect_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Memo for isInitialized: -1 means not yet checked, 1 means true, 0 means false. This type has
   * no required fields, so the check always settles on 1.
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
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // A true result means the hook handled the call, so nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkStageInfo.class, "9")) {
      return;
    }
    // Fields go out in ascending field-number order, and only when they differ from their
    // defaults. A stage equal to UNKNOWN_STAGE's number is omitted. getSerializedSize must skip
    // exactly the same fields, or the length prefixes that enclosing messages write would be
    // wrong.
    if (stage_ != RoomPkStage.UNKNOWN_STAGE.getNumber()) {
      output.writeEnum(1, stage_);
    }
    if (stageElapsedMillis_ != 0L) {
      output.writeUInt64(2, stageElapsedMillis_);
    }
    if (stageLeftMillis_ != 0L) {
      output.writeUInt64(3, stageLeftMillis_);
    }
    if (stageStartHintKeepMillis_ != 0L) {
      output.writeUInt64(4, stageStartHintKeepMillis_);
    }
    // A present nested message is written even when all of its own fields are defaults. An empty
    // one still costs its tag byte plus a zero length byte.
    if (stageTaskInfo_ != null) {
      output.writeMessage(6, getStageTaskInfo());
    }
    if (boostMomentInfo_ != null) {
      output.writeMessage(7, getBoostMomentInfo());
    }
    if (enableStageTask_ != false) {
      output.writeBool(8, enableStageTask_);
    }
    // The emptiness test uses the byte form, which converts and caches a String value as a side
    // effect.
    if (!getStageEffectBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, stageEffect_);
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first full computation; the size is then cached and returned on
    // later calls. Nothing in this class resets it.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // For example, a message whose only non-default field is stageLeftMillis_ = 1000 sizes to
    // computeUInt64Size(3, 1000). That is 1 tag byte plus 2 varint bytes, 3 in total.
    if (stage_ != RoomPkStage.UNKNOWN_STAGE.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, stage_);
    }
    if (stageElapsedMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, stageElapsedMillis_);
    }
    if (stageLeftMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, stageLeftMillis_);
    }
    if (stageStartHintKeepMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(4, stageStartHintKeepMillis_);
    }
    if (stageTaskInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getStageTaskInfo());
    }
    if (boostMomentInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getBoostMomentInfo());
    }
    if (enableStageTask_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(8, enableStageTask_);
    }
    if (!getStageEffectBytes().isEmpty()) {
      // computeStringSize accepts either form that stageEffect_ may hold.
      size += GeneratedMessageV3.computeStringSize(9, stageEffect_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPkStageInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // An object of another type is handed to the superclass comparison rather than rejected here
    // outright.
    if (!(obj instanceof RoomPkStageInfo)) {
      return super.equals(obj);
    }
    RoomPkStageInfo other = (RoomPkStageInfo) obj;

    boolean result = true;
    // Stages are compared by raw number. Two different undeclared numbers are unequal even though
    // getStage reports both as UNRECOGNIZED.
    result = result && stage_ == other.stage_;
    result = result && (getStageElapsedMillis()
        == other.getStageElapsedMillis());
    result = result && (getStageLeftMillis()
        == other.getStageLeftMillis());
    result = result && (getStageStartHintKeepMillis()
        == other.getStageStartHintKeepMillis());
    // Presence must match before content is compared. An absent field and a present but empty
    // nested message are unequal, although both getters return equal default messages.
    result = result && (hasStageTaskInfo() == other.hasStageTaskInfo());
    if (hasStageTaskInfo()) {
      result = result && getStageTaskInfo()
          .equals(other.getStageTaskInfo());
    }
    result = result && (hasBoostMomentInfo() == other.hasBoostMomentInfo());
    if (hasBoostMomentInfo()) {
      result = result && getBoostMomentInfo()
          .equals(other.getBoostMomentInfo());
    }
    result = result && (getEnableStageTask()
        == other.getEnableStageTask());
    // getStageEffect decodes both sides to String. A value held as a String therefore equals one
    // held as a ByteString with the same UTF-8 content.
    result = result && getStageEffect()
        .equals(other.getStageEffect());
    // Unknown fields take part in the comparison. Two messages with identical known fields but
    // different extra wire data are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A stored 0 means the hash hasn't been computed. A hash that happens to come out as 0 is
    // recomputed on every call but is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeded from 41 and the descriptor's hash. Each field then mixes in its field number times 37
    // and its value times 53. Nested messages are mixed in only when present, so messages that
    // equals treats as equal hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STAGE_FIELD_NUMBER;
    hash = (53 * hash) + stage_;
    hash = (37 * hash) + STAGE_ELAPSED_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getStageElapsedMillis());
    hash = (37 * hash) + STAGE_LEFT_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getStageLeftMillis());
    hash = (37 * hash) + STAGE_START_HINT_KEEP_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getStageStartHintKeepMillis());
    if (hasStageTaskInfo()) {
      hash = (37 * hash) + STAGE_TASK_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getStageTaskInfo().hashCode();
    }
    if (hasBoostMomentInfo()) {
      hash = (37 * hash) + BOOST_MOMENT_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getBoostMomentInfo().hashCode();
    }
    hash = (37 * hash) + ENABLE_STAGE_TASK_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableStageTask());
    hash = (37 * hash) + STAGE_EFFECT_FIELD_NUMBER;
    hash = (53 * hash) + getStageEffect().hashCode();
    // Unknown fields are folded in last, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload passes its input to PARSER, which builds the
   * message through the stream constructor. The ByteBuffer, ByteString and byte[] forms report
   * malformed input as InvalidProtocolBufferException.
   */
  public static RoomPkStageInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkStageInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * Overloads that take an ExtensionRegistryLite pass it on to the nested parsers. The overloads
   * without one use the library's empty registry.
   */
  public static RoomPkStageInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkStageInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkStageInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkStageInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkStageInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkStageInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkStageInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkStageInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException reports a failure raised by the stream itself as a plain IOException
   * rather than a wrapped one, which is why these overloads declare IOException.
   */
  public static RoomPkStageInfo parseFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkStageInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkStageInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * back to back from one stream. Returns null when the stream is already at its end.
   */
  public static RoomPkStageInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkStageInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPkStageInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parsing consumes the caller's CodedInputStream up to its end or its current limit, and the
   * stream stays positioned after the message.
   */
  public static RoomPkStageInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkStageInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkStageInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkStageInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPkStageInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Returns an empty builder, the same as the static newBuilder.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomPkStageInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // DEFAULT_INSTANCE.toBuilder takes its identity shortcut, so this is simply a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomPkStageInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPkStageInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies only the prototype's non-default fields onto an empty builder, following the rules of
    // mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The identity check skips merging an all-default message into a new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPkStageInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // This builder is attached to a parent builder and notifies it through onChanged, which is
    // used when this message is edited as a nested field of another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * The mutable side of the message. It keeps its own copy of every field, setters call onChanged
   * so a parent builder sees edits, and buildPartial copies the current values into a new
   * RoomPkStageInfo.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPkStageInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RoomPrileTecTaskProto.roomPkStageInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return RoomPrileTecTaskProto.roomPkStageInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomPkStageInfo.class, RoomPkStageInfo.Builder.class);
    }

    // Construct using RoomPkStageInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomPkStageInfo.Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear resets the unknown fields, and each field then returns to its default. Any
      // nested field builder is discarded, so the next getStageTaskInfoBuilder or
      // getBoostMomentInfoBuilder starts from the default message.
      super.clear();
      stage_ = 0;

      stageElapsedMillis_ = 0L;

      stageLeftMillis_ = 0L;

      stageStartHintKeepMillis_ = 0L;

      // Both branches null the value; when a field builder exists, it is dropped as well.
      if (stageTaskInfoBuilder_ == null) {
        stageTaskInfo_ = null;
      } else {
        stageTaskInfo_ = null;
        stageTaskInfoBuilder_ = null;
      }
      if (boostMomentInfoBuilder_ == null) {
        boostMomentInfo_ = null;
      } else {
        boostMomentInfo_ = null;
        boostMomentInfoBuilder_ = null;
      }
      enableStageTask_ = false;

      stageEffect_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return RoomPrileTecTaskProto.roomPkStageInfoDescriptor;
    }

    @Override
    public RoomPkStageInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo) proxyResult;
      }
      return RoomPkStageInfo.getDefaultInstance();
    }

    @Override
    public RoomPkStageInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo) proxyResult;
      }
      RoomPkStageInfo result = buildPartial();
      // isInitialized always returns true for this type, so in practice build never throws here
      // and behaves like buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPkStageInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo) proxyResult;
      }
      // The private constructor takes over the unknown fields; every declared field is then copied
      // over explicitly.
      RoomPkStageInfo result = new RoomPkStageInfo(this);
      result.stage_ = stage_;
      result.stageElapsedMillis_ = stageElapsedMillis_;
      result.stageLeftMillis_ = stageLeftMillis_;
      result.stageStartHintKeepMillis_ = stageStartHintKeepMillis_;
      // When a field builder exists, the nested value comes from it. Creating that builder moved
      // ownership of the value and set stageTaskInfo_ to null.
      if (stageTaskInfoBuilder_ == null) {
        result.stageTaskInfo_ = stageTaskInfo_;
      } else {
        result.stageTaskInfo_ = stageTaskInfoBuilder_.build();
      }
      if (boostMomentInfoBuilder_ == null) {
        result.boostMomentInfo_ = boostMomentInfo_;
      } else {
        result.boostMomentInfo_ = boostMomentInfoBuilder_.build();
      }
      result.enableStageTask_ = enableStageTask_;
      // The String-or-ByteString reference is shared as it is; both types are immutable.
      result.stageEffect_ = stageEffect_;
      // onBuilt marks this builder clean, so its next edit notifies the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clone produces a separate builder, so edits to the copy don't reach this one.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPkStageInfo.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomPkStageInfo.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomPkStageInfo.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The hook is consulted only when isSupport reports the builder class, the same guard used
      // by the setters that take primitive values. The int index is boxed for the call.
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomPkStageInfo.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPkStageInfo.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPkStageInfo.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Another RoomPkStageInfo takes the typed field-by-field path below. Any other Message goes
      // through the reflective superclass merge, which requires a matching descriptor.
      if (other instanceof RoomPkStageInfo) {
        return mergeFrom((RoomPkStageInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkStageInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPkStageInfo.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance is a no-op by identity. An all-default message that is a
      // distinct object still runs the checks below, and they change only the change notification.
      if (other == RoomPkStageInfo.getDefaultInstance()) return this;
      // Scalars are overwritten only when the other message holds a non-default value, so a merge
      // can't reset a field to its default. With stageLeftMillis_ at 500 here and 0 in other, 500
      // remains.
      if (other.stage_ != 0) {
        setStageValue(other.getStageValue());
      }
      if (other.getStageElapsedMillis() != 0L) {
        setStageElapsedMillis(other.getStageElapsedMillis());
      }
      if (other.getStageLeftMillis() != 0L) {
        setStageLeftMillis(other.getStageLeftMillis());
      }
      if (other.getStageStartHintKeepMillis() != 0L) {
        setStageStartHintKeepMillis(other.getStageStartHintKeepMillis());
      }
      // Nested messages present in other are merged into any existing value rather than replacing
      // it.
      if (other.hasStageTaskInfo()) {
        mergeStageTaskInfo(other.getStageTaskInfo());
      }
      if (other.hasBoostMomentInfo()) {
        mergeBoostMomentInfo(other.getBoostMomentInfo());
      }
      if (other.getEnableStageTask() != false) {
        setEnableStageTask(other.getEnableStageTask());
      }
      if (!other.getStageEffect().isEmpty()) {
        // The raw String-or-ByteString reference is copied without conversion.
        stageEffect_ = other.stageEffect_;
        onChanged();
      }
      // The other message's unknown fields are combined with this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomPkStageInfo.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // On a parse error, the partly parsed message is taken from the exception and still merged
      // in the finally block before the error propagates. This builder therefore keeps every field
      // read before the failure.
      RoomPkStageInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RoomPkStageInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds the raw stage number; 0 is the value used for an unset stage by clear, clearStage and
     * the message's no-argument constructor.
     */
    public int stage_ = 0;
    /**
     * @return The enum numeric value on the wire for stage.
     */
    @Override public int getStageValue() {
      return stage_;
    }
    /**
     * @param value The enum numeric value on the wire for stage to set.
     * @return This builder for chaining.
     */
    public Builder setStageValue(int value) {
      // Accepts any int, including numbers RoomPkStage doesn't declare. Such numbers are written
      // and parsed unchanged, and getStage reports them as UNRECOGNIZED.
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      stage_ = value;
      onChanged();
      return this;
    }
    /**
     * @return The stage.
     */
    @Override
    public RoomPkStage getStage() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStage) proxyResult;
      }
      @SuppressWarnings("deprecation")
      RoomPkStage result = RoomPkStage.valueOf(stage_);
      return result == null ? RoomPkStage.UNRECOGNIZED : result;
    }
    /**
     * @param value The stage to set.
     * @return This builder for chaining.
     */
    public Builder setStage(RoomPkStage value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected; an unset stage is expressed with clearStage or setStageValue(0).
      if (value == null) {
        throw new NullPointerException();
      }
      
      stage_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStage() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      stage_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts at 0, the unset value, which writeTo skips.
     */
    public long stageElapsedMillis_ ;
    /**
     * @return The stageElapsedMillis.
     */
    @Override
    public long getStageElapsedMillis() {
      return stageElapsedMillis_;
    }
    /**
     * @param value The stageElapsedMillis to set.
     * @return This builder for chaining.
     */
    public Builder setStageElapsedMillis(long value) {
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Any long is accepted. A negative value is written as the largest unsigned varint form, ten
      // bytes on the wire.
      stageElapsedMillis_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStageElapsedMillis() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      stageElapsedMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Unset at 0, like the other millisecond counters; the setter below stores any long unchanged.
     */
    public long stageLeftMillis_ ;
    /**
     * @return The stageLeftMillis.
     */
    @Override
    public long getStageLeftMillis() {
      return stageLeftMillis_;
    }
    /**
     * @param value The stageLeftMillis to set.
     * @return This builder for chaining.
     */
    public Builder setStageLeftMillis(long value) {
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      stageLeftMillis_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStageLeftMillis() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      stageLeftMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Same rules as the other two millisecond fields: 0 means unset, and the value is stored as
     * given.
     */
    public long stageStartHintKeepMillis_ ;
    /**
     * @return The stageStartHintKeepMillis.
     */
    @Override
    public long getStageStartHintKeepMillis() {
      return stageStartHintKeepMillis_;
    }
    /**
     * @param value The stageStartHintKeepMillis to set.
     * @return This builder for chaining.
     */
    public Builder setStageStartHintKeepMillis(long value) {
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      stageStartHintKeepMillis_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStageStartHintKeepMillis() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      stageStartHintKeepMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Holds the plain value until a field builder is created. From then on this stays null and
     * stageTaskInfoBuilder_ holds the value.
     */
    public RoomPkStageTaskInfo stageTaskInfo_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomPkStageTaskInfo, RoomPkStageTaskInfo.Builder, RoomPkStageTaskInfoOrBuilder> stageTaskInfoBuilder_;
    /**
     * @return Whether the stageTaskInfo field is set.
     */
    @Override
    public boolean hasStageTaskInfo() {
      // An existing field builder counts as presence even when it wraps the default message.
      // Calling getStageTaskInfoBuilder alone therefore marks the field as set, and buildPartial
      // then includes it.
      return stageTaskInfoBuilder_ != null || stageTaskInfo_ != null;
    }
    /**
     * @return The stageTaskInfo.
     */
    @Override
    public RoomPkStageTaskInfo getStageTaskInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo) proxyResult;
      }
      // Reads go through the field builder whenever one exists, since the plain field is null at
      // that point.
      if (stageTaskInfoBuilder_ == null) {
        return stageTaskInfo_ == null ? RoomPkStageTaskInfo.getDefaultInstance() : stageTaskInfo_;
      } else {
        return stageTaskInfoBuilder_.getMessage();
      }
    }

    public Builder setStageTaskInfo(RoomPkStageTaskInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a field builder, null is rejected here. With one, the value goes to setMessage and
      // this field stays untouched.
      if (stageTaskInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        stageTaskInfo_ = value;
        onChanged();
      } else {
        stageTaskInfoBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setStageTaskInfo(
        RoomPkStageTaskInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPkStageInfo.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (stageTaskInfoBuilder_ == null) {
        // builderForValue.build() runs the nested builder's own build step; the builder passed in
        // is not retained.
        stageTaskInfo_ = builderForValue.build();
        onChanged();
      } else {
        stageTaskInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeStageTaskInfo(RoomPkStageTaskInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With an existing value, value's set fields are merged onto it through a temporary builder,
      // so fields set in value win and the others are kept. With no existing value, value is
      // adopted as it is.
      if (stageTaskInfoBuilder_ == null) {
        if (stageTaskInfo_ != null) {
          stageTaskInfo_ =
            RoomPkStageTaskInfo.newBuilder(stageTaskInfo_).mergeFrom(value).buildPartial();
        } else {
          stageTaskInfo_ = value;
        }
        onChanged();
      } else {
        stageTaskInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearStageTaskInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // When a field builder exists, it is discarded along with the value, so a later
      // getStageTaskInfoBuilder starts from the default message.
      if (stageTaskInfoBuilder_ == null) {
        stageTaskInfo_ = null;
        onChanged();
      } else {
        stageTaskInfo_ = null;
        stageTaskInfoBuilder_ = null;
      }

      return this;
    }

    public RoomPkStageTaskInfo.Builder getStageTaskInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageTaskInfo.Builder) proxyResult;
      }
      
      // Marks this builder changed before handing out the nested builder. Edits made through that
      // nested builder appear in the next buildPartial, and the field counts as present from now
      // on.
      onChanged();
      return getStageTaskInfoFieldBuilder().getBuilder();
    }

    @Override
    public RoomPkStageTaskInfoOrBuilder getStageTaskInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageTaskInfoOrBuilder) proxyResult;
      }
      // Returns a live view when a field builder exists, otherwise the stored message or the
      // default instance.
      if (stageTaskInfoBuilder_ != null) {
        return stageTaskInfoBuilder_.getMessageOrBuilder();
      } else {
        return stageTaskInfo_ == null ?
            RoomPkStageTaskInfo.getDefaultInstance() : stageTaskInfo_;
      }
    }

    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomPkStageTaskInfo, RoomPkStageTaskInfo.Builder, RoomPkStageTaskInfoOrBuilder> 
        getStageTaskInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }
      // Created lazily and seeded with the current value, or with the default message when unset.
      // The plain field is then nulled so the field builder is the single owner, and isClean tells
      // it whether its edits must notify this builder's parent.
      if (stageTaskInfoBuilder_ == null) {
        stageTaskInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomPkStageTaskInfo, RoomPkStageTaskInfo.Builder, RoomPkStageTaskInfoOrBuilder>(
                getStageTaskInfo(),
                getParentForChildren(),
                isClean());
        stageTaskInfo_ = null;
      }
      return stageTaskInfoBuilder_;
    }

    /**
     * Plain value of field 7. It follows the same ownership hand-off to boostMomentInfoBuilder_ as
     * stageTaskInfo_ does.
     */
    public RoomPkBoostMomentInfo boostMomentInfo_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomPkBoostMomentInfo, RoomPkBoostMomentInfo.Builder, RoomPkBoostMomentInfoOrBuilder> boostMomentInfoBuilder_;
    /**
     * <pre>
     * 加速信息
     * </pre>
     *
     * @return Whether the boostMomentInfo field is set.
     */
    @Override
    public boolean hasBoostMomentInfo() {
      // As with stageTaskInfo, a created field builder alone makes this field count as present.
      return boostMomentInfoBuilder_ != null || boostMomentInfo_ != null;
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     *
     * @return The boostMomentInfo.
     */
    @Override
    public RoomPkBoostMomentInfo getBoostMomentInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
      }
      // Reads go to the field builder once it exists, because the plain field has been nulled.
      if (boostMomentInfoBuilder_ == null) {
        return boostMomentInfo_ == null ? RoomPkBoostMomentInfo.getDefaultInstance() : boostMomentInfo_;
      } else {
        return boostMomentInfoBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    public Builder setBoostMomentInfo(RoomPkBoostMomentInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected only on the plain path; with a field builder, the value goes to
      // setMessage.
      if (boostMomentInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        boostMomentInfo_ = value;
        onChanged();
      } else {
        boostMomentInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    public Builder setBoostMomentInfo(
        RoomPkBoostMomentInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPkStageInfo.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (boostMomentInfoBuilder_ == null) {
        boostMomentInfo_ = builderForValue.build();
        onChanged();
      } else {
        boostMomentInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    public Builder mergeBoostMomentInfo(RoomPkBoostMomentInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges value's set fields onto an existing message, or adopts value as it is when the
      // field is unset.
      if (boostMomentInfoBuilder_ == null) {
        if (boostMomentInfo_ != null) {
          boostMomentInfo_ =
            RoomPkBoostMomentInfo.newBuilder(boostMomentInfo_).mergeFrom(value).buildPartial();
        } else {
          boostMomentInfo_ = value;
        }
        onChanged();
      } else {
        boostMomentInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    public Builder clearBoostMomentInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Both branches clear the value; with a field builder, that builder is dropped too.
      if (boostMomentInfoBuilder_ == null) {
        boostMomentInfo_ = null;
        onChanged();
      } else {
        boostMomentInfo_ = null;
        boostMomentInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    public RoomPkBoostMomentInfo.Builder getBoostMomentInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo.Builder) proxyResult;
      }
      
      // After this call the field counts as present and is owned by boostMomentInfoBuilder_, even
      // if the returned builder is never edited.
      onChanged();
      return getBoostMomentInfoFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    @Override
    public RoomPkBoostMomentInfoOrBuilder getBoostMomentInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfoOrBuilder) proxyResult;
      }
      // Returns a live view when a field builder exists, otherwise the stored message or the
      // default instance.
      if (boostMomentInfoBuilder_ != null) {
        return boostMomentInfoBuilder_.getMessageOrBuilder();
      } else {
        return boostMomentInfo_ == null ?
            RoomPkBoostMomentInfo.getDefaultInstance() : boostMomentInfo_;
      }
    }
    /**
     * <pre>
     * 加速信息
     * </pre>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomPkBoostMomentInfo, RoomPkBoostMomentInfo.Builder, RoomPkBoostMomentInfoOrBuilder> 
        getBoostMomentInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }
      // Seeds a new field builder with the current value or the default, then nulls
      // boostMomentInfo_ so the field builder is the single owner.
      if (boostMomentInfoBuilder_ == null) {
        boostMomentInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomPkBoostMomentInfo, RoomPkBoostMomentInfo.Builder, RoomPkBoostMomentInfoOrBuilder>(
                getBoostMomentInfo(),
                getParentForChildren(),
                isClean());
        boostMomentInfo_ = null;
      }
      return boostMomentInfoBuilder_;
    }

    /**
     * Starts false, which writeTo omits, so setting false and clearing have the same wire effect.
     */
    public boolean enableStageTask_ ;
    /**
     * <pre>
     * stage下是否允许任务发生
     * </pre>
     *
     * @return The enableStageTask.
     */
    @Override
    public boolean getEnableStageTask() {
      return enableStageTask_;
    }
    /**
     * <pre>
     * stage下是否允许任务发生
     * </pre>
     *
     * @param value The enableStageTask to set.
     * @return This builder for chaining.
     */
    public Builder setEnableStageTask(boolean value) {
      if (PatchProxy.isSupport(RoomPkStageInfo.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "42");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Stored as given; only a true value reaches the wire.
      enableStageTask_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * stage下是否允许任务发生
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearEnableStageTask() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      enableStageTask_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty String. Like the message field it holds a String or a ByteString, but it
     * is not volatile.
     */
    public Object stageEffect_ = "";
    /**
     * @return The stageEffect.
     */
    @Override
    public String getStageEffect() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = stageEffect_;
      // Bytes, which can arrive through setStageEffectBytes or a merge, are decoded once and
      // replaced by the String.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        stageEffect_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for stageEffect.
     */
    @Override
    public com.google.protobuf.ByteString
        getStageEffectBytes() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      // A String is encoded once and the ByteString stored back in its place.
      Object ref = stageEffect_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        stageEffect_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * @param value The stageEffect to set.
     * @return This builder for chaining.
     */
    public Builder setStageEffect(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected. A String is stored as given and encoded only when its bytes are needed.
      if (value == null) {
    throw new NullPointerException();
  }
  
      stageEffect_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStageEffect() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPkStageInfo.Builder.class, "47");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to the default instance's value, which is the empty String set by its constructor.
      stageEffect_ = getDefaultInstance().getStageEffect();
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for stageEffect to set.
     * @return This builder for chaining.
     */
    public Builder setStageEffectBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPkStageInfo.Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that aren't valid UTF-8. This
  // matches the check the stream constructor applies through readStringRequireUtf8.
  checkByteStringIsUtf8(value);
      
      stageEffect_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPkStageInfo.Builder.class, "49");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 form of the superclass setter, matching parseUnknownFieldProto3 in the
      // stream constructor.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPkStageInfo.Builder.class, "50");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The given set is combined with the unknown fields already held; mergeFrom(RoomPkStageInfo)
      // uses this path.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built once when the class is initialized, with every field at its default. newBuilder, the
   * identity check in toBuilder and the early return in mergeFrom all compare against this exact
   * object.
   */
  public static final RoomPkStageInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomPkStageInfo();
  }

  public static RoomPkStageInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Holds no state and is shared by every parseFrom overload and by Builder.mergeFrom. A parse
   * failure comes out of the stream constructor with the unfinished message attached.
   */
  public static final com.google.protobuf.Parser<RoomPkStageInfo>
      PARSER = new com.google.protobuf.AbstractParser<RoomPkStageInfo>() {
    @Override
    public RoomPkStageInfo parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The hook key here is the anonymous parser class returned by getClass(), not
      // RoomPkStageInfo.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPkStageInfo) proxyResult;
      }
      return new RoomPkStageInfo(input, extensionRegistry);
    }
  };

  /**
   * The same parser is used by the stream constructors of any enclosing messages that call
   * readMessage with it.
   */
  public static com.google.protobuf.Parser<RoomPkStageInfo> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<RoomPkStageInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkStageInfo getDefaultInstanceForType() {
    // Returns the shared all-default instance, the same object getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
