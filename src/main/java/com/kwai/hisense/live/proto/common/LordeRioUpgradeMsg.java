/*
 * Holds one read-only protobuf message with six fields (a club id, a level, a repeated list of
 * ProtoClubRight entries, an optional LabelImageInfo icon, an int status and an upgrade flag) and
 * converts it to and from the protobuf wire format. Bytes enter through the static parseFrom and
 * parseDelimitedFrom methods, which all go through PARSER into the private stream constructor.
 * writeTo and getSerializedSize walk the fields in field-number order for output. The nested
 * Builder keeps its own mutable copy of the fields, and buildPartial hands them to a new message.
 * Most methods first ask PatchProxy for a replacement result and return it whenever the answer is
 * not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code LordeRioUpgradeMsg}
 */
public final class LordeRioUpgradeMsg extends GeneratedMessageV3 implements
    LordeRioUpgradeMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * buildPartial sets this to 0 on every new message; the bit it would carry only has a meaning
   * inside the Builder.
   */
  public int bitField0_;

  // Use LordeRioUpgradeMsg.newBuilder() to construct.
  private LordeRioUpgradeMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default, so an empty list stands for no rights and a null icon
   * for an unset icon; the stream constructor calls this first, so fields absent from the input
   * keep these values.
   */
  public LordeRioUpgradeMsg() {
    clubId_ = 0L;
    level_ = 0;
    unlockRights_ = Collections.emptyList();
    alightStatus_ = 0;
    levelUpgrade_ = false;
  }

  private LordeRioUpgradeMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read; the parseFrom overloads without a
    // registry still reach here with a non-null one, because AbstractParser passes its empty
    // registry.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local bit 0x4 records that unlockRights_ was replaced by a private ArrayList during this
    // parse; the finally block uses it to decide whether that list needs wrapping as unmodifiable.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reads tag after tag until readTag returns 0 at end of input or the unknown-field handler
      // asks to stop. Each tag is the field number shifted left by three plus the wire type; for
      // example 26 = 3 << 3 | 2 marks a length-delimited unlock_rights entry, and 8 = 1 << 3 | 0
      // marks club_id as a varint.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // If club_id appears more than once in the input, the last value read wins, as for
            // every scalar field in this switch.
            clubId_ = input.readUInt64();
            break;
          }
          case 16: {
            level_ = input.readUInt32();
            break;
          }
          case 26: {
            // The first unlock_rights entry swaps the shared empty list for a fresh ArrayList;
            // later entries append to it, so entries keep their order in the stream.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              unlockRights_ = new ArrayList<ProtoClubRight>();
              mutable_bitField0_ |= 0x00000004;
            }
            unlockRights_.add(
                input.readMessage(ProtoClubRight.parser(), extensionRegistry));
            break;
          }
          case 34: {
            // Merges into an icon already read earlier in the stream
            LabelImageInfo.Builder subBuilder = null;
            if (icon_ != null) {
              subBuilder = icon_.toBuilder();
            }
            icon_ = input.readMessage(LabelImageInfo.parser(), extensionRegistry);
            // When an icon was already present, the new one is merged over it field by field
            // instead of replacing it; a first occurrence is kept exactly as parsed.
            if (subBuilder != null) {
              subBuilder.mergeFrom(icon_);
              icon_ = subBuilder.buildPartial();
            }
            break;
          }
          case 40: {
            // Read as int32, so a negative status that was written as a ten-byte varint comes back
            // as the same negative int.
            alightStatus_ = input.readInt32();
            break;
          }
          case 48: {
            levelUpgrade_ = input.readBool();
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so writeTo can emit them again; a false
            // return, such as for an end-group tag, ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so that callers such as
      // Builder.mergeFrom can still merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped the same way, so this constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the list is wrapped as unmodifiable even in the
      // unfinished message that travels with an exception.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        unlockRights_ = Collections.unmodifiableList(unlockRights_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.Y5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Pattern used throughout: PatchProxy is asked first, and any result other than the
    // PatchProxyResult.class sentinel is returned in place of the normal body; only a sentinel
    // answer lets the table lookup below run.
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.Z5
        .ensureFieldAccessorsInitialized(
            LordeRioUpgradeMsg.class, LordeRioUpgradeMsg.Builder.class);
  }

  public static final int CLUB_ID_FIELD_NUMBER = 1;
  public long clubId_;
  /**
   * <pre>
   * 所属俱乐部id
   * </pre>
   *
   * <code>uint64 club_id = 1;</code>
   * @return The clubId.
   */
  @Override
  public long getClubId() {
    return clubId_;
  }

  public static final int LEVEL_FIELD_NUMBER = 2;
  public int level_;
  /**
   * <pre>
   * 当前粉丝等级
   * </pre>
   *
   * <code>uint32 level = 2;</code>
   * @return The level.
   */
  @Override
  public int getLevel() {
    return level_;
  }

  public static final int UNLOCK_RIGHTS_FIELD_NUMBER = 3;
  public List<ProtoClubRight> unlockRights_;
  /**
   * <pre>
   * 本次解锁的权益
   * </pre>
   *
   * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
   */
  @Override
  public List<ProtoClubRight> getUnlockRightsList() {
    // Returns the stored list itself, with no copy; when nothing was set it is the shared empty
    // list from the constructor.
    return unlockRights_;
  }
  /**
   * <pre>
   * 本次解锁的权益
   * </pre>
   *
   * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
   */
  @Override
  public List<? extends ProtoClubRightOrBuilder>
      getUnlockRightsOrBuilderList() {
    // Same list object as getUnlockRightsList, seen through the read-only interface type.
    return unlockRights_;
  }
  /**
   * <pre>
   * 本次解锁的权益
   * </pre>
   *
   * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
   */
  @Override
  public int getUnlockRightsCount() {
    // Counts entries straight from the list; hashCode uses this count to decide whether
    // unlock_rights contributes to the hash at all.
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "2");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    return unlockRights_.size();
  }
  /**
   * <pre>
   * 本次解锁的权益
   * </pre>
   *
   * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
   */
  @Override
  public ProtoClubRight getUnlockRights(int index) {
    // applyOneRefs is only tried when isSupport returns true; otherwise the list is read directly.
    if (PatchProxy.isSupport(LordeRioUpgradeMsg.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, LordeRioUpgradeMsg.class, "3");
      if (o != PatchProxyResult.class) {
        return (ProtoClubRight) o;
      }
    }
    // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
    return unlockRights_.get(index);
  }
  /**
   * <pre>
   * 本次解锁的权益
   * </pre>
   *
   * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
   */
  @Override
  public ProtoClubRightOrBuilder getUnlockRightsOrBuilder(
      int index) {
    if (PatchProxy.isSupport(LordeRioUpgradeMsg.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, LordeRioUpgradeMsg.class, "4");
      if (o != PatchProxyResult.class) {
        return (ProtoClubRightOrBuilder) o;
      }
    }
    // Same element as getUnlockRights; the message holds only built ProtoClubRight values, so
    // there is no builder view to return here.
    return unlockRights_.get(index);
  }

  public static final int ICON_FIELD_NUMBER = 4;
  public LabelImageInfo icon_;
  /**
   * <code>.LabelImageInfo icon = 4;</code>
   * @return Whether the icon field is set.
   */
  @Override
  public boolean hasIcon() {
    // Presence rests only on icon_ being non-null, so an icon that was explicitly set to an empty
    // LabelImageInfo still counts as present.
    return icon_ != null;
  }
  /**
   * <code>.LabelImageInfo icon = 4;</code>
   * @return The icon.
   */
  @Override
  public LabelImageInfo getIcon() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "5");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfo) o;
    }
    // An unset icon reads as the shared default instance, so callers must use hasIcon to tell an
    // unset icon from an empty one.
    return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
  }
  /**
   * <code>.LabelImageInfo icon = 4;</code>
   */
  @Override
  public LabelImageInfoOrBuilder getIconOrBuilder() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "6");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfoOrBuilder) o;
    }
    // The message has no nested builder, so the read-only view is just the icon value.
    return getIcon();
  }

  public static final int ALIGHT_STATUS_FIELD_NUMBER = 5;
  public int alightStatus_;
  /**
   * <pre>
   * 点亮件状态
   * </pre>
   *
   * <code>int32 alight_status = 5;</code>
   * @return The alightStatus.
   */
  @Override
  public int getAlightStatus() {
    return alightStatus_;
  }

  public static final int LEVEL_UPGRADE_FIELD_NUMBER = 6;
  public boolean levelUpgrade_;
  /**
   * <pre>
   * 是否是粉丝升级
   * </pre>
   *
   * <code>bool level_upgrade = 6;</code>
   * @return The levelUpgrade.
   */
  @Override
  public boolean getLevelUpgrade() {
    return levelUpgrade_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; isInitialized below has no
   * required field to test, so it stores 1 on its first call.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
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
    if (PatchProxy.applyVoidOneRefs(output, this, LordeRioUpgradeMsg.class, "7")) {
      return;
    }
    // Proto3 rule: a scalar equal to its default is not written, so a message with clubId 0 and
    // level 0 sends neither field. Fields go out in number order 1 to 6, followed by the unknown
    // fields.
    if (clubId_ != 0L) {
      output.writeUInt64(1, clubId_);
    }
    if (level_ != 0) {
      output.writeUInt32(2, level_);
    }
    // Each entry becomes its own tag-3 record, so the list is not packed; an empty list writes
    // nothing.
    for (int i = 0; i < unlockRights_.size(); i++) {
      output.writeMessage(3, unlockRights_.get(i));
    }
    // Written whenever icon_ is set, even when it equals the default instance, which then costs
    // two bytes: the tag and a zero length.
    if (icon_ != null) {
      output.writeMessage(4, getIcon());
    }
    if (alightStatus_ != 0) {
      output.writeInt32(5, alightStatus_);
    }
    if (levelUpgrade_ != false) {
      output.writeBool(6, levelUpgrade_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "8");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 marks an uncomputed size; because the message's fields are not changed after
    // construction, a size cached once stays correct.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each term counts the tag plus the encoded value; for example level 300 costs 1 tag byte plus
    // 2 varint bytes, 3 in all, since 300 needs nine bits and each varint byte carries seven.
    if (clubId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, clubId_);
    }
    if (level_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(2, level_);
    }
    for (int i = 0; i < unlockRights_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, unlockRights_.get(i));
    }
    if (icon_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getIcon());
    }
    // A negative alightStatus is sign-extended to a ten-byte varint, so a value of -1 adds 11
    // bytes here, the tag included.
    if (alightStatus_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, alightStatus_);
    }
    if (levelUpgrade_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, levelUpgrade_);
    }
    // Unknown fields kept from parsing add their own size, so the total matches exactly what
    // writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, LordeRioUpgradeMsg.class, "9");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    // Identity shortcut taken before the field-by-field comparison.
    if (obj == this) {
     return true;
    }
    // Objects that are not a LordeRioUpgradeMsg fall back to the base class comparison.
    if (!(obj instanceof LordeRioUpgradeMsg)) {
      return super.equals(obj);
    }
    LordeRioUpgradeMsg other = (LordeRioUpgradeMsg) obj;

    // Fields are compared in number order and the first difference returns false; the icon values
    // are compared only after both sides agree on whether an icon is set.
    if (getClubId()
        != other.getClubId()) {
      return false;
    }
    if (getLevel()
        != other.getLevel()) {
      return false;
    }
    // List equality goes element by element in order, so the same rights in a different order make
    // the messages unequal.
    if (!getUnlockRightsList()
        .equals(other.getUnlockRightsList())) {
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
    if (getLevelUpgrade()
        != other.getLevelUpgrade()) {
      return false;
    }
    // Unknown fields take part as well, so two messages with equal known fields but different
    // retained unknown data are unequal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "10");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 marks an uncomputed hash; a hash that happens to come out as 0 is recomputed on each call,
    // though the result stays the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with the descriptor's hash, then mixes each field number and value with fixed
    // multipliers in number order, which keeps the hash consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CLUB_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getClubId());
    hash = (37 * hash) + LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getLevel();
    // The list and the icon are mixed in only when present, matching equals, where an empty list
    // and an unset icon compare equal to their defaults.
    if (getUnlockRightsCount() > 0) {
      hash = (37 * hash) + UNLOCK_RIGHTS_FIELD_NUMBER;
      hash = (53 * hash) + getUnlockRightsList().hashCode();
    }
    if (hasIcon()) {
      hash = (37 * hash) + ICON_FIELD_NUMBER;
      hash = (53 * hash) + getIcon().hashCode();
    }
    hash = (37 * hash) + ALIGHT_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getAlightStatus();
    hash = (37 * hash) + LEVEL_UPGRADE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getLevelUpgrade());
    // Unknown fields are mixed in last, because equals also compares them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LordeRioUpgradeMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, LordeRioUpgradeMsg.class, "11");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    // Every parseFrom overload goes through PARSER, which runs the stream constructor and then
    // checks initialization; malformed bytes throw InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static LordeRioUpgradeMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioUpgradeMsg.class, "12");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioUpgradeMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, LordeRioUpgradeMsg.class, "13");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioUpgradeMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioUpgradeMsg.class, "14");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioUpgradeMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, LordeRioUpgradeMsg.class, "15");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioUpgradeMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioUpgradeMsg.class, "16");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioUpgradeMsg parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, LordeRioUpgradeMsg.class, "17");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    // Stream forms can fail with a plain IOException from the underlying stream;
    // parseWithIOException rethrows that original exception instead of its protobuf wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioUpgradeMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioUpgradeMsg.class, "18");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioUpgradeMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, LordeRioUpgradeMsg.class, "19");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // follow one another in one stream; at end of stream it returns null instead of throwing.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LordeRioUpgradeMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioUpgradeMsg.class, "20");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioUpgradeMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, LordeRioUpgradeMsg.class, "21");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    // Reads from the stream's current position up to its end or current limit.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioUpgradeMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioUpgradeMsg.class, "22");
    if (o != PatchProxyResult.class) {
      return (LordeRioUpgradeMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, LordeRioUpgradeMsg.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // DEFAULT_INSTANCE.toBuilder takes its this == DEFAULT_INSTANCE branch, so a fresh empty
    // Builder comes back without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LordeRioUpgradeMsg prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, LordeRioUpgradeMsg.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Starts empty and merges the prototype, so its non-default scalars are copied, its list is
    // shared until the first edit, and a set icon is taken as it is.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, LordeRioUpgradeMsg.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Any other message is copied in through mergeFrom, which skips default scalars; a new Builder
    // already holds those defaults, so the result matches this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, LordeRioUpgradeMsg.class, "27");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // A parent-linked Builder reports its changes to that parent through onChanged, so the
    // containing builder knows it has to rebuild.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code LordeRioUpgradeMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LordeRioUpgradeMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.Y5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.Z5
          .ensureFieldAccessorsInitialized(
              LordeRioUpgradeMsg.class, LordeRioUpgradeMsg.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.LordeRioUpgradeMsg.newBuilder()
    private Builder() {
      // maybeForceBuilderInitialization only creates the list builder when
      // GeneratedMessageV3.alwaysUseFieldBuilders is on; otherwise the plain list path is used
      // until a method that returns element builders is called.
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
        getUnlockRightsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear resets the unknown fields; the lines after it return every known field to its
      // default.
      super.clear();
      clubId_ = 0L;

      level_ = 0;

      // Without a list builder the list goes back to the shared empty list and the ownership bit
      // is dropped; with one, that builder empties itself, so it stays attached.
      if (unlockRightsBuilder_ == null) {
        unlockRights_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        unlockRightsBuilder_.clear();
      }
      // Both branches leave the icon unset; the second also drops iconBuilder_, so a
      // LabelImageInfo.Builder obtained earlier from getIconBuilder no longer affects this
      // Builder.
      if (iconBuilder_ == null) {
        icon_ = null;
      } else {
        icon_ = null;
        iconBuilder_ = null;
      }
      alightStatus_ = 0;

      levelUpgrade_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.Y5;
    }

    @Override
    public LordeRioUpgradeMsg getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (LordeRioUpgradeMsg) o;
      }
      return LordeRioUpgradeMsg.getDefaultInstance();
    }

    @Override
    public LordeRioUpgradeMsg build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (LordeRioUpgradeMsg) o;
      }
      // For a fresh result, isInitialized stores and returns 1, so build ends up returning the
      // same message as buildPartial.
      LordeRioUpgradeMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LordeRioUpgradeMsg buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (LordeRioUpgradeMsg) o;
      }
      // The private constructor takes the unknown fields from this Builder through the superclass;
      // the known fields are copied one by one below.
      LordeRioUpgradeMsg result = new LordeRioUpgradeMsg(this);
      result.clubId_ = clubId_;
      result.level_ = level_;
      if (unlockRightsBuilder_ == null) {
        // Freezing the list and clearing bit 0x4 hands the list over to the message; the next edit
        // on this Builder then goes through ensureUnlockRightsIsMutable and copies it first, so
        // later edits do not reach the built message.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          unlockRights_ = Collections.unmodifiableList(unlockRights_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.unlockRights_ = unlockRights_;
      } else {
        // In list-builder mode, build returns the current messages of every element as the list.
        result.unlockRights_ = unlockRightsBuilder_.build();
      }
      if (iconBuilder_ == null) {
        result.icon_ = icon_;
      } else {
        // iconBuilder_.build reflects the nested builder's current state, including edits made
        // through getIconBuilder.
        result.icon_ = iconBuilder_.build();
      }
      result.alightStatus_ = alightStatus_;
      result.levelUpgrade_ = levelUpgrade_;
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Reflection-based setters go through the superclass and the field accessor table, which in
      // turn call the typed methods of this Builder.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A message of this exact type takes the typed merge below; any other Message is merged by
      // the superclass through its descriptor.
      if (other instanceof LordeRioUpgradeMsg) {
        return mergeFrom((LordeRioUpgradeMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LordeRioUpgradeMsg other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the shared default instance would change nothing, so it returns at once; an equal
      // but distinct empty message reaches the same result through the checks below.
      if (other == LordeRioUpgradeMsg.getDefaultInstance()) return this;
      // Proto3 merge rule: a scalar is overwritten only when the other side holds a non-default
      // value; for example, merging level 0 onto level 5 keeps 5, while level 7 replaces it.
      if (other.getClubId() != 0L) {
        setClubId(other.getClubId());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      // Lists are concatenated with this Builder's entries first. When this side is empty, the
      // other message's list is shared as it is and bit 0x4 is cleared, so the first later edit
      // copies it instead of changing the other message.
      if (unlockRightsBuilder_ == null) {
        if (!other.unlockRights_.isEmpty()) {
          if (unlockRights_.isEmpty()) {
            unlockRights_ = other.unlockRights_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureUnlockRightsIsMutable();
            unlockRights_.addAll(other.unlockRights_);
          }
          onChanged();
        }
      } else {
        if (!other.unlockRights_.isEmpty()) {
          // An empty list builder is disposed of and replaced by the shared list as above; it is
          // created again only when alwaysUseFieldBuilders is set, otherwise the plain list path
          // resumes.
          if (unlockRightsBuilder_.isEmpty()) {
            unlockRightsBuilder_.dispose();
            unlockRightsBuilder_ = null;
            unlockRights_ = other.unlockRights_;
            bitField0_ = (bitField0_ & ~0x00000004);
            unlockRightsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getUnlockRightsFieldBuilder() : null;
          } else {
            unlockRightsBuilder_.addAllMessages(other.unlockRights_);
          }
        }
      }
      // A set icon is merged field by field into this Builder's icon through mergeIcon instead of
      // replacing it.
      if (other.hasIcon()) {
        mergeIcon(other.getIcon());
      }
      if (other.getAlightStatus() != 0) {
        setAlightStatus(other.getAlightStatus());
      }
      if (other.getLevelUpgrade() != false) {
        setLevelUpgrade(other.getLevelUpgrade());
      }
      // Unknown fields are merged too, and a single onChanged then covers the whole merge.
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      LordeRioUpgradeMsg parsedMessage = null;
      try {
        // Parses a whole message first and then merges it; if parsing fails, the partly read
        // message taken from the exception is still merged in the finally block before the error
        // is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (LordeRioUpgradeMsg) e.getUnfinishedMessage();
        // unwrapIOException gives back the original IOException when the failure came from the
        // stream, otherwise the parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x4 set means unlockRights_ is a private ArrayList this Builder may change in place;
     * clear means the list may be shared with a built or merged message and must be copied before
     * any edit.
     */
    public int bitField0_;

    public long clubId_;
    /**
     * <pre>
     * 所属俱乐部id
     * </pre>
     *
     * <code>uint64 club_id = 1;</code>
     * @return The clubId.
     */
    @Override
    public long getClubId() {
      return clubId_;
    }
    /**
     * <pre>
     * 所属俱乐部id
     * </pre>
     *
     * <code>uint64 club_id = 1;</code>
     * @param value The clubId to set.
     * @return This builder for chaining.
     */
    public Builder setClubId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Any long is stored; club_id is uint64 on the wire, so -1 is written as the unsigned value
      // 2^64-1 and reads back as -1.
      clubId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 所属俱乐部id
     * </pre>
     *
     * <code>uint64 club_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearClubId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Back at 0, club_id is left out of the output entirely by writeTo.
      clubId_ = 0L;
      onChanged();
      return this;
    }

    public int level_;
    /**
     * <pre>
     * 当前粉丝等级
     * </pre>
     *
     * <code>uint32 level = 2;</code>
     * @return The level.
     */
    @Override
    public int getLevel() {
      return level_;
    }
    /**
     * <pre>
     * 当前粉丝等级
     * </pre>
     *
     * <code>uint32 level = 2;</code>
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public Builder setLevel(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // level is uint32, so a negative int is written as its unsigned 32-bit value and costs 5
      // varint bytes, not the 10 an int32 would take.
      level_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 当前粉丝等级
     * </pre>
     *
     * <code>uint32 level = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLevel() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      level_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x4 clear, so the first edit swaps in a
     * private ArrayList.
     */
    public List<ProtoClubRight> unlockRights_ =
      Collections.emptyList();
    public final void ensureUnlockRightsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "20")) {
        return;
      }
      // Copies only while the bit is clear; after the copy the bit stays set until buildPartial,
      // clear, clearUnlockRights or a merge that shares a list clears it again.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        unlockRights_ = new ArrayList<ProtoClubRight>(unlockRights_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Null until getUnlockRightsFieldBuilder runs; from then on it holds the entries and
     * unlockRights_ is null, so every list method below checks it first.
     */
    public RepeatedFieldBuilderV3<
        ProtoClubRight, ProtoClubRight.Builder, ProtoClubRightOrBuilder> unlockRightsBuilder_;

    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    @Override
    public List<ProtoClubRight> getUnlockRightsList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (List<ProtoClubRight>) o;
      }
      if (unlockRightsBuilder_ == null) {
        // Wrapped so that callers cannot change this Builder's list through the returned view,
        // which reads the current list object.
        return Collections.unmodifiableList(unlockRights_);
      } else {
        return unlockRightsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    @Override
    public int getUnlockRightsCount() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }
      // At any time only one of unlockRights_ and unlockRightsBuilder_ holds the entries, so each
      // reader branches on which one is set.
      if (unlockRightsBuilder_ == null) {
        return unlockRights_.size();
      } else {
        return unlockRightsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    @Override
    public ProtoClubRight getUnlockRights(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "23");
        if (o != PatchProxyResult.class) {
          return (ProtoClubRight) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        return unlockRights_.get(index);
      } else {
        return unlockRightsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder setUnlockRights(
        int index, ProtoClubRight value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "24");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        // The plain-list path rejects null before copying the list, so a failed call leaves the
        // list untouched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUnlockRightsIsMutable();
        unlockRights_.set(index, value);
        onChanged();
      } else {
        unlockRightsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder setUnlockRights(
        int index, ProtoClubRight.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        ensureUnlockRightsIsMutable();
        // builderForValue is built at call time, so later changes to that builder do not reach
        // this list.
        unlockRights_.set(index, builderForValue.build());
        onChanged();
      } else {
        unlockRightsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder addUnlockRights(ProtoClubRight value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (unlockRightsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUnlockRightsIsMutable();
        // Appends after the existing entries, making the list private first if it was shared.
        unlockRights_.add(value);
        onChanged();
      } else {
        unlockRightsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder addUnlockRights(
        int index, ProtoClubRight value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "27");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUnlockRightsIsMutable();
        // Inserts before the element at index; an index equal to the count appends, and a larger
        // one throws IndexOutOfBoundsException.
        unlockRights_.add(index, value);
        onChanged();
      } else {
        unlockRightsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder addUnlockRights(
        ProtoClubRight.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (unlockRightsBuilder_ == null) {
        ensureUnlockRightsIsMutable();
        unlockRights_.add(builderForValue.build());
        onChanged();
      } else {
        unlockRightsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder addUnlockRights(
        int index, ProtoClubRight.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "29");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        ensureUnlockRightsIsMutable();
        unlockRights_.add(index, builderForValue.build());
        onChanged();
      } else {
        unlockRightsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder addAllUnlockRights(
        Iterable<? extends ProtoClubRight> values) {
      Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (unlockRightsBuilder_ == null) {
        ensureUnlockRightsIsMutable();
        // Appends every value in iteration order after the existing entries; the list is made
        // private first, so a shared list is not changed.
        AbstractMessageLite.Builder.addAll(
            values, unlockRights_);
        onChanged();
      } else {
        unlockRightsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder clearUnlockRights() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Drops the list instead of emptying it, so a list already handed to a built message stays
      // intact.
      if (unlockRightsBuilder_ == null) {
        unlockRights_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        unlockRightsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public Builder removeUnlockRights(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "32");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        ensureUnlockRightsIsMutable();
        // remove shifts later entries down by one; an index outside 0 to count-1 throws
        // IndexOutOfBoundsException.
        unlockRights_.remove(index);
        onChanged();
      } else {
        unlockRightsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public ProtoClubRight.Builder getUnlockRightsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (o != PatchProxyResult.class) {
          return (ProtoClubRight.Builder) o;
        }
      }
      // Asking for an element builder moves every entry into RepeatedFieldBuilderV3, and this
      // Builder stays in that mode until a merge into an empty list drops it.
      return getUnlockRightsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    @Override
    public ProtoClubRightOrBuilder getUnlockRightsOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "34");
        if (o != PatchProxyResult.class) {
          return (ProtoClubRightOrBuilder) o;
        }
      }
      if (unlockRightsBuilder_ == null) {
        // In plain mode the stored message itself serves as the read-only view.
        return unlockRights_.get(index);  } else {
        return unlockRightsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    @Override
    public List<? extends ProtoClubRightOrBuilder>
         getUnlockRightsOrBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (List<? extends ProtoClubRightOrBuilder>) o;
      }
      if (unlockRightsBuilder_ != null) {
        return unlockRightsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(unlockRights_);
      }
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public ProtoClubRight.Builder addUnlockRightsBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (ProtoClubRight.Builder) o;
      }
      // Appends a builder seeded with the default ProtoClubRight and returns it; edits made to it
      // show up in this Builder's list and in the next build.
      return getUnlockRightsFieldBuilder().addBuilder(
          ProtoClubRight.getDefaultInstance());
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public ProtoClubRight.Builder addUnlockRightsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "37");
        if (o != PatchProxyResult.class) {
          return (ProtoClubRight.Builder) o;
        }
      }
      // Same as the appending form, but inserts the new element builder before position index.
      return getUnlockRightsFieldBuilder().addBuilder(
          index, ProtoClubRight.getDefaultInstance());
    }
    /**
     * <pre>
     * 本次解锁的权益
     * </pre>
     *
     * <code>repeated .ProtoClubRight unlock_rights = 3;</code>
     */
    public List<ProtoClubRight.Builder>
         getUnlockRightsBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (List<ProtoClubRight.Builder>) o;
      }
      // Every element gets a builder, so the whole list moves into builder form.
      return getUnlockRightsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoClubRight, ProtoClubRight.Builder, ProtoClubRightOrBuilder> 
        getUnlockRightsFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
        ProtoClubRight, ProtoClubRight.Builder, ProtoClubRightOrBuilder> ) o;
      }
      if (unlockRightsBuilder_ == null) {
        // The current list is handed over together with its ownership bit, so the field builder
        // copies the list before editing whenever it is still shared; isClean tells it whether
        // changes must be reported back to this Builder.
        unlockRightsBuilder_ = new RepeatedFieldBuilderV3<
            ProtoClubRight, ProtoClubRight.Builder, ProtoClubRightOrBuilder>(
                unlockRights_,
                ((bitField0_ & 0x00000004) == 0x00000004),
                getParentForChildren(),
                isClean());
        // Nulling the plain list leaves the field builder as the only holder of the entries from
        // here on.
        unlockRights_ = null;
      }
      return unlockRightsBuilder_;
    }

    /**
     * Used only while iconBuilder_ is null; getIconFieldBuilder moves the value into the field
     * builder and sets this back to null.
     */
    public LabelImageInfo icon_ = null;
    public SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> iconBuilder_;
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     * @return Whether the icon field is set.
     */
    @Override
    public boolean hasIcon() {
      // Also true once iconBuilder_ exists, so calling getIconBuilder marks the icon as set even
      // if nothing is edited, and the next build then carries an empty icon.
      return iconBuilder_ != null || icon_ != null;
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     * @return The icon.
     */
    @Override
    public LabelImageInfo getIcon() {
      Object o = PatchProxy.apply(null, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (LabelImageInfo) o;
      }
      if (iconBuilder_ == null) {
        return icon_ == null ? LabelImageInfo.getDefaultInstance() : icon_;
      } else {
        return iconBuilder_.getMessage();
      }
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public Builder setIcon(LabelImageInfo value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (iconBuilder_ == null) {
        // A null icon is rejected here; clearIcon is the way to unset the icon.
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
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public Builder setIcon(
        LabelImageInfo.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (iconBuilder_ == null) {
        icon_ = builderForValue.build();
        onChanged();
      } else {
        iconBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public Builder mergeIcon(LabelImageInfo value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (iconBuilder_ == null) {
        if (icon_ != null) {
          // An existing icon is merged with value into a new LabelImageInfo: fields set in value
          // overwrite the current ones, and fields unset in value keep the current values.
          icon_ =
            LabelImageInfo.newBuilder(icon_).mergeFrom(value).buildPartial();
        } else {
          // With no current icon, value is stored by reference as it is.
          icon_ = value;
        }
        onChanged();
      } else {
        iconBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public Builder clearIcon() {
      Object o = PatchProxy.apply(null, this, Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // In field-builder mode the field builder is discarded instead of emptied, so a
      // LabelImageInfo.Builder handed out earlier stops affecting this Builder.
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
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public LabelImageInfo.Builder getIconBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (LabelImageInfo.Builder) o;
      }
      
      // Reports a change first, because the returned builder can be edited later without passing
      // through this class's setters.
      onChanged();
      return getIconFieldBuilder().getBuilder();
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     */
    @Override
    public LabelImageInfoOrBuilder getIconOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (LabelImageInfoOrBuilder) o;
      }
      // In field-builder mode this returns the live nested builder's view, otherwise the stored
      // icon or the default one.
      if (iconBuilder_ != null) {
        return iconBuilder_.getMessageOrBuilder();
      } else {
        return icon_ == null ?
            LabelImageInfo.getDefaultInstance() : icon_;
      }
    }
    /**
     * <code>.LabelImageInfo icon = 4;</code>
     */
    public final SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> 
        getIconFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
                LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> )o;
      }
      if (iconBuilder_ == null) {
        // Seeded with getIcon(), which is the default instance when no icon is set; icon_ is then
        // nulled so that the field builder alone holds the value.
        iconBuilder_ = new SingleFieldBuilderV3<
            LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                getIcon(),
                getParentForChildren(),
                isClean());
        icon_ = null;
      }
      return iconBuilder_;
    }

    public int alightStatus_;
    /**
     * <pre>
     * 点亮件状态
     * </pre>
     *
     * <code>int32 alight_status = 5;</code>
     * @return The alightStatus.
     */
    @Override
    public int getAlightStatus() {
      return alightStatus_;
    }
    /**
     * <pre>
     * 点亮件状态
     * </pre>
     *
     * <code>int32 alight_status = 5;</code>
     * @param value The alightStatus to set.
     * @return This builder for chaining.
     */
    public Builder setAlightStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Any int is stored; 0 is the default, and writeTo then omits field 5.
      alightStatus_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 点亮件状态
     * </pre>
     *
     * <code>int32 alight_status = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearAlightStatus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "49");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      alightStatus_ = 0;
      onChanged();
      return this;
    }

    public boolean levelUpgrade_;
    /**
     * <pre>
     * 是否是粉丝升级
     * </pre>
     *
     * <code>bool level_upgrade = 6;</code>
     * @return The levelUpgrade.
     */
    @Override
    public boolean getLevelUpgrade() {
      return levelUpgrade_;
    }
    /**
     * <pre>
     * 是否是粉丝升级
     * </pre>
     *
     * <code>bool level_upgrade = 6;</code>
     * @param value The levelUpgrade to set.
     * @return This builder for chaining.
     */
    public Builder setLevelUpgrade(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Setting false leaves the field at its default, so writeTo omits field 6.
      levelUpgrade_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 是否是粉丝升级
     * </pre>
     *
     * <code>bool level_upgrade = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearLevelUpgrade() {
      Object o = PatchProxy.apply(null, this, Builder.class, "51");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      levelUpgrade_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "53");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merges the given unknown fields into those this Builder already holds, instead of
      // replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "52");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Replaces the unknown fields through the superclass's proto3 setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }
  }

  /**
   * Shared empty message: newBuilder starts from it, mergeFrom tests for it by identity, and
   * getDefaultInstance returns it.
   */
  public static final LordeRioUpgradeMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LordeRioUpgradeMsg();
  }

  public static LordeRioUpgradeMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One stateless parser shared by every parseFrom overload; parser() and getParserForType return
   * this same instance.
   */
  public static final Parser<LordeRioUpgradeMsg>
      PARSER = new AbstractParser<LordeRioUpgradeMsg>() {
    @Override
    public LordeRioUpgradeMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (LordeRioUpgradeMsg) o;
      }
      // Builds the message straight from the stream through the private constructor;
      // parsePartialFrom does no initialization check of its own, leaving that to callers such as
      // parseFrom.
      return new LordeRioUpgradeMsg(input, extensionRegistry);
    }
  };

  public static Parser<LordeRioUpgradeMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<LordeRioUpgradeMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public LordeRioUpgradeMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
