/*
 * Defines an immutable protobuf message with three scalar fields (a bool as field 1, a string as
 * field 2 and an unsigned 64-bit number as field 3), together with its mutable Builder and a
 * static PARSER. Incoming bytes go from the static parseFrom and parseDelimitedFrom overloads to
 * PARSER, whose parsePartialFrom runs the stream-reading constructor. Messages built in code go
 * through newBuilder, the Builder setters and build, and build copies the builder's fields into a
 * new message. Many methods first consult PatchProxy and return its value in place of their own
 * body when it supplies one. The descriptor and reflective accessors come from
 * RoomPrileTecTaskProto's static fields.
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

/**
 * PK增益
 */
public final class RoomPkBoostMomentInfo extends GeneratedMessageV3 implements
    RoomPkBoostMomentInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomPkBoostMomentInfo.newBuilder() to construct.
  private RoomPkBoostMomentInfo(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor. The superclass constructor takes the builder's
    // unknown fields, and buildPartial then copies the three known fields in by hand.
    super(builder);
  }
  /**
   * Sets the proto3 defaults. DEFAULT_INSTANCE uses this constructor, and so does the parsing
   * constructor through this(), so parsing starts from all-default values.
   */
  public RoomPkBoostMomentInfo() {
    boostTaskSuccess_ = false;
    scoreRatio_ = "";
    boostScore_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read from the wire that did not match tags 8, 18 or 24, or fields carried over
    // from the builder. writeTo emits them again, so fields this class does not know still survive
    // a parse-and-write round trip.
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 reports
   * an end-group tag. A field that appears twice keeps its last value: true followed by false
   * under tag 8 leaves boostTaskSuccess_ false.
   */
  private RoomPkBoostMomentInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag is field number shifted left by 3, OR'd with the wire type. So 8 is field 1 as
        // a varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint. A known field
        // number sent with another wire type, such as tag 10, falls to default and is kept as
        // unknown.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Stores the unrecognised field in unknownFields. A false return means an end-group
            // tag was read, and that ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            boostTaskSuccess_ = input.readBool();
            break;
          }
          case 18: {
            // Throws InvalidProtocolBufferException on malformed UTF-8, so a parsed scoreRatio_
            // always holds decodable text.
            String s = input.readStringRequireUtf8();

            scoreRatio_ = s;
            break;
          }
          case 24: {

            // Keeps the raw 64 bits in a signed long. Wire values of 2^63 or more appear negative:
            // 2^63 reads as Long.MIN_VALUE.
            boostScore_ = input.readUInt64();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled object to the exception, so Builder.mergeFrom can still merge
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the unfinished message attached above has a non-null
      // unknown field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoomPrileTecTaskProto.roomPkBoostMomentInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when it has nothing to supply. Any other
    // value is cast and returned instead of running the rest of the method. The same check opens
    // most methods below, with one to three argument variants.
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
    }
    // Binds the reflective accessors for this class and its Builder on first use, then reuses the
    // same table.
    return RoomPrileTecTaskProto.roomPkBoostMomentInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomPkBoostMomentInfo.class, Builder.class);
  }

  public static final int BOOST_TASK_SUCCESS_FIELD_NUMBER = 1;
  /**
   * False is the default, and false is never put on the wire: writeTo and getSerializedSize skip
   * it.
   */
  public boolean boostTaskSuccess_;
  /**
   * <pre>
   *  增益是否生效
   * </pre>
   *
   * <code>bool boost_task_success = 1;</code>
   * @return The boostTaskSuccess.
   */
  @Override
  public boolean getBoostTaskSuccess() {
    return boostTaskSuccess_;
  }

  public static final int SCORE_RATIO_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. The two getters each swap it to the form they return
   * and cache it. It is volatile so a cached conversion made on one thread is seen by others.
   */
  public volatile Object scoreRatio_;
  /**
   * <pre>
   *  积分倍率
   * </pre>
   *
   * <code>string score_ratio = 2;</code>
   * @return The scoreRatio.
   */
  @Override
  public String getScoreRatio() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
    }
    // Decodes a ByteString once and stores the String back. For example, after parsing "1.5" as
    // bytes, the first call decodes it and later calls return the cached String directly.
    Object ref = scoreRatio_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      scoreRatio_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *  积分倍率
   * </pre>
   *
   * <code>string score_ratio = 2;</code>
   * @return The bytes for scoreRatio.
   */
  @Override
  public ByteString
      getScoreRatioBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
    }
    // The mirror of getScoreRatio: encodes a String to UTF-8 once and caches the ByteString.
    // writeTo and getSerializedSize call this, which leaves the field in byte form.
    Object ref = scoreRatio_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      scoreRatio_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BOOST_SCORE_FIELD_NUMBER = 3;
  /**
   * Carries the uint64 field 3 in a signed long, so the sign bit is the top bit of the unsigned
   * value.
   */
  public long boostScore_;
  /**
   * <pre>
   *  增益积分
   * </pre>
   *
   * <code>uint64 boost_score = 3;</code>
   * @return The boostScore.
   */
  @Override
  public long getBoostScore() {
    return boostScore_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. With no required fields,
   * isInitialized stores 1 on its first run and returns true.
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
    // applyVoidOneRefs returning true means the proxy handled the call, and nothing is written.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkBoostMomentInfo.class, "4")) {
      return;
    }
    // Proto3 omits fields at their defaults. A message with false, "", 0 and no unknown fields
    // serializes to zero bytes.
    if (boostTaskSuccess_ != false) {
      output.writeBool(1, boostTaskSuccess_);
    }
    // Emptiness is tested on the byte form. Writing therefore converts a cached String to a
    // ByteString as a side effect.
    if (!getScoreRatioBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, scoreRatio_);
    }
    if (boostScore_ != 0L) {
      output.writeUInt64(3, boostScore_);
    }
    // Unknown fields are appended after the known ones, in the order they were collected.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
    }
    // memoizedSize stays -1 until first computed. After that the cached value is returned, which
    // is sound only because the message's fields are not reassigned after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, or the size will disagree with the bytes
    // written. Worked example: true costs 2 bytes (tag plus value); "1.5" costs 5 (tag, length, 3
    // bytes); 300 costs 3 (tag plus a 2-byte varint). That gives 10 in all.
    if (boostTaskSuccess_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, boostTaskSuccess_);
    }
    if (!getScoreRatioBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, scoreRatio_);
    }
    if (boostScore_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, boostScore_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPkBoostMomentInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
    }
    // Objects of another type are passed to the superclass comparison. Otherwise each field is
    // compared through its getter, and then the unknown fields are compared.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomPkBoostMomentInfo)) {
      return super.equals(obj);
    }
    RoomPkBoostMomentInfo other = (RoomPkBoostMomentInfo) obj;

    if (getBoostTaskSuccess()
        != other.getBoostTaskSuccess()) return false;
    // Compares decoded text. One message holding the String form and another holding the
    // ByteString form of the same text are therefore equal.
    if (!getScoreRatio()
        .equals(other.getScoreRatio())) return false;
    if (getBoostScore()
        != other.getBoostScore()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
    }
    // Zero means not computed. A hash that genuinely works out to 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Folds in the descriptor, then each field number with its value, then the unknown fields. It
    // uses the same fields that equals compares, so equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + BOOST_TASK_SUCCESS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getBoostTaskSuccess());
    hash = (37 * hash) + SCORE_RATIO_FIELD_NUMBER;
    hash = (53 * hash) + getScoreRatio().hashCode();
    hash = (37 * hash) + BOOST_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getBoostScore());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parseFrom overloads delegate to PARSER. Byte-array, ByteString and ByteBuffer inputs fail
   * with InvalidProtocolBufferException for malformed data.
   */
  public static RoomPkBoostMomentInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkBoostMomentInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkBoostMomentInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkBoostMomentInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkBoostMomentInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkBoostMomentInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkBoostMomentInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkBoostMomentInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkBoostMomentInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkBoostMomentInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    // parseWithIOException lets an I/O failure of the stream surface as a plain IOException rather
    // than as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkBoostMomentInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes, so several messages can share one
   * stream. Returns null if the stream is already at end before the prefix.
   */
  public static RoomPkBoostMomentInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkBoostMomentInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPkBoostMomentInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkBoostMomentInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkBoostMomentInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkBoostMomentInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkBoostMomentInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
        return (RoomPkBoostMomentInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomPkBoostMomentInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // The default instance's toBuilder takes the identity branch and returns a fresh empty Builder
    // without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomPkBoostMomentInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPkBoostMomentInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // Starts empty, then copies only the prototype's non-default fields and its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPkBoostMomentInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // The default instance gives a plain new Builder, and any other instance is merged into one.
    // Either way, the Builder is a separate copy the caller can change.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPkBoostMomentInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // A builder with a parent reports its onChanged calls upward, so an enclosing builder learns
    // that this nested value changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * PK增益
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPkBoostMomentInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RoomPrileTecTaskProto.roomPkBoostMomentInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
          return (FieldAccessorTable) proxyResult;
      }
      return RoomPrileTecTaskProto.roomPkBoostMomentInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomPkBoostMomentInfo.class, Builder.class);
    }

    // Construct using com.kuaishou.imv.proto.room.RoomPkBoostMomentInfo.newBuilder()
    private Builder() {
      // There are no nested message fields, so this call does nothing beyond the proxy check.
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
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // no nested message fields to initialize
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // super.clear resets the builder's unknown fields, and the lines after it restore the three
      // proto3 defaults.
      super.clear();
      boostTaskSuccess_ = false;

      scoreRatio_ = "";

      boostScore_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return RoomPrileTecTaskProto.roomPkBoostMomentInfoDescriptor;
    }

    @Override
    public RoomPkBoostMomentInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
          return (RoomPkBoostMomentInfo) proxyResult;
      }
      return RoomPkBoostMomentInfo.getDefaultInstance();
    }

    @Override
    public RoomPkBoostMomentInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
          return (RoomPkBoostMomentInfo) proxyResult;
      }
      // No field is required, so isInitialized returns true here and build yields the same result
      // as buildPartial.
      RoomPkBoostMomentInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPkBoostMomentInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
          return (RoomPkBoostMomentInfo) proxyResult;
      }
      // Copies the builder's current values into a new message. scoreRatio_ shares its String or
      // ByteString reference, and both types are immutable, so later setter calls on the builder
      // do not reach the built message.
      RoomPkBoostMomentInfo result = new RoomPkBoostMomentInfo(this);
      result.boostTaskSuccess_ = boostTaskSuccess_;
      result.scoreRatio_ = scoreRatio_;
      result.boostScore_ = boostScore_;
      // Tells the builder base that a message was produced from it.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // A message of this exact type takes the typed merge below. Any other Message goes through
      // the superclass's descriptor-driven merge.
      if (other instanceof RoomPkBoostMomentInfo) {
        return mergeFrom((RoomPkBoostMomentInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkBoostMomentInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == RoomPkBoostMomentInfo.getDefaultInstance()) return this;
      // Proto3 merge copies only non-default values. Merging a source with false, "" or 0 cannot
      // clear a true, a text or a number already in the builder.
      if (other.getBoostTaskSuccess() != false) {
        setBoostTaskSuccess(other.getBoostTaskSuccess());
      }
      if (!other.getScoreRatio().isEmpty()) {
        // Copies the raw field, whether String or ByteString, with no conversion.
        scoreRatio_ = other.scoreRatio_;
        onChanged();
      }
      if (other.getBoostScore() != 0L) {
        setBoostScore(other.getBoostScore());
      }
      // The source's unknown fields are added to the builder's own, not put in their place.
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
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // Parses into a separate message first, then merges it in. On a parse error, the finally
      // block still merges the partial message attached to the exception before the error
      // propagates. The builder therefore keeps the fields read before the failure.
      RoomPkBoostMomentInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (RoomPkBoostMomentInfo) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the parse error wraps one; otherwise the
        // InvalidProtocolBufferException itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean boostTaskSuccess_;
    /**
     * <pre>
     *  增益是否生效
     * </pre>
     *
     * <code>bool boost_task_success = 1;</code>
     * @return The boostTaskSuccess.
     */
    @Override
    public boolean getBoostTaskSuccess() {
      return boostTaskSuccess_;
    }
    /**
     * <pre>
     *  增益是否生效
     * </pre>
     *
     * <code>bool boost_task_success = 1;</code>
     * @param value The boostTaskSuccess to set.
     * @return This builder for chaining.
     */
    public Builder setBoostTaskSuccess(boolean value) {
      // For this primitive-argument setter, the proxy is asked only when PatchProxy.isSupport
      // returns true for the Builder class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
      }

      boostTaskSuccess_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  增益是否生效
     * </pre>
     *
     * <code>bool boost_task_success = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearBoostTaskSuccess() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }

      boostTaskSuccess_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty String. It follows the same String-or-ByteString caching as the
     * message's field, through the two getters below.
     */
    public Object scoreRatio_ = "";
    /**
     * <pre>
     *  积分倍率
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return The scoreRatio.
     */
    @Override
    public String getScoreRatio() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
          return (String) proxyResult;
      }
      Object ref = scoreRatio_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        scoreRatio_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *  积分倍率
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return The bytes for scoreRatio.
     */
    @Override
    public ByteString
        getScoreRatioBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
          return (ByteString) proxyResult;
      }
      Object ref = scoreRatio_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        scoreRatio_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *  积分倍率
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @param value The scoreRatio to set.
     * @return This builder for chaining.
     */
    public Builder setScoreRatio(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // Null is rejected, so the field is always a String or a ByteString.
      if (value == null) {
    throw new NullPointerException();
  }

      scoreRatio_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  积分倍率
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearScoreRatio() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }

      // Resets to the default instance's value, which is the empty String set by the no-arg
      // constructor.
      scoreRatio_ = getDefaultInstance().getScoreRatio();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  积分倍率
     * </pre>
     *
     * <code>string score_ratio = 2;</code>
     * @param value The bytes for scoreRatio to set.
     * @return This builder for chaining.
     */
    public Builder setScoreRatioBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8. This
  // keeps getScoreRatio's decoding meaningful.
  checkByteStringIsUtf8(value);

      scoreRatio_ = value;
      onChanged();
      return this;
    }

    public long boostScore_;
    /**
     * <pre>
     *  增益积分
     * </pre>
     *
     * <code>uint64 boost_score = 3;</code>
     * @return The boostScore.
     */
    @Override
    public long getBoostScore() {
      return boostScore_;
    }
    /**
     * <pre>
     *  增益积分
     * </pre>
     *
     * <code>uint64 boost_score = 3;</code>
     * @param value The boostScore to set.
     * @return This builder for chaining.
     */
    public Builder setBoostScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
      }

      // Any long is accepted. A negative value stands for a uint64 of 2^63 or more: -1 is written
      // as 2^64-1, a 10-byte varint.
      boostScore_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *  增益积分
     * </pre>
     *
     * <code>uint64 boost_score = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBoostScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }

      boostScore_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields wholesale, using the proto3 rules of the base
      // builder.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static final RoomPkBoostMomentInfo DEFAULT_INSTANCE;
  static {
    // Built in the static initializer from the no-arg constructor, so every field holds its
    // default. toBuilder and mergeFrom compare against this exact object by identity.
    DEFAULT_INSTANCE = new RoomPkBoostMomentInfo();
  }

  public static RoomPkBoostMomentInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser shared by all static parse methods, parser() and getParserForType.
   */
  public static final Parser<RoomPkBoostMomentInfo>
      PARSER = new AbstractParser<RoomPkBoostMomentInfo>() {
    @Override
    public RoomPkBoostMomentInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
          return (RoomPkBoostMomentInfo) proxyResult;
      }
      // Runs the stream constructor without checking isInitialized. The AbstractParser parseFrom
      // methods add that check and turn partial-message failures into exceptions.
      return new RoomPkBoostMomentInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomPkBoostMomentInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPkBoostMomentInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkBoostMomentInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
