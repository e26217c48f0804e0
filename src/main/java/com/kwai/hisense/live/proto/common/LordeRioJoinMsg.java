/*
 * Holds a six-field protobuf message and converts it to and from bytes: a nested user message, an
 * unsigned 64-bit club id, a nested icon message, two signed 32-bit ints and an unsigned 32-bit
 * fee. Bytes come in through the static parseFrom methods, which hand off to PARSER, which runs
 * the private stream constructor. The nested Builder collects values, and buildPartial copies them
 * into a new message. Output goes through writeTo, while getSerializedSize and hashCode cache
 * their results on the instance. Most methods first ask PatchProxy for a result and return it
 * unchanged whenever it is not the PatchProxyResult.class sentinel, skipping the body below.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code LordeRioJoinMsg}
 */
public final class LordeRioJoinMsg extends
    GeneratedMessageV3 implements
    LordeRioJoinMsgOrBuilder {

  public static final long serialVersionUID = 0L;
  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not. Within
   * this class only the value 1 is ever stored.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Only Builder.buildPartial calls this, passing itself so the superclass can take the builder's
   * unknown fields. buildPartial copies the field values into the new message after this returns.
   */
  private LordeRioJoinMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every scalar to its proto3 default and leaves both message fields null, which hasUser and
   * hasIcon read as absent. DEFAULT_INSTANCE and the stream constructor both start from this
   * state.
   */
  public LordeRioJoinMsg() {
    clubId_ = 0L;
    alightStatus_ = 0;
    level_ = 0;
    fee_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0 marks the end of input, or until parseUnknownFieldProto3 refuses an
   * end-group tag, and fills fields in place. Each tag is the field number shifted left three
   * bits, OR'd with the wire type. So 10 is field 1 length-delimited, 16 is field 2 varint, 26 is
   * field 3 length-delimited, and 32, 40 and 48 are fields 4, 5 and 6 as varints.
   */
  private LordeRioJoinMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Tags that match no case below are kept in this set rather than dropped, so a later writeTo
    // writes them out again.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // The default branch is listed first, but Java still matches the exact case labels. Only
        // tags that match none of them reach the default.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once in the input, the later copy is merged into the
            // earlier one instead of replacing it. On the first occurrence user_ is null, so the
            // parsed message is simply stored.
            ProtoBriefUser.Builder subBuilder = null;
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {

            // Scalars simply overwrite, so if field 2 repeats, the last value wins. Wire values
            // above Long.MAX_VALUE arrive as negative longs.
            clubId_ = input.readUInt64();
            break;
          }
          case 26: {
            // Field 3 is handled like field 1: a repeated occurrence is merged into the icon
            // already read.
            LabelImageInfo.Builder subBuilder = null;
            if (icon_ != null) {
              subBuilder = icon_.toBuilder();
            }
            icon_ = input.readMessage(LabelImageInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(icon_);
              icon_ = subBuilder.buildPartial();
            }

            break;
          }
          case 32: {

            // A negative int32 arrives as a 10-byte sign-extended varint and is read back to the
            // same negative int.
            alightStatus_ = input.readInt32();
            break;
          }
          case 40: {

            level_ = input.readInt32();
            break;
          }
          case 48: {

            // The uint32 is kept in a Java int, so a wire value of 3000000000 is stored here as
            // -1294967296. writeUInt32 writes the same bit pattern back out.
            fee_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain I/O failure is wrapped so that callers get a single exception type, again with the
      // partial message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. The partial message attached above therefore also
      // carries the unknown fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns the same value as the Builder's getDescriptor and getDescriptorForType. hashCode mixes
   * its hash into every message hash.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.U5;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // As in the other apply calls, any return other than PatchProxyResult.class replaces this
    // method's own result. The string key differs from method to method within a class.
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // The reflective mutators on the Builder, such as setField and clearField, reach the fields
    // through this table, which pairs this class with its Builder.
    return HisenseKlinkMsgProto.V5
        .ensureFieldAccessorsInitialized(
            LordeRioJoinMsg.class, Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is absent. getUser substitutes ProtoBriefUser's default instance, so
   * callers never receive null from it.
   */
  public ProtoBriefUser user_;

  /**
   * <code>ProtoBriefUser user = 1;</code>
   *
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }

  /**
   * <code>ProtoBriefUser user = 1;</code>
   *
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  /**
   * <code>ProtoBriefUser user = 1;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    // Returns the same object as getUser, since the message type already implements the read-only
    // OrBuilder view.
    return getUser();
  }

  public static final int CLUB_ID_FIELD_NUMBER = 2;
  /**
   * Stored as a signed long. Zero means unset, and a zero value is neither written nor counted in
   * the size.
   */
  public long clubId_;

  /**
   * <code>uint64 club_id = 2;</code>
   *
   * @return The clubId.
   */
  @Override
  public long getClubId() {
    return clubId_;
  }

  public static final int ICON_FIELD_NUMBER = 3;
  /**
   * Null means field 3 is absent, with the same default-instance substitution that user_ gets.
   */
  public LabelImageInfo icon_;

  /**
   * <code>LabelImageInfo icon = 3;</code>
   *
   * @return Whether the icon field is set.
   */
  @Override
  public boolean hasIcon() {
    return icon_ != null;
  }

  /**
   * <code>LabelImageInfo icon = 3;</code>
   *
   * @return The icon.
   */
  @Override
  public LabelImageInfo getIcon() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
  }

  /**
   * <code>LabelImageInfo icon = 3;</code>
   */
  @Override
  public LabelImageInfoOrBuilder getIconOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfoOrBuilder) proxyResult;
    }
    return getIcon();
  }

  public static final int ALIGHT_STATUS_FIELD_NUMBER = 4;
  public int alightStatus_;

  /**
   * <code>int32 alight_status = 4;</code>
   *
   * @return The alightStatus.
   */
  @Override
  public int getAlightStatus() {
    return alightStatus_;
  }

  public static final int LEVEL_FIELD_NUMBER = 5;
  public int level_;

  /**
   * <code>int32 level = 5;</code>
   *
   * @return The level.
   */
  @Override
  public int getLevel() {
    return level_;
  }

  public static final int FEE_FIELD_NUMBER = 6;
  /**
   * Holds the unsigned 32-bit fee as a plain int bit pattern.
   */
  public int fee_;

  /**
   * <code>uint32 fee = 6;</code>
   *
   * @return The fee.
   */
  @Override
  public int getFee() {
    return fee_;
  }

  @Override
  public final boolean isInitialized() {
    // Only the cache is checked, and no field of this message is required. So the first call
    // stores 1, and every later call returns true from the cache.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // When applyVoidOneRefs returns true, the method stops without writing anything.
    if (PatchProxy.applyVoidOneRefs(output, this, LordeRioJoinMsg.class, "6")) {
      return;
    }
    // Fields go out in field-number order, and only when they differ from their default. An
    // all-default message therefore writes only its unknown fields, which is zero bytes for a
    // freshly constructed instance.
    if (user_ != null) {
      // Written through getUser, so a replacement returned by its PatchProxy hook is what goes
      // out.
      output.writeMessage(1, getUser());
    }
    if (clubId_ != 0L) {
      output.writeUInt64(2, clubId_);
    }
    if (icon_ != null) {
      output.writeMessage(3, getIcon());
    }
    if (alightStatus_ != 0) {
      output.writeInt32(4, alightStatus_);
    }
    if (level_ != 0) {
      output.writeInt32(5, level_);
    }
    if (fee_ != 0) {
      output.writeUInt32(6, fee_);
    }
    // Unknown fields kept from parsing are appended after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // A memoizedSize of -1 marks the size as not yet computed. Once a size is stored, later calls
    // return it without looking at the fields.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    // For example, with clubId_ = 300 and every other field at its default, the tag 16 takes one
    // byte and varint 300 takes two (0xAC 0x02). That gives 3 bytes, plus the size of the unknown
    // fields.
    size = 0;
    if (user_ != null) {
      size += CodedOutputStream
          .computeMessageSize(1, getUser());
    }
    if (clubId_ != 0L) {
      size += CodedOutputStream
          .computeUInt64Size(2, clubId_);
    }
    if (icon_ != null) {
      size += CodedOutputStream
          .computeMessageSize(3, getIcon());
    }
    // A negative int32 costs 10 bytes plus one tag byte, so alightStatus_ = -1 adds 11 to the
    // size.
    if (alightStatus_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(4, alightStatus_);
    }
    if (level_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(5, level_);
    }
    if (fee_ != 0) {
      size += CodedOutputStream
          .computeUInt32Size(6, fee_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LordeRioJoinMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (boolean) proxyResult;
    }
    if (obj == this) {
      return true;
    }
    // An object of any other type is handed to the superclass comparison.
    if (!(obj instanceof LordeRioJoinMsg)) {
      return super.equals(obj);
    }
    LordeRioJoinMsg other = (LordeRioJoinMsg) obj;

    // Presence is compared before content. A message holding an empty ProtoBriefUser therefore
    // differs from one with no user at all, even though getUser returns an equal value for both.
    if (hasUser() != other.hasUser()) {
      return false;
    }
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) {
        return false;
      }
    }
    // Scalars are compared by value with no presence check, so a club id explicitly set to 0
    // equals an absent one.
    if (getClubId()
        != other.getClubId()) {
      return false;
    }
    if (hasIcon() != other.hasIcon()) {
      return false;
    }
    if (hasIcon()) {
      if (!getIcon()
          .equals(other.getIcon())) {
        return false;
      }
    }
    if (getAlightStatus()
        != other.getAlightStatus()) {
      return false;
    }
    if (getLevel()
        != other.getLevel()) {
      return false;
    }
    if (getFee()
        != other.getFee()) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A cached value of 0 is treated as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from seed 41, mixes in the descriptor hash, then multiplies by 37 and 53 around each
    // field number and value. Message fields count only when present, the same rule equals uses,
    // so equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (37 * hash) + CLUB_ID_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit id into an int by XORing its upper and lower 32 bits.
    hash = (53 * hash) + Internal.hashLong(
        getClubId());
    if (hasIcon()) {
      hash = (37 * hash) + ICON_FIELD_NUMBER;
      hash = (53 * hash) + getIcon().hashCode();
    }
    hash = (37 * hash) + ALIGHT_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getAlightStatus();
    hash = (37 * hash) + LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getLevel();
    hash = (37 * hash) + FEE_FIELD_NUMBER;
    hash = (53 * hash) + getFee();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * When the hook returns the sentinel, each byte-based overload parses through PARSER and so ends
   * in the stream constructor. Malformed bytes raise InvalidProtocolBufferException.
   */
  public static LordeRioJoinMsg parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LordeRioJoinMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static LordeRioJoinMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioJoinMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LordeRioJoinMsg parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LordeRioJoinMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static LordeRioJoinMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioJoinMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LordeRioJoinMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LordeRioJoinMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static LordeRioJoinMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioJoinMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The stream overloads go through parseWithIOException. An I/O error from the stream therefore
   * surfaces as a plain IOException instead of being wrapped.
   */
  public static LordeRioJoinMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LordeRioJoinMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static LordeRioJoinMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioJoinMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can follow each other in one stream. It returns null if the stream is already at its
   * end.
   */
  public static LordeRioJoinMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LordeRioJoinMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static LordeRioJoinMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioJoinMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static LordeRioJoinMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LordeRioJoinMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static LordeRioJoinMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioJoinMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (LordeRioJoinMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, LordeRioJoinMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // DEFAULT_INSTANCE reaches toBuilder's identity check, which returns an empty Builder without
    // any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(LordeRioJoinMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LordeRioJoinMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The prototype's non-default fields are merged onto an empty builder, so later builder
    // changes do not touch the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LordeRioJoinMsg.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Only the shared default instance skips mergeFrom. Any other message has its fields copied
    // through Builder.mergeFrom(LordeRioJoinMsg).
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LordeRioJoinMsg.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent through onChanged. This
    // keeps an enclosing message builder aware that its nested value changed.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Protobuf type {@code LordeRioJoinMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LordeRioJoinMsgOrBuilder {

    public static final Descriptors.Descriptor
    getDescriptor() {
      // Returns the same descriptor value as the message class's getDescriptor.
      return HisenseKlinkMsgProto.U5;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      // The Builder uses the same accessor table as the message, pairing the same two classes.
      return HisenseKlinkMsgProto.V5
          .ensureFieldAccessorsInitialized(
              LordeRioJoinMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.LordeRioJoinMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Apart from the PatchProxy check, the only step is an alwaysUseFieldBuilders check with an
     * empty body. The user and icon field builders are created only when getUserFieldBuilder or
     * getIconFieldBuilder is called.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // Field builders are created lazily either way.
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear() resets the unknown fields. The steps after it return each field to the state
      // a fresh Builder has.
      super.clear();
      // An existing nested field builder is dropped, not cleared. A ProtoBriefUser.Builder handed
      // out earlier by getUserBuilder then no longer feeds this builder.
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      clubId_ = 0L;

      if (iconBuilder_ == null) {
        icon_ = null;
      } else {
        icon_ = null;
        iconBuilder_ = null;
      }
      alightStatus_ = 0;

      level_ = 0;

      fee_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.U5;
    }

    @Override
    public LordeRioJoinMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (LordeRioJoinMsg) proxyResult;
      }
      return LordeRioJoinMsg.getDefaultInstance();
    }

    @Override
    public LordeRioJoinMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LordeRioJoinMsg) proxyResult;
      }
      // build differs from buildPartial only by the isInitialized check on the result. Since no
      // field is required, that check passes here.
      LordeRioJoinMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LordeRioJoinMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LordeRioJoinMsg) proxyResult;
      }
      // The private constructor takes this builder's unknown fields; the lines below copy each
      // field value.
      LordeRioJoinMsg result = new LordeRioJoinMsg(this);
      // While a field builder is active it holds the value and user_ is null, so the value comes
      // from userBuilder_.build(). Otherwise user_ is copied directly, and a null leaves the field
      // absent.
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      result.clubId_ = clubId_;
      if (iconBuilder_ == null) {
        result.icon_ = icon_;
      } else {
        result.icon_ = iconBuilder_.build();
      }
      result.alightStatus_ = alightStatus_;
      result.level_ = level_;
      result.fee_ = fee_;
      // onBuilt marks this builder clean when it has a parent, so the next change notifies that
      // parent again.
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
      // setField and the other reflective mutators defer to the superclass, which reaches the
      // fields through internalGetFieldAccessorTable.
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
      // Here PatchProxy.isSupport(Builder.class) gates the hook: applyThreeRefs is consulted only
      // when it returns true, and otherwise the superclass call runs directly. The same guard
      // wraps every setter in this Builder that takes a primitive argument.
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
      // Another LordeRioJoinMsg takes the typed path below. Any other Message goes through the
      // superclass's descriptor-driven merge.
      if (other instanceof LordeRioJoinMsg) {
        return mergeFrom((LordeRioJoinMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LordeRioJoinMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so the method returns before onChanged is
      // called.
      if (other == LordeRioJoinMsg.getDefaultInstance()) {
        return this;
      }
      // Message fields are merged recursively, while scalar fields are copied only when non-zero.
      // A merge can therefore set a scalar but never reset it to 0: merging clubId 0 onto a
      // builder holding 7 leaves 7.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.getClubId() != 0L) {
        setClubId(other.getClubId());
      }
      if (other.hasIcon()) {
        mergeIcon(other.getIcon());
      }
      if (other.getAlightStatus() != 0) {
        setAlightStatus(other.getAlightStatus());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.getFee() != 0) {
        setFee(other.getFee());
      }
      // Unknown fields from other are added to this builder's own rather than replacing them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a build from any builder state passes this check.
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
      // PARSER reads a complete new message, and its fields are then merged into this builder
      // rather than replacing it.
      LordeRioJoinMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the message read so far is recovered and still merged in the finally
        // block. The builder thus keeps the fields that came before the bad bytes.
        // unwrapIOException rethrows the underlying IOException when one caused the failure.
        parsedMessage = (LordeRioJoinMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds field 1 only while no field builder exists. Once getUserFieldBuilder runs,
     * userBuilder_ owns the value and this field stays null.
     */
    public ProtoBriefUser user_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    /**
     * <code>ProtoBriefUser user = 1;</code>
     *
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // An existing field builder alone counts as presence. Calling getUserBuilder on an empty
      // builder therefore makes hasUser true, and building then yields an empty ProtoBriefUser.
      return userBuilder_ != null || user_ != null;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     *
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a field builder, a null value is rejected here. With one, the value is passed to
      // setMessage instead.
      if (userBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // The passed builder is built immediately, so later edits to it do not reach this field.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // If a value is already present, the two are merged field by field into a new message. If
      // none is present, the given value is stored in the field as it is.
      if (userBuilder_ == null) {
        if (user_ != null) {
          user_ =
              ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // As in clear(), an active field builder is discarded rather than emptied.
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }

      // After the field builder's nested builder is returned, edits made to it flow into this
      // field, and hasUser reports true from then on.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Created on first request from the current value, or from the default when the field is
      // absent, with this builder as parent. user_ is then set to null so that the field builder
      // is the only holder of the value.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
            getUser(),
            getParentForChildren(),
            isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    public long clubId_;

    /**
     * <code>uint64 club_id = 2;</code>
     *
     * @return The clubId.
     */
    @Override
    public long getClubId() {
      return clubId_;
    }

    /**
     * <code>uint64 club_id = 2;</code>
     *
     * @param value The clubId to set.
     * @return This builder for chaining.
     */
    public Builder setClubId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Any long is accepted, and negative values go on the wire as unsigned ids above
      // Long.MAX_VALUE.
      clubId_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>uint64 club_id = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearClubId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      clubId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Counterpart of user_ for field 3, with the same handoff to iconBuilder_ once
     * getIconFieldBuilder has run.
     */
    public LabelImageInfo icon_;
    public SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> iconBuilder_;

    /**
     * <code>LabelImageInfo icon = 3;</code>
     *
     * @return Whether the icon field is set.
     */
    public boolean hasIcon() {
      // As with hasUser, an existing icon field builder counts as presence even if nothing was set
      // through it.
      return iconBuilder_ != null || icon_ != null;
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     *
     * @return The icon.
     */
    public LabelImageInfo getIcon() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo) proxyResult;
      }
      if (iconBuilder_ == null) {
        return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
      } else {
        return iconBuilder_.getMessage();
      }
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public Builder setIcon(LabelImageInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a field builder, a null icon is rejected here; otherwise the value goes to the
      // field builder's setMessage.
      if (iconBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        icon_ = value;
        onChanged();
      } else {
        iconBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public Builder setIcon(
        LabelImageInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (iconBuilder_ == null) {
        // Built at once, so later edits to builderForValue are not seen by this field.
        icon_ = builderForValue.build();
        onChanged();
      } else {
        iconBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public Builder mergeIcon(LabelImageInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (iconBuilder_ == null) {
        // An existing icon is merged with the new value into a fresh message; with no existing
        // icon, the new value is stored in the field as it is.
        if (icon_ != null) {
          icon_ =
              LabelImageInfo.newBuilder(icon_).mergeFrom(value).buildPartial();
        } else {
          icon_ = value;
        }
        onChanged();
      } else {
        iconBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public Builder clearIcon() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (iconBuilder_ == null) {
        icon_ = null;
        onChanged();
      } else {
        icon_ = null;
        iconBuilder_ = null;
      }

      return this;
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public LabelImageInfo.Builder getIconBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo.Builder) proxyResult;
      }

      // Marks the builder changed before returning the nested LabelImageInfo.Builder, whose edits
      // then flow into this field.
      onChanged();
      return getIconFieldBuilder().getBuilder();
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public LabelImageInfoOrBuilder getIconOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfoOrBuilder) proxyResult;
      }
      if (iconBuilder_ != null) {
        return iconBuilder_.getMessageOrBuilder();
      } else {
        return icon_ == null ?
            LabelImageInfo.getDefaultInstance() : icon_;
      }
    }

    /**
     * <code>LabelImageInfo icon = 3;</code>
     */
    public final SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
    getIconFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Same handoff as getUserFieldBuilder: the field builder is seeded from getIcon(), and icon_
      // is then set to null.
      if (iconBuilder_ == null) {
        iconBuilder_ = new SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
            getIcon(),
            getParentForChildren(),
            isClean());
        icon_ = null;
      }
      return iconBuilder_;
    }

    public int alightStatus_;

    /**
     * <code>int32 alight_status = 4;</code>
     *
     * @return The alightStatus.
     */
    @Override
    public int getAlightStatus() {
      return alightStatus_;
    }

    /**
     * <code>int32 alight_status = 4;</code>
     *
     * @param value The alightStatus to set.
     * @return This builder for chaining.
     */
    public Builder setAlightStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Negative values are allowed and cost 10 bytes each on the wire.
      alightStatus_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 alight_status = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAlightStatus() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      alightStatus_ = 0;
      onChanged();
      return this;
    }

    public int level_;

    /**
     * <code>int32 level = 5;</code>
     *
     * @return The level.
     */
    @Override
    public int getLevel() {
      return level_;
    }

    /**
     * <code>int32 level = 5;</code>
     *
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public Builder setLevel(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Negative values are allowed here as well and are sign-extended to 10 bytes when written.
      level_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 level = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearLevel() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      level_ = 0;
      onChanged();
      return this;
    }

    public int fee_;

    /**
     * <code>uint32 fee = 6;</code>
     *
     * @return The fee.
     */
    @Override
    public int getFee() {
      return fee_;
    }

    /**
     * <code>uint32 fee = 6;</code>
     *
     * @param value The fee to set.
     * @return This builder for chaining.
     */
    public Builder setFee(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Takes the uint32 bit pattern in an int, so passing -1 sends 4294967295 on the wire.
      fee_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>uint32 fee = 6;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearFee() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      fee_ = 0;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces this builder's unknown fields with the given set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds the given unknown fields to those already stored, rather than replacing them.
      // mergeFrom(LordeRioJoinMsg) relies on this.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared all-default message. newBuilder, toBuilder and mergeFrom compare against it by
   * identity.
   */
  public static final LordeRioJoinMsg DEFAULT_INSTANCE;

  static {
    // Built with the public no-arg constructor, so every scalar is 0 and both message fields are
    // null.
    DEFAULT_INSTANCE = new LordeRioJoinMsg();
  }

  public static LordeRioJoinMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The stream constructor is private, so this parser is how the parseFrom methods and
   * Builder.mergeFrom turn bytes into messages.
   */
  public static final Parser<LordeRioJoinMsg>
      PARSER = new AbstractParser<LordeRioJoinMsg>() {
    @Override
    public LordeRioJoinMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // When the hook returns its sentinel, parsing runs in the private constructor. A partial
      // message reaches callers only attached to the exception thrown from there.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (LordeRioJoinMsg) proxyResult;
      }
      return new LordeRioJoinMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the shared PARSER instance, the same one getParserForType returns.
   */
  public static Parser<LordeRioJoinMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<LordeRioJoinMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public LordeRioJoinMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
