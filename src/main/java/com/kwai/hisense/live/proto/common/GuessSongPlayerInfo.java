/*
 * Holds one player's entry in a guessing round as an immutable protocol-buffers message: a nested
 * BasicUserProto player plus two 64-bit and three 32-bit numeric fields, numbered 1 to 6. Bytes
 * come in through the static parseFrom overloads, which all go through PARSER into the private
 * stream-reading constructor. Values can also be assembled in the nested Builder, whose
 * buildPartial copies its fields into a new instance. writeTo and getSerializedSize emit only
 * fields that differ from their defaults. Nearly every method first asks PatchProxy for a
 * replacement result, and the message caches its size, hash code and initialized flag after the
 * first computation.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Instances are meant to be read-only once built; to change a value, go through toBuilder, edit
 * the Builder, and build a new message.
 */
public  final class GuessSongPlayerInfo extends
    com.google.protobuf.GeneratedMessageV3 implements
    GuessSongPlayerInfoOrBuilder {
public static final long serialVersionUID = 0L;
  // Use GuessSongPlayerInfo.newBuilder() to construct.
  private GuessSongPlayerInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only the base class is set up here; Builder.buildPartial assigns the field values right
    // after this constructor returns.
    super(builder);
  }
  /**
   * Sets the proto3 defaults (zero for every scalar, no player). Used for DEFAULT_INSTANCE and as
   * the first step of the parsing constructor.
   */
  public GuessSongPlayerInfo() {
    totalScore_ = 0L;
    incrScore_ = 0L;
    correctCnt_ = 0;
    rank_ = 0;
    answerStatus_ = 0;
  }

  /**
   * Holds every field whose tag the parser did not recognise, so that writeTo can emit it again
   * and round-trips keep data this class does not model.
   */
  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  // Reads fields by tag until the end of input or an unparseable unknown field.
  private GuessSongPlayerInfo(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs the default constructor first so that any field missing from the input keeps its zero
    // default.
    this();
    // A null registry is rejected before any byte is read, even though only field 1 passes the
    // registry on.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Unknown fields are gathered in a local builder and installed in the finally block, so they
    // are present on both success and failure.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. Any other tag is (field number << 3) | wire type,
        // which gives the case labels below.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited). If field 1 occurs twice, the
          // second copy is merged into the first instead of replacing it. For example, a first
          // copy with only one sub-field set followed by a second copy with a different sub-field
          // set yields a player that has both.
          case 10: {
            BasicUserProto.Builder subBuilder = null;
            if (player_ != null) {
              subBuilder = player_.toBuilder();
            }
            player_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(player_);
              player_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 16 is field 2 with wire type 0 (varint), read as a signed 64-bit value.
          case 16: {

            totalScore_ = input.readInt64();
            break;
          }
          // Tag 24 is field 3, varint, 64-bit.
          case 24: {

            incrScore_ = input.readInt64();
            break;
          }
          // Tag 32 is field 4, varint, read as int32.
          case 32: {

            correctCnt_ = input.readInt32();
            break;
          }
          // Tag 40 is field 5, varint, int32.
          case 40: {

            rank_ = input.readInt32();
            break;
          }
          // Tag 48 is field 6, varint, int32.
          case 48: {

            answerStatus_ = input.readInt32();
            break;
          }
          // Handles every other tag, including a known field number sent with an unexpected wire
          // type. For example, field 2 sent length-delimited has tag 18, not 16, so it lands here
          // and is kept as unknown. When the helper returns false, the loop ends as if input were
          // exhausted.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so callers such as Builder.mergeFrom
      // can keep what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped in the protobuf exception type, again carrying the
      // unfinished message.
      throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing succeeded or threw, so an unfinished message also carries the unknown
      // fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.G1;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that object
    // becomes the method's result and the body below is skipped. The same pattern guards most
    // methods in this file.
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.H1
        .ensureFieldAccessorsInitialized(
            GuessSongPlayerInfo.class, Builder.class);
  }

  public static final int PLAYER_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is absent. Unlike the scalar fields, this one has presence, so an absent
   * player and a present empty player are distinguishable.
   */
  public BasicUserProto player_;
  @Override
  public boolean hasPlayer() {
    return player_ != null;
  }
  @Override
  public BasicUserProto getPlayer() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserProto) proxyResult;
    }
    // Never returns null. An absent player reads as the shared default BasicUserProto, so callers
    // must use hasPlayer to tell absence apart.
    return player_ == null ? BasicUserProto.getDefaultInstance() : player_;
  }
  @Override
  public BasicUserProtoOrBuilder getPlayerOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) proxyResult;
    }
    // On the immutable message the value itself serves as the read-only view, so this is simply
    // getPlayer.
    return getPlayer();
  }

  public static final int TOTAL_SCORE_FIELD_NUMBER = 2;
  /**
   * Scalar fields have no presence flag: zero is both the default and the "not set" value, and
   * zero is never written to the wire.
   */
  public long totalScore_;
  @Override
  public long getTotalScore() {
    return totalScore_;
  }

  public static final int INCR_SCORE_FIELD_NUMBER = 3;
  public long incrScore_;
  @Override
  public long getIncrScore() {
    return incrScore_;
  }

  public static final int CORRECT_CNT_FIELD_NUMBER = 4;
  public int correctCnt_;
  @Override
  public int getCorrectCnt() {
    return correctCnt_;
  }

  public static final int RANK_FIELD_NUMBER = 5;
  public int rank_;
  @Override
  public int getRank() {
    return rank_;
  }

  public static final int ANSWER_STATUS_FIELD_NUMBER = 6;
  public int answerStatus_;
  @Override
  public int getAnswerStatus() {
    return answerStatus_;
  }

  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized. Nothing in this
   * class ever stores 0.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call records success and every later
    // call returns true at the check above.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // applyVoidOneRefs returns true when the hook handled the call, in which case nothing is
    // written here.
    if (PatchProxy.applyVoidOneRefs(output, this, GuessSongPlayerInfo.class, "4")) {
      return;
    }
    // Fields are written in ascending field-number order, and zero scalars or an absent player are
    // skipped. A message with all defaults and no unknown fields therefore writes zero bytes.
    if (player_ != null) {
      output.writeMessage(1, getPlayer());
    }
    if (totalScore_ != 0L) {
      output.writeInt64(2, totalScore_);
    }
    if (incrScore_ != 0L) {
      output.writeInt64(3, incrScore_);
    }
    if (correctCnt_ != 0) {
      output.writeInt32(4, correctCnt_);
    }
    if (rank_ != 0) {
      output.writeInt32(5, rank_);
    }
    if (answerStatus_ != 0) {
      output.writeInt32(6, answerStatus_);
    }
    // Unknown fields go last, so bytes this class could not interpret are preserved on
    // re-serialization.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first computation and is then reused. The conditions below must
    // stay identical to those in writeTo, or the reported size would not match the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (player_ != null) {
      // The size includes the tag, a length prefix and the nested message's own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getPlayer());
    }
    if (totalScore_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, totalScore_);
    }
    if (incrScore_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(3, incrScore_);
    }
    // For example, correctCnt_ = 5 costs 2 bytes: 1 byte for tag 32 and 1 byte for the varint 5. A
    // negative int32 is sign-extended and costs 10 bytes of varint plus the tag.
    if (correctCnt_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, correctCnt_);
    }
    if (rank_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, rank_);
    }
    if (answerStatus_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, answerStatus_);
    }
    // Unknown fields count toward the size because writeTo emits them too.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, GuessSongPlayerInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // For any other type the base-class comparison decides, rather than returning false outright.
    if (!(obj instanceof GuessSongPlayerInfo)) {
      return super.equals(obj);
    }
    GuessSongPlayerInfo other = (GuessSongPlayerInfo) obj;

    // Presence is compared first, so an absent player never equals a present default player.
    if (hasPlayer() != other.hasPlayer()) return false;
    if (hasPlayer()) {
      if (!getPlayer()
          .equals(other.getPlayer())) return false;
    }
    if (getTotalScore()
        != other.getTotalScore()) return false;
    if (getIncrScore()
        != other.getIncrScore()) return false;
    if (getCorrectCnt()
        != other.getCorrectCnt()) return false;
    if (getRank()
        != other.getRank()) return false;
    if (getAnswerStatus()
        != other.getAnswerStatus()) return false;
    // Two messages with the same known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A cached value of 0 means not yet computed. A hash that happens to come out as 0 is
    // therefore recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds the hash with the message type, then mixes in each field number followed by its value,
    // using the multipliers 37 and 53.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The player contributes only when present. Every scalar contributes even when zero, which
    // keeps the result consistent with equals.
    if (hasPlayer()) {
      hash = (37 * hash) + PLAYER_FIELD_NUMBER;
      hash = (53 * hash) + getPlayer().hashCode();
    }
    hash = (37 * hash) + TOTAL_SCORE_FIELD_NUMBER;
    // hashLong folds the 64-bit value into an int before it is mixed in.
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTotalScore());
    hash = (37 * hash) + INCR_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getIncrScore());
    hash = (37 * hash) + CORRECT_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getCorrectCnt();
    hash = (37 * hash) + RANK_FIELD_NUMBER;
    hash = (53 * hash) + getRank();
    hash = (37 * hash) + ANSWER_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getAnswerStatus();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parseFrom overloads delegate to PARSER, which builds a new message through the stream
   * constructor. Malformed input raises InvalidProtocolBufferException.
   */
  public static GuessSongPlayerInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongPlayerInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongPlayerInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongPlayerInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongPlayerInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongPlayerInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongPlayerInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongPlayerInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongPlayerInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongPlayerInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongPlayerInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongPlayerInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream variants go through parseWithIOException, so a failure of
   * the underlying stream is thrown as a plain IOException instead of a protobuf exception.
   */
  public static GuessSongPlayerInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongPlayerInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongPlayerInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongPlayerInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited variants first read a varint length prefix and then exactly that many bytes, so
   * several messages can be read one after another from the same stream.
   */
  public static GuessSongPlayerInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongPlayerInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GuessSongPlayerInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongPlayerInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GuessSongPlayerInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongPlayerInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongPlayerInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongPlayerInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongPlayerInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A fresh Builder that is not tied to this instance's values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, GuessSongPlayerInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Because DEFAULT_INSTANCE.toBuilder takes the empty-builder branch below, this returns a
    // Builder with all defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GuessSongPlayerInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, GuessSongPlayerInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's non-zero scalars, its player if present and its unknown fields into a
    // fresh Builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongPlayerInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, GuessSongPlayerInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent, which lets the builder
    // of an enclosing message notice edits made through a nested builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. Field 1 lives either directly in player_ or, once
   * getPlayerFieldBuilder has been called, inside playerBuilder_, never in both at once.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      GuessSongPlayerInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.G1;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.H1
          .ensureFieldAccessorsInitialized(
              GuessSongPlayerInfo.class, Builder.class);
    }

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
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Resets the base-class state before this class resets its own fields.
      super.clear();
      // Both branches drop the player. The second also discards the nested field builder, so later
      // reads see the default player again and direct setters are used from then on.
      if (playerBuilder_ == null) {
        player_ = null;
      } else {
        player_ = null;
        playerBuilder_ = null;
      }
      totalScore_ = 0L;

      incrScore_ = 0L;

      correctCnt_ = 0;

      rank_ = 0;

      answerStatus_ = 0;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.G1;
    }

    @Override
    public GuessSongPlayerInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (GuessSongPlayerInfo) proxyResult;
      }
      return GuessSongPlayerInfo.getDefaultInstance();
    }

    @Override
    public GuessSongPlayerInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (GuessSongPlayerInfo) proxyResult;
      }
      // build differs from buildPartial only by the initialization check. Since isInitialized is
      // always true here, it never throws for this type.
      GuessSongPlayerInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GuessSongPlayerInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (GuessSongPlayerInfo) proxyResult;
      }
      // The builder-taking constructor only sets up the base class; each field is copied over
      // explicitly below.
      GuessSongPlayerInfo result = new GuessSongPlayerInfo(this);
      if (playerBuilder_ == null) {
        result.player_ = player_;
      } else {
        // When a nested builder is active, its current state is built into an immutable player at
        // this moment; later edits to the nested builder do not reach this result.
        result.player_ = playerBuilder_.build();
      }
      result.totalScore_ = totalScore_;
      result.incrScore_ = incrScore_;
      result.correctCnt_ = correctCnt_;
      result.rank_ = rank_;
      result.answerStatus_ = answerStatus_;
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
    /**
     * The reflective setField, clearField, clearOneof and repeated-field methods defer to the base
     * class, which finds the matching field through the accessor table.
     */
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // This hook is guarded by PatchProxy.isSupport before the replacement result is requested,
      // as are the other setters that take primitive arguments.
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
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this exact type takes the typed merge below. Any other message type goes
      // through the base class's generic, descriptor-driven merge.
      if (other instanceof GuessSongPlayerInfo) {
        return mergeFrom((GuessSongPlayerInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GuessSongPlayerInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == GuessSongPlayerInfo.getDefaultInstance()) return this;
      // The player is merged field by field, while scalars overwrite only when the other value is
      // non-zero. For example, with totalScore_ = 7 here, merging 0 leaves 7, but merging 12 gives
      // 12. A merge can therefore never reset a field to zero.
      if (other.hasPlayer()) {
        mergePlayer(other.getPlayer());
      }
      if (other.getTotalScore() != 0L) {
        setTotalScore(other.getTotalScore());
      }
      if (other.getIncrScore() != 0L) {
        setIncrScore(other.getIncrScore());
      }
      if (other.getCorrectCnt() != 0) {
        setCorrectCnt(other.getCorrectCnt());
      }
      if (other.getRank() != 0) {
        setRank(other.getRank());
      }
      if (other.getAnswerStatus() != 0) {
        setAnswerStatus(other.getAnswerStatus());
      }
      // The other message's unknown fields are added to this builder's set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always complete enough to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      GuessSongPlayerInfo parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check that parseFrom would apply.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error, the part read before the failure is recovered from the exception.
        // unwrapIOException rethrows the underlying IOException when there is one.
        parsedMessage = (GuessSongPlayerInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // The finally block merges whatever was parsed, even when an exception is propagating, so
        // fields read before the error remain in this builder.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Invariant: at most one of player_ and playerBuilder_ holds the value. getPlayerFieldBuilder
     * moves player_ into the field builder and then sets player_ to null.
     */
    public BasicUserProto player_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> playerBuilder_;
    public boolean hasPlayer() {
      // Reports true as soon as a nested builder exists, even if that builder still holds only the
      // default player.
      return playerBuilder_ != null || player_ != null;
    }
    public BasicUserProto getPlayer() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto) proxyResult;
      }
      if (playerBuilder_ == null) {
        return player_ == null ? BasicUserProto.getDefaultInstance() : player_;
      } else {
        return playerBuilder_.getMessage();
      }
    }
    public Builder setPlayer(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The null check applies only on the direct path. With a nested builder active, the value is
      // handed to setMessage instead.
      if (playerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        player_ = value;
        onChanged();
      } else {
        playerBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setPlayer(
        BasicUserProto.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (playerBuilder_ == null) {
        // The builder is built immediately, so later edits to builderForValue do not affect this
        // field.
        player_ = builderForValue.build();
        onChanged();
      } else {
        playerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergePlayer(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (playerBuilder_ == null) {
        // With an existing player, the incoming value is merged into a copy of it, so the stored
        // message is replaced and never changed in place.
        if (player_ != null) {
          player_ =
            BasicUserProto.newBuilder(player_).mergeFrom(value).buildPartial();
        } else {
          // With no existing player, the incoming value is stored as it is, without copying.
          player_ = value;
        }
        onChanged();
      } else {
        playerBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearPlayer() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (playerBuilder_ == null) {
        player_ = null;
        onChanged();
      } else {
        player_ = null;
        playerBuilder_ = null;
      }

      return this;
    }
    public BasicUserProto.Builder getPlayerBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto.Builder) proxyResult;
      }

      // Asking for the nested builder marks this builder as changed up front, since callers are
      // expected to edit through the returned object.
      onChanged();
      return getPlayerFieldBuilder().getBuilder();
    }
    @Override
    public BasicUserProtoOrBuilder getPlayerOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) proxyResult;
      }
      if (playerBuilder_ != null) {
        return playerBuilder_.getMessageOrBuilder();
      } else {
        return player_ == null ?
            BasicUserProto.getDefaultInstance() : player_;
      }
    }
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getPlayerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>) proxyResult;
      }
      if (playerBuilder_ == null) {
        // Created lazily and seeded with the current player, or with the default player when none
        // is set. player_ is then set to null, so from here on the field builder is the only owner
        // of field 1.
        playerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                getPlayer(),
                getParentForChildren(),
                isClean());
        player_ = null;
      }
      return playerBuilder_;
    }

    public long totalScore_ ;
    @Override
    public long getTotalScore() {
      return totalScore_;
    }
    /**
     * Any value is stored, including zero. A zero value is simply not serialized later.
     */
    public Builder setTotalScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // onChanged after each assignment notifies a parent builder, if there is one, that this
      // builder's content changed.
      totalScore_ = value;
      onChanged();
      return this;
    }
    public Builder clearTotalScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Clearing is the same as setting zero, because proto3 scalars have no separate unset state.
      totalScore_ = 0L;
      onChanged();
      return this;
    }

    public long incrScore_ ;
    @Override
    public long getIncrScore() {
      return incrScore_;
    }
    public Builder setIncrScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      incrScore_ = value;
      onChanged();
      return this;
    }
    public Builder clearIncrScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      incrScore_ = 0L;
      onChanged();
      return this;
    }

    public int correctCnt_ ;
    @Override
    public int getCorrectCnt() {
      return correctCnt_;
    }
    public Builder setCorrectCnt(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      correctCnt_ = value;
      onChanged();
      return this;
    }
    public Builder clearCorrectCnt() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      correctCnt_ = 0;
      onChanged();
      return this;
    }

    public int rank_ ;
    @Override
    public int getRank() {
      return rank_;
    }
    public Builder setRank(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      rank_ = value;
      onChanged();
      return this;
    }
    public Builder clearRank() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      rank_ = 0;
      onChanged();
      return this;
    }

    public int answerStatus_ ;
    @Override
    public int getAnswerStatus() {
      return answerStatus_;
    }
    public Builder setAnswerStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      answerStatus_ = value;
      onChanged();
      return this;
    }
    public Builder clearAnswerStatus() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      answerStatus_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields using the proto3 variant of the base-class setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * A single shared instance with every field at its default, created once during class
   * initialization. newBuilder, toBuilder and mergeFrom compare against it by identity.
   */
  public static final GuessSongPlayerInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GuessSongPlayerInfo();
  }

  public static GuessSongPlayerInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom. Each call
   * constructs a new message from the stream.
   */
  public static final com.google.protobuf.Parser<GuessSongPlayerInfo>
      PARSER = new com.google.protobuf.AbstractParser<GuessSongPlayerInfo>() {
    @Override
    public GuessSongPlayerInfo parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Unlike the other hooks, this one passes getClass(), so it is keyed by the anonymous parser
      // class rather than by the message class.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GuessSongPlayerInfo) proxyResult;
      }
      return new GuessSongPlayerInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<GuessSongPlayerInfo> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<GuessSongPlayerInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public GuessSongPlayerInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
