/*
 * Holds one immutable protobuf message made of a status enum, two UTF-8 strings, a signed and an
 * unsigned 64-bit number, and three optional nested messages, together with a mutable Builder that
 * assembles it. Bytes come in through the static parseFrom methods or Builder.mergeFrom, which all
 * reach PARSER and then the private stream constructor. Bytes go out through writeTo, whose size
 * getSerializedSize predicts and caches. Builder.buildPartial copies the builder's fields into a
 * new message, while merges overlay only non-default values. Nearly every method first asks
 * PatchProxy for a replacement result and runs its own body only when the reply is the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

/**
 * After construction a message does not change, apart from the string fields that switch between
 * String and ByteString form and the memoized size, hash and initialization flags.
 */
public final class RoomBattleKlinkInfo extends GeneratedMessageV3 implements RoomBattleKlinkInfoOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Only Builder.buildPartial calls this. The super call takes the builder's unknown fields, and
   * buildPartial then copies each declared field itself.
   */
  private RoomBattleKlinkInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults: status number 0, empty strings and zero numbers. The three nested
   * messages stay null, which hasSelf, hasTarget and hasActionApply read as absent.
   * DEFAULT_INSTANCE is created with this constructor.
   */
  public RoomBattleKlinkInfo() {
    status_ = 0;
    inviteId_ = "";
    remainMillis_ = 0L;
    inviteTargetHead_ = "";
    battleId_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Returns the set collected while parsing or taken from the builder. writeTo,
    // getSerializedSize, equals and hashCode all include it, so fields this class does not declare
    // survive a parse and re-serialize round trip.
    return this.unknownFields;
  }

  /**
   * Reads tags until the input ends. Each tag is the field number shifted left three bits, ORed
   * with the wire type. For example, 8 is field 1 as a varint, 18 is field 2 length-delimited, and
   * 82 is field 10 length-delimited (10 << 3 = 80, plus 2).
   */
  private RoomBattleKlinkInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the defaults means fields absent from the input keep their zero or empty
    // values.
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or of the enclosing length limit, and case 0
        // then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // The raw number is stored even when it matches no RoomPkShowStatus constant.
            // getStatus later maps such a number to UNRECOGNIZED, while getStatusValue still
            // returns it.
            status_ = input.readEnum();
            break;
          }
          case 18: {
            // Invalid UTF-8 makes this throw InvalidProtocolBufferException, so a parsed message
            // never holds a malformed string here or at field 4.
            inviteId_ = input.readStringRequireUtf8();
            break;
          }
          case 24: {
            // Both the int64 here and the uint64 at field 5 land in a Java long. A uint64 above
            // Long.MAX_VALUE therefore reads back as a negative number.
            remainMillis_ = input.readInt64();
            break;
          }
          case 34: {
            inviteTargetHead_ = input.readStringRequireUtf8();
            break;
          }
          case 40: {
            battleId_ = input.readUInt64();
            break;
          }
          case 50: {
            // If field 6 appears twice, the second copy is merged into the first rather than
            // replacing it. For example, a first copy that sets one sub-field and a second that
            // sets another leave both set. buildPartial is used so that no initialization check
            // runs mid-parse.
            RoomBattleSelfTeamInfo.Builder subBuilder = null;
            if (self_ != null) {
              subBuilder = self_.toBuilder();
            }
            self_ = input.readMessage(RoomBattleSelfTeamInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(self_);
              self_ = subBuilder.buildPartial();
            }
            break;
          }
          case 58: {
            // Applies the same merge-on-repeat rule as field 6, here to the field 7 message.
            RoomBattleTargetTeamInfo.Builder subBuilder = null;
            if (target_ != null) {
              subBuilder = target_.toBuilder();
            }
            target_ = input.readMessage(RoomBattleTargetTeamInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(target_);
              target_ = subBuilder.buildPartial();
            }
            break;
          }
          case 82: {
            // Applies the same merge-on-repeat rule to field 10. Tags for field numbers 8 and 9
            // have no case and fall through to the default branch.
            RoomBattleActionApply.Builder subBuilder = null;
            if (actionApply_ != null) {
              subBuilder = actionApply_.toBuilder();
            }
            actionApply_ = input.readMessage(RoomBattleActionApply.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(actionApply_);
              actionApply_ = subBuilder.buildPartial();
            }
            break;
          }
          default: {
            // Unknown tags are kept in unknownFields. The helper returns false for an end-group
            // tag, which also ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets Builder.mergeFrom recover the fields that were
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so callers see a single exception type that still carries
      // the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message attached above also carries the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The descriptor comes from the outer proto class. Reflection and hashCode use it to tie field
   * numbers to field names.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.descriptor;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // If the PatchProxy hook returns anything other than the PatchProxyResult.class sentinel, that
    // object is cast and returned and the normal body is skipped. The string key tells this
    // class's methods apart, and most methods below repeat this pattern.
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "1");
    if (patchResult != PatchProxyResult.class) {
        return (FieldAccessorTable) patchResult;
    }
    // Sets up the reflection accessors for this message and its Builder on first use; later calls
    // reuse the same table.
    return HisenseKlinkMsgProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomBattleKlinkInfo.class, RoomBattleKlinkInfo.Builder.class);
  }

  /**
   * These field numbers must match the tags in the parsing switch and the numbers passed in
   * writeTo and getSerializedSize.
   */
  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Holds the wire number rather than the enum constant, so values unknown to RoomPkShowStatus are
   * kept and written back unchanged.
   */
  public int status_;
  /**
   * @return The enum numeric value on the wire for status.
   */
  @Override public int getStatusValue() {
    return status_;
  }
  /**
   * @return The status.
   */
  @Override public RoomPkShowStatus getStatus() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "2");
    if (patchResult != PatchProxyResult.class) {
        return (RoomPkShowStatus) patchResult;
    }
    @SuppressWarnings("deprecation")
    RoomPkShowStatus result = RoomPkShowStatus.valueOf(status_);
    return result == null ? RoomPkShowStatus.UNRECOGNIZED : result;
  }

  public static final int INVITE_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. Each getter converts on demand and caches the converted
   * form, and volatile makes the swapped reference visible to other threads.
   */
  public volatile Object inviteId_;
  /**
   * @return The inviteId.
   */
  @Override
  public String getInviteId() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "3");
    if (patchResult != PatchProxyResult.class) {
        return (String) patchResult;
    }
    // Reading into a local keeps the type check and the cast on the same object, even if another
    // thread swaps the field in between.
    Object ref = inviteId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caching the decoded String means UTF-8 decoding runs at most once per message; the parse
      // path has already rejected invalid UTF-8.
      inviteId_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for inviteId.
   */
  @Override
  public com.google.protobuf.ByteString
      getInviteIdBytes() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "4");
    if (patchResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) patchResult;
    }
    Object ref = inviteId_;
    if (ref instanceof String) {
      // Encodes once and caches the ByteString. writeTo and getSerializedSize reach this through
      // their isEmpty checks, so after serialization the field usually holds bytes.
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      inviteId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int REMAIN_MILLIS_FIELD_NUMBER = 3;
  /**
   * Written as a signed varint, so a negative value takes ten bytes on the wire.
   */
  public long remainMillis_;
  /**
   * @return The remainMillis.
   */
  @Override
  public long getRemainMillis() {
    return remainMillis_;
  }

  public static final int INVITE_TARGET_HEAD_FIELD_NUMBER = 4;
  /**
   * Uses the same String/ByteString switching scheme as inviteId_, and is likewise volatile.
   */
  public volatile Object inviteTargetHead_;
  /**
   * @return The inviteTargetHead.
   */
  @Override
  public String getInviteTargetHead() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "5");
    if (patchResult != PatchProxyResult.class) {
        return (String) patchResult;
    }
    // Converts a ByteString left by parsing into a String once and keeps the String for later
    // calls.
    Object ref = inviteTargetHead_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      inviteTargetHead_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for inviteTargetHead.
   */
  @Override
  public com.google.protobuf.ByteString
      getInviteTargetHeadBytes() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "6");
    if (patchResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) patchResult;
    }
    Object ref = inviteTargetHead_;
    // When the field holds a String, the UTF-8 bytes are built here and kept in place of the
    // String.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      inviteTargetHead_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int BATTLE_ID_FIELD_NUMBER = 5;
  /**
   * Written with writeUInt64, which sends the long's bits unchanged. A negative Java value
   * therefore stands for a number above Long.MAX_VALUE.
   */
  public long battleId_;
  /**
   * @return The battleId.
   */
  @Override
  public long getBattleId() {
    return battleId_;
  }

  public static final int SELF_FIELD_NUMBER = 6;
  /**
   * Null means absent. Presence is tracked here, unlike the scalar fields, so a nested message
   * that was set but is empty still counts as present.
   */
  public RoomBattleSelfTeamInfo self_;
  /**
   * @return Whether the self field is set.
   */
  @Override
  public boolean hasSelf() {
    return self_ != null;
  }
  /**
   * @return The self.
   */
  @Override
  public RoomBattleSelfTeamInfo getSelf() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "7");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfo) patchResult;
    }
    // Never returns null: an absent field yields the shared default instance. Use hasSelf to tell
    // an absent field from an empty one.
    return self_ == null ? RoomBattleSelfTeamInfo.getDefaultInstance() : self_;
  }
  @Override
  public RoomBattleSelfTeamInfoOrBuilder getSelfOrBuilder() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "8");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfoOrBuilder) patchResult;
    }
    // An immutable message serves as its own read-only view.
    return getSelf();
  }

  public static final int TARGET_FIELD_NUMBER = 7;
  /**
   * Follows the same presence rule as self_: null means absent.
   */
  public RoomBattleTargetTeamInfo target_;
  /**
   * @return Whether the target field is set.
   */
  @Override
  public boolean hasTarget() {
    return target_ != null;
  }
  /**
   * @return The target.
   */
  @Override
  public RoomBattleTargetTeamInfo getTarget() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "9");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfo) patchResult;
    }
    // Returns the default instance when absent, so callers never see null.
    return target_ == null ? RoomBattleTargetTeamInfo.getDefaultInstance() : target_;
  }
  @Override
  public RoomBattleTargetTeamInfoOrBuilder getTargetOrBuilder() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "10");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleTargetTeamInfoOrBuilder) patchResult;
    }
    return getTarget();
  }

  public static final int ACTION_APPLY_FIELD_NUMBER = 10;
  /**
   * Follows the same presence rule as the other nested fields; field number 10 is written after 7.
   */
  public RoomBattleActionApply actionApply_;
  /**
   * @return Whether the actionApply field is set.
   */
  @Override
  public boolean hasActionApply() {
    return actionApply_ != null;
  }
  /**
   * @return The actionApply.
   */
  @Override
  public RoomBattleActionApply getActionApply() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "11");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleActionApply) patchResult;
    }
    // Returns the default instance when absent; hasActionApply tells absent from empty.
    return actionApply_ == null ? RoomBattleActionApply.getDefaultInstance() : actionApply_;
  }
  @Override
  public RoomBattleActionApplyOrBuilder getActionApplyOrBuilder() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "12");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleActionApplyOrBuilder) patchResult;
    }
    return getActionApply();
  }

  /**
   * Caches the isInitialized result: -1 means not yet computed, 1 means true and 0 means false.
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

    // No field is required, so every check ends here with true and caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the fields in number order and omits each one at its default. A message with every
   * field at its default therefore writes only its unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // On this void path, the hook returning true means the patch already handled the call and
    // nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleKlinkInfo.class, "13")) {
        return;
    }
    // Status is skipped when it equals INVITING's number, which this path treats as the default.
    if (status_ != RoomPkShowStatus.INVITING.getNumber()) {
      output.writeEnum(1, status_);
    }
    // getInviteIdBytes may replace the cached String with its ByteString form as a side effect.
    // writeString accepts either form.
    if (!getInviteIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, inviteId_);
    }
    if (remainMillis_ != 0L) {
      output.writeInt64(3, remainMillis_);
    }
    if (!getInviteTargetHeadBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, inviteTargetHead_);
    }
    if (battleId_ != 0L) {
      output.writeUInt64(5, battleId_);
    }
    // Presence decides, not content: a nested message that is set but empty still writes its tag
    // and a zero length.
    if (self_ != null) {
      output.writeMessage(6, getSelf());
    }
    if (target_ != null) {
      output.writeMessage(7, getTarget());
    }
    if (actionApply_ != null) {
      output.writeMessage(10, getActionApply());
    }
    // Unknown fields are written last, after the declared ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "14");
    if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
    }
    // memoizedSize starts at -1, so the sum below runs once per message and is then reused. This
    // works because a built message does not change.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (status_ != RoomPkShowStatus.INVITING.getNumber()) {
      // Counts the one-byte tag for field 1 plus the varint. For example, status 2 costs two
      // bytes.
      size += CodedOutputStream
        .computeEnumSize(1, status_);
    }
    if (!getInviteIdBytes().isEmpty()) {
      // For example, a 5-byte inviteId costs 1 tag byte, 1 length byte and 5 data bytes: 7 in all.
      size += GeneratedMessageV3.computeStringSize(2, inviteId_);
    }
    if (remainMillis_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, remainMillis_);
    }
    if (!getInviteTargetHeadBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, inviteTargetHead_);
    }
    if (battleId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(5, battleId_);
    }
    if (self_ != null) {
      // A nested message adds its tag, a varint length and its own serialized size, which it
      // caches on its side.
      size += CodedOutputStream
        .computeMessageSize(6, getSelf());
    }
    if (target_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getTarget());
    }
    if (actionApply_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getActionApply());
    }
    // The total is stored before returning, so later calls return at the memo check above.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchResult = PatchProxy.applyOneRefs(obj, this, RoomBattleKlinkInfo.class, "15");
    if (patchResult != PatchProxyResult.class) {
        return (boolean) patchResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomBattleKlinkInfo)) {
      // A message of another class is not compared field by field here; the superclass comparison
      // decides.
      return super.equals(obj);
    }
    RoomBattleKlinkInfo other = (RoomBattleKlinkInfo) obj;

    // Raw numbers are compared. Two different unrecognized statuses are therefore unequal, even
    // though getStatus returns UNRECOGNIZED for both.
    if (status_ != other.status_) return false;
    if (!getInviteId()
        .equals(other.getInviteId())) return false;
    if (getRemainMillis()
        != other.getRemainMillis()) return false;
    if (!getInviteTargetHead()
        .equals(other.getInviteTargetHead())) return false;
    if (getBattleId()
        != other.getBattleId()) return false;
    // Presence must match first. An absent field and a set but empty one are unequal, even though
    // both getters return equal-looking messages.
    if (hasSelf() != other.hasSelf()) return false;
    if (hasSelf()) {
      if (!getSelf()
          .equals(other.getSelf())) return false;
    }
    if (hasTarget() != other.hasTarget()) return false;
    if (hasTarget()) {
      if (!getTarget()
          .equals(other.getTarget())) return false;
    }
    if (hasActionApply() != other.hasActionApply()) return false;
    if (hasActionApply()) {
      if (!getActionApply()
          .equals(other.getActionApply())) return false;
    }
    // Unknown fields take part, so messages that differ only in undeclared fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "16");
    if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
    }
    // 0 marks not yet computed. A hash that happens to come out as 0 is simply recomputed on each
    // call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and folds in the descriptor with 19. For each field it multiplies by 37 before
    // adding the field number, and by 53 before adding the value. Nested messages contribute only
    // when present, mirroring equals, and unknown fields are folded in with 29. Int overflow
    // wraps, which only scrambles the bits further.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    hash = (37 * hash) + INVITE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getInviteId().hashCode();
    hash = (37 * hash) + REMAIN_MILLIS_FIELD_NUMBER;
    // Internal.hashLong folds the two 32-bit halves of the long into one int, so both halves
    // affect the hash.
    hash = (53 * hash) + Internal.hashLong(
        getRemainMillis());
    hash = (37 * hash) + INVITE_TARGET_HEAD_FIELD_NUMBER;
    hash = (53 * hash) + getInviteTargetHead().hashCode();
    hash = (37 * hash) + BATTLE_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getBattleId());
    if (hasSelf()) {
      hash = (37 * hash) + SELF_FIELD_NUMBER;
      hash = (53 * hash) + getSelf().hashCode();
    }
    if (hasTarget()) {
      hash = (37 * hash) + TARGET_FIELD_NUMBER;
      hash = (53 * hash) + getTarget().hashCode();
    }
    if (hasActionApply()) {
      hash = (37 * hash) + ACTION_APPLY_FIELD_NUMBER;
      hash = (53 * hash) + getActionApply().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands its input to PARSER. Malformed data throws
   * InvalidProtocolBufferException instead of returning a partial message.
   */
  public static RoomBattleKlinkInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, RoomBattleKlinkInfo.class, "17");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * A null registry reaches the parsing constructor, which rejects it with NullPointerException.
   */
  public static RoomBattleKlinkInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleKlinkInfo.class, "18");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * A ByteString input is parsed directly; as with the other overloads, the hook may replace the
   * result first.
   */
  public static RoomBattleKlinkInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, RoomBattleKlinkInfo.class, "19");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBattleKlinkInfo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleKlinkInfo.class, "20");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * A byte array is parsed as exactly one message; trailing garbage or truncation makes it throw.
   */
  public static RoomBattleKlinkInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, RoomBattleKlinkInfo.class, "21");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBattleKlinkInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleKlinkInfo.class, "22");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so an I/O failure on the stream surfaces as
   * IOException rather than as a protobuf parse error.
   */
  public static RoomBattleKlinkInfo parseFrom(java.io.InputStream input)
      throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, RoomBattleKlinkInfo.class, "23");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleKlinkInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleKlinkInfo.class, "24");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes, so several messages can sit back
   * to back on one stream. Returns null when the stream is already at its end.
   */
  public static RoomBattleKlinkInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, RoomBattleKlinkInfo.class, "25");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBattleKlinkInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleKlinkInfo.class, "26");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already-open CodedInputStream; its position advances past this message.
   */
  public static RoomBattleKlinkInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, RoomBattleKlinkInfo.class, "27");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleKlinkInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleKlinkInfo.class, "28");
    if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "29");
    if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
    }
    return newBuilder();
  }
  /**
   * Starts from DEFAULT_INSTANCE, which toBuilder turns into a plain new Builder without a merge
   * pass.
   */
  public static Builder newBuilder() {
    Object patchResult = PatchProxy.apply(null, null, RoomBattleKlinkInfo.class, "30");
    if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a fresh builder. Fields the prototype holds at
   * their default cannot be told apart from unset ones and are not copied.
   */
  public static Builder newBuilder(RoomBattleKlinkInfo prototype) {
    Object patchResult = PatchProxy.applyOneRefs(prototype, null, RoomBattleKlinkInfo.class, "31");
    if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchResult = PatchProxy.apply(null, this, RoomBattleKlinkInfo.class, "32");
    if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
    }
    // The default instance has nothing to merge, so that case skips the merge pass.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested in another builder. The parent then receives change
    // notifications, so its own cached state is invalidated by edits made here.
    Object patchResult = PatchProxy.applyOneRefs(parent, this, RoomBattleKlinkInfo.class, "33");
    if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. Each setter stores the value and calls onChanged, so a
   * parent builder learns of the change. Each nested field is held either as a plain message or,
   * once requested, through a SingleFieldBuilderV3; after that builder exists, it holds the value
   * and the plain field stays null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBattleKlinkInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchResult != PatchProxyResult.class) {
          return (FieldAccessorTable) patchResult;
      }
      return HisenseKlinkMsgProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomBattleKlinkInfo.class, RoomBattleKlinkInfo.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomBattleKlinkInfo.newBuilder()
    private Builder() {
      // Reached through toBuilder and the static newBuilder methods.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent passed here is notified by onChanged calls made in this builder.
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
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // super.clear drops the unknown fields. The lines below restore the same defaults the
      // message's no-argument constructor uses.
      super.clear();
      status_ = 0;

      inviteId_ = "";

      remainMillis_ = 0L;

      inviteTargetHead_ = "";

      battleId_ = 0L;

      // Both branches null the message. The second also discards the field builder, so hasSelf
      // turns false and a later getSelfBuilder starts from the default message.
      if (selfBuilder_ == null) {
        self_ = null;
      } else {
        self_ = null;
        selfBuilder_ = null;
      }
      if (targetBuilder_ == null) {
        target_ = null;
      } else {
        target_ = null;
        targetBuilder_ = null;
      }
      if (actionApplyBuilder_ == null) {
        actionApply_ = null;
      } else {
        actionApply_ = null;
        actionApplyBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.descriptor;
    }

    @Override
    public RoomBattleKlinkInfo getDefaultInstanceForType() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchResult != PatchProxyResult.class) {
        return (RoomBattleKlinkInfo) patchResult;
      }

        // The default instance is the empty message shared with the outer class.
        return RoomBattleKlinkInfo.getDefaultInstance();
    }

    @Override
    public RoomBattleKlinkInfo build() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleKlinkInfo) patchResult;
      }
      // isInitialized always returns true here, so build never throws for missing fields and gives
      // the same result as buildPartial.
      RoomBattleKlinkInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBattleKlinkInfo buildPartial() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleKlinkInfo) patchResult;
      }
      RoomBattleKlinkInfo result = new RoomBattleKlinkInfo(this);
      result.status_ = status_;
      result.inviteId_ = inviteId_;
      result.remainMillis_ = remainMillis_;
      result.inviteTargetHead_ = inviteTargetHead_;
      result.battleId_ = battleId_;
      // When a field builder exists, its built message is used; otherwise the stored message,
      // possibly null, is copied as is.
      if (selfBuilder_ == null) {
        result.self_ = self_;
      } else {
        result.self_ = selfBuilder_.build();
      }
      if (targetBuilder_ == null) {
        result.target_ = target_;
      } else {
        result.target_ = targetBuilder_.build();
      }
      if (actionApplyBuilder_ == null) {
        result.actionApply_ = actionApply_;
      } else {
        result.actionApply_ = actionApplyBuilder_.build();
      }
      // onBuilt records that a message was produced, so the next change is reported to the parent
      // again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // The copy is made by the superclass, so clone and original can then be edited
      // independently.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // A setter by field descriptor, resolved through the accessor table from
      // internalGetFieldAccessorTable.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patchResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patchResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Here the hook is consulted only when PatchProxy.isSupport reports support for Builder; the
      // int index is passed along with the other arguments.
      if (PatchProxy.isSupport(Builder.class)) {
          Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object patchResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // A message of this same class goes to the typed merge below. Any other message is merged by
      // the superclass through reflection.
      if (other instanceof RoomBattleKlinkInfo) {
        return mergeFrom((RoomBattleKlinkInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows the proto3 overlay rule: a scalar or string is copied only when other holds a
     * non-default value, so merging never resets a field to zero or empty. For example, if this
     * builder has battleId 7, merging an other with battleId 0 keeps 7, and merging one with 9
     * gives 9.
     */
    public Builder mergeFrom(RoomBattleKlinkInfo other) {
      Object patchResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // Merging the default instance changes nothing, so the method returns at once without
      // calling onChanged.
      if (other == RoomBattleKlinkInfo.getDefaultInstance()) return this;
      // Status is copied whenever its raw number is not 0, unrecognized numbers included.
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      if (!other.getInviteId().isEmpty()) {
        // The raw field is copied, keeping whichever String or ByteString form other holds.
        // onChanged is called directly because no setter is used.
        inviteId_ = other.inviteId_;
        onChanged();
      }
      if (other.getRemainMillis() != 0L) {
        setRemainMillis(other.getRemainMillis());
      }
      if (!other.getInviteTargetHead().isEmpty()) {
        inviteTargetHead_ = other.inviteTargetHead_;
        onChanged();
      }
      if (other.getBattleId() != 0L) {
        setBattleId(other.getBattleId());
      }
      // Nested messages are merged recursively rather than replaced, so sub-fields set only on
      // this side survive.
      if (other.hasSelf()) {
        mergeSelf(other.getSelf());
      }
      if (other.hasTarget()) {
        mergeTarget(other.getTarget());
      }
      if (other.hasActionApply()) {
        mergeActionApply(other.getActionApply());
      }
      // Unknown fields from other are added to this builder's own set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so the builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
        if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
        }
      // Parses a full message from the stream and overlays it onto this builder with the typed
      // merge.
      RoomBattleKlinkInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure, the partly parsed message is taken from the exception. The finally
        // block then still merges the fields read before the error, and only after that does the
        // exception propagate.
        parsedMessage = (RoomBattleKlinkInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when one caused the failure;
        // otherwise it rethrows the protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds the raw wire number; 0 is both the initial value and the one clearStatus restores.
     */
    public int status_ = 0;
    /**
     * @return The enum numeric value on the wire for status.
     */
    @Override public int getStatusValue() {
      return status_;
    }
    /**
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      // The hook is consulted only when isSupport reports support; the int value is passed to it
      // as an argument.
      if (PatchProxy.isSupport(Builder.class)) {
          Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
      }
      // No range check is made, so numbers unknown to RoomPkShowStatus can be set and are written
      // back unchanged.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * @return The status.
     */
    @Override
    public RoomPkShowStatus getStatus() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (patchResult != PatchProxyResult.class) {
          return (RoomPkShowStatus) patchResult;
      }
      @SuppressWarnings("deprecation")
      RoomPkShowStatus result = RoomPkShowStatus.valueOf(status_);
      // A number with no matching constant yields UNRECOGNIZED; use getStatusValue to read the
      // number itself.
      return result == null ? RoomPkShowStatus.UNRECOGNIZED : result;
    }
    /**
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(RoomPkShowStatus value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // A null enum is rejected here. Otherwise the constant's wire number is what is stored.
      if (value == null) {
        throw new NullPointerException();
      }

      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }

      // Returns to 0, the value the message's no-argument constructor uses.
      status_ = 0;
      onChanged();
      return this;
    }

    /**
     * Uses the same String/ByteString dual form as the message field, but here without volatile.
     */
    public Object inviteId_ = "";
    /**
     * @return The inviteId.
     */
    public String getInviteId() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (patchResult != PatchProxyResult.class) {
        return (String) patchResult;
      }
      // A ByteString set through setInviteIdBytes or copied by a merge is decoded once, and the
      // String replaces it.
      Object ref = inviteId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        inviteId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for inviteId.
     */
    public com.google.protobuf.ByteString
        getInviteIdBytes() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (patchResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) patchResult;
      }
      Object ref = inviteId_;
      // A String is encoded once, and the ByteString replaces it in the field.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        inviteId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * @param value The inviteId to set.
     * @return This builder for chaining.
     */
    public Builder setInviteId(
        String value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Null is rejected. The empty string is accepted and matches the cleared state, so writeTo
      // would then omit the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      inviteId_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInviteId() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }

      // Reads the default instance's value, which is the empty string set by the no-argument
      // constructor.
      inviteId_ = RoomBattleKlinkInfo.getDefaultInstance().getInviteId();
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for inviteId to set.
     * @return This builder for chaining.
     */
    public Builder setInviteIdBytes(
        com.google.protobuf.ByteString value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, keeping the same
  // guarantee that parsing gives.
  checkByteStringIsUtf8(value);
      
      inviteId_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to 0 as an uninitialized long; 0 is also the value writeTo omits.
     */
    public long remainMillis_ ;
    /**
     * @return The remainMillis.
     */
    @Override
    public long getRemainMillis() {
      return remainMillis_;
    }
    /**
     * @param value The remainMillis to set.
     * @return This builder for chaining.
     */
    public Builder setRemainMillis(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
      }

      // Any long is accepted, negative ones included; writeTo spends ten bytes on a negative
      // value.
      remainMillis_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRemainMillis() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }

      // 0 is the default, so after clearing this field is left out of the output.
      remainMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Uses the same String/ByteString dual form as inviteId_ in this builder.
     */
    public Object inviteTargetHead_ = "";
    /**
     * @return The inviteTargetHead.
     */
    public String getInviteTargetHead() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (patchResult != PatchProxyResult.class) {
        return (String) patchResult;
      }
      Object ref = inviteTargetHead_;
      // Decodes a ByteString once and keeps the String for later calls.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        inviteTargetHead_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for inviteTargetHead.
     */
    public com.google.protobuf.ByteString
        getInviteTargetHeadBytes() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (patchResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) patchResult;
      }
      Object ref = inviteTargetHead_;
      // Encodes a String once and keeps the ByteString for later calls.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        inviteTargetHead_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * @param value The inviteTargetHead to set.
     * @return This builder for chaining.
     */
    public Builder setInviteTargetHead(
        String value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Null is rejected; an empty string leaves the field at its default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      inviteTargetHead_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInviteTargetHead() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }

      // Restores the empty string held by the default instance.
      inviteTargetHead_ = RoomBattleKlinkInfo.getDefaultInstance().getInviteTargetHead();
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for inviteTargetHead to set.
     * @return This builder for chaining.
     */
    public Builder setInviteTargetHeadBytes(
        com.google.protobuf.ByteString value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected with IllegalArgumentException before the bytes are stored.
  checkByteStringIsUtf8(value);
      
      inviteTargetHead_ = value;
      onChanged();
      return this;
    }

    /**
     * The long bits are sent as an unsigned varint, so negative values encode numbers above
     * Long.MAX_VALUE.
     */
    public long battleId_ ;
    /**
     * @return The battleId.
     */
    @Override
    public long getBattleId() {
      return battleId_;
    }
    /**
     * @param value The battleId to set.
     * @return This builder for chaining.
     */
    public Builder setBattleId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
      }

      // No range check is made; any long, negative included, is stored.
      battleId_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearBattleId() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }

      // Clearing to 0 makes writeTo skip field 5.
      battleId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * self_ holds the value until getSelfFieldBuilder creates selfBuilder_; from then on the field
     * builder holds it and self_ stays null.
     */
    public RoomBattleSelfTeamInfo self_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleSelfTeamInfo, RoomBattleSelfTeamInfo.Builder, RoomBattleSelfTeamInfoOrBuilder> selfBuilder_;
    /**
     * @return Whether the self field is set.
     */
    public boolean hasSelf() {
      // True as soon as a field builder exists, even if nothing was set through it. Calling
      // getSelfBuilder alone therefore marks the field present.
      return selfBuilder_ != null || self_ != null;
    }
    /**
     * @return The self.
     */
    public RoomBattleSelfTeamInfo getSelf() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleSelfTeamInfo) patchResult;
      }
      // The field builder, when present, holds the current value; otherwise an absent field yields
      // the default instance rather than null.
      if (selfBuilder_ == null) {
        return self_ == null ? RoomBattleSelfTeamInfo.getDefaultInstance() : self_;
      } else {
        return selfBuilder_.getMessage();
      }
    }
    public Builder setSelf(RoomBattleSelfTeamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // In the direct branch a null value throws NullPointerException; the whole nested message is
      // replaced, not merged.
      if (selfBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        self_ = value;
        onChanged();
      } else {
        selfBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setSelf(
        RoomBattleSelfTeamInfo.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "36");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      if (selfBuilder_ == null) {
        // The given builder is built now, so later changes to builderForValue do not reach this
        // field.
        self_ = builderForValue.build();
        onChanged();
      } else {
        selfBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeSelf(RoomBattleSelfTeamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // With an existing message, a copy of it is merged with value and built partially, so
      // sub-fields that value leaves unset keep their old values. With none, value is taken as is.
      // When a field builder exists, the same merge goes through it.
      if (selfBuilder_ == null) {
        if (self_ != null) {
          self_ =
            RoomBattleSelfTeamInfo.newBuilder(self_).mergeFrom(value).buildPartial();
        } else {
          self_ = value;
        }
        onChanged();
      } else {
        selfBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearSelf() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "38");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // Both branches leave the field absent. The second also drops the field builder, so hasSelf
      // returns false afterwards.
      if (selfBuilder_ == null) {
        self_ = null;
        onChanged();
      } else {
        self_ = null;
        selfBuilder_ = null;
      }

      return this;
    }
    public RoomBattleSelfTeamInfo.Builder getSelfBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleSelfTeamInfo.Builder) patchResult;
      }
      
      // Marks this builder changed before handing out the nested builder. Edits through the
      // returned builder show up in later builds, and hasSelf becomes true.
      onChanged();
      return getSelfFieldBuilder().getBuilder();
    }
    public RoomBattleSelfTeamInfoOrBuilder getSelfOrBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "40");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleSelfTeamInfoOrBuilder) patchResult;
      }
      // Gives a read view without creating a field builder, so it does not mark the field present.
      if (selfBuilder_ != null) {
        return selfBuilder_.getMessageOrBuilder();
      } else {
        return self_ == null ?
            RoomBattleSelfTeamInfo.getDefaultInstance() : self_;
      }
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleSelfTeamInfo, RoomBattleSelfTeamInfo.Builder, RoomBattleSelfTeamInfoOrBuilder> 
        getSelfFieldBuilder() {
          Object patchResult = PatchProxy.apply(null, this, Builder.class, "41");
          if (patchResult != PatchProxyResult.class) {
              return (com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleSelfTeamInfo, RoomBattleSelfTeamInfo.Builder, RoomBattleSelfTeamInfoOrBuilder>) patchResult;
          }
      // Creates the field builder lazily, seeded with the current value and this builder's clean
      // state. getParentForChildren lets nested edits call back into this builder.
      if (selfBuilder_ == null) {
        selfBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleSelfTeamInfo, RoomBattleSelfTeamInfo.Builder, RoomBattleSelfTeamInfoOrBuilder>(
                getSelf(),
                getParentForChildren(),
                isClean());
        // The field builder now holds the value, so nulling the plain field keeps the two from
        // disagreeing.
        self_ = null;
      }
      return selfBuilder_;
    }

    /**
     * target_ and targetBuilder_ follow the same either-or ownership as self_ and selfBuilder_.
     */
    public RoomBattleTargetTeamInfo target_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleTargetTeamInfo, RoomBattleTargetTeamInfo.Builder, RoomBattleTargetTeamInfoOrBuilder> targetBuilder_;
    /**
     * @return Whether the target field is set.
     */
    public boolean hasTarget() {
      // Counts the field as present once a field builder exists, even an untouched one.
      return targetBuilder_ != null || target_ != null;
    }
    /**
     * @return The target.
     */
    public RoomBattleTargetTeamInfo getTarget() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "42");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleTargetTeamInfo) patchResult;
      }
      if (targetBuilder_ == null) {
        return target_ == null ? RoomBattleTargetTeamInfo.getDefaultInstance() : target_;
      } else {
        return targetBuilder_.getMessage();
      }
    }
    public Builder setTarget(RoomBattleTargetTeamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // A null message is rejected only in the direct branch; with a field builder, the value goes
      // straight to it.
      if (targetBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        target_ = value;
        onChanged();
      } else {
        targetBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setTarget(
        RoomBattleTargetTeamInfo.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "44");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      if (targetBuilder_ == null) {
        // Builds a snapshot of the given builder, detached from later edits to it.
        target_ = builderForValue.build();
        onChanged();
      } else {
        targetBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeTarget(RoomBattleTargetTeamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      if (targetBuilder_ == null) {
        // Merges into a copy of the existing message, keeping its sub-fields that value leaves
        // unset; with no existing message, value is used directly.
        if (target_ != null) {
          target_ =
            RoomBattleTargetTeamInfo.newBuilder(target_).mergeFrom(value).buildPartial();
        } else {
          target_ = value;
        }
        onChanged();
      } else {
        targetBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearTarget() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "46");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // After this, hasTarget returns false in both branches, because the message and any field
      // builder are gone.
      if (targetBuilder_ == null) {
        target_ = null;
        onChanged();
      } else {
        target_ = null;
        targetBuilder_ = null;
      }

      return this;
    }
    public RoomBattleTargetTeamInfo.Builder getTargetBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "47");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleTargetTeamInfo.Builder) patchResult;
      }
      
      // The returned builder is live: edits to it change what this builder's next build produces.
      onChanged();
      return getTargetFieldBuilder().getBuilder();
    }
    public RoomBattleTargetTeamInfoOrBuilder getTargetOrBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "48");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleTargetTeamInfoOrBuilder) patchResult;
      }
      // Reads the current value without forcing a field builder into existence.
      if (targetBuilder_ != null) {
        return targetBuilder_.getMessageOrBuilder();
      } else {
        return target_ == null ?
            RoomBattleTargetTeamInfo.getDefaultInstance() : target_;
      }
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleTargetTeamInfo, RoomBattleTargetTeamInfo.Builder, RoomBattleTargetTeamInfoOrBuilder> 
        getTargetFieldBuilder() {
          Object patchResult = PatchProxy.apply(null, this, Builder.class, "49");
          if (patchResult != PatchProxyResult.class) {
              return (com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleTargetTeamInfo, RoomBattleTargetTeamInfo.Builder, RoomBattleTargetTeamInfoOrBuilder>) patchResult;
          }
      if (targetBuilder_ == null) {
        targetBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleTargetTeamInfo, RoomBattleTargetTeamInfo.Builder, RoomBattleTargetTeamInfoOrBuilder>(
                getTarget(),
                getParentForChildren(),
                isClean());
        // The value now lives in targetBuilder_, and target_ is nulled to match.
        target_ = null;
      }
      return targetBuilder_;
    }

    /**
     * actionApply_ and actionApplyBuilder_ follow the same either-or ownership as the other nested
     * fields.
     */
    public RoomBattleActionApply actionApply_;
    public com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleActionApply, RoomBattleActionApply.Builder, RoomBattleActionApplyOrBuilder> actionApplyBuilder_;
    /**
     * @return Whether the actionApply field is set.
     */
    public boolean hasActionApply() {
      // Present once either a message is stored or a field builder has been created.
      return actionApplyBuilder_ != null || actionApply_ != null;
    }
    /**
     * @return The actionApply.
     */
    public RoomBattleActionApply getActionApply() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "50");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleActionApply) patchResult;
      }
      if (actionApplyBuilder_ == null) {
        return actionApply_ == null ? RoomBattleActionApply.getDefaultInstance() : actionApply_;
      } else {
        return actionApplyBuilder_.getMessage();
      }
    }
    public Builder setActionApply(RoomBattleActionApply value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "51");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Throws NullPointerException for a null value when no field builder exists; otherwise the
      // field builder receives the value.
      if (actionApplyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        actionApply_ = value;
        onChanged();
      } else {
        actionApplyBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setActionApply(
        RoomBattleActionApply.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "52");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // The given builder is built immediately, so the stored message is a fixed snapshot.
      if (actionApplyBuilder_ == null) {
        actionApply_ = builderForValue.build();
        onChanged();
      } else {
        actionApplyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeActionApply(RoomBattleActionApply value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "53");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Merges into a copy of the existing message when one exists; otherwise value becomes the
      // field as is.
      if (actionApplyBuilder_ == null) {
        if (actionApply_ != null) {
          actionApply_ =
            RoomBattleActionApply.newBuilder(actionApply_).mergeFrom(value).buildPartial();
        } else {
          actionApply_ = value;
        }
        onChanged();
      } else {
        actionApplyBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearActionApply() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "54");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Removes both the stored message and the field builder, leaving the field absent.
      if (actionApplyBuilder_ == null) {
        actionApply_ = null;
        onChanged();
      } else {
        actionApply_ = null;
        actionApplyBuilder_ = null;
      }

      return this;
    }
    public RoomBattleActionApply.Builder getActionApplyBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "55");
      if (patchResult != PatchProxyResult.class) {
          return (RoomBattleActionApply.Builder) patchResult;
      }
      
      // Creating or reusing the field builder makes hasActionApply true from here on.
      onChanged();
      return getActionApplyFieldBuilder().getBuilder();
    }
    public RoomBattleActionApplyOrBuilder getActionApplyOrBuilder() {
      Object patchResult = PatchProxy.apply(null, this, Builder.class, "56");
      if (patchResult != PatchProxyResult.class) {
        return (RoomBattleActionApplyOrBuilder) patchResult;
      }
      // The field builder's view is returned when present, else the stored message or the default
      // instance.
      if (actionApplyBuilder_ != null) {
        return actionApplyBuilder_.getMessageOrBuilder();
      } else {
        return actionApply_ == null ?
            RoomBattleActionApply.getDefaultInstance() : actionApply_;
      }
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleActionApply, RoomBattleActionApply.Builder, RoomBattleActionApplyOrBuilder> 
        getActionApplyFieldBuilder() {
          Object patchResult = PatchProxy.apply(null, this, Builder.class, "57");
          if (patchResult != PatchProxyResult.class) {
              return (com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleActionApply, RoomBattleActionApply.Builder, RoomBattleActionApplyOrBuilder>) patchResult;
          }
      if (actionApplyBuilder_ == null) {
        actionApplyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleActionApply, RoomBattleActionApply.Builder, RoomBattleActionApplyOrBuilder>(
                getActionApply(),
                getParentForChildren(),
                isClean());
        // The field builder now holds the value, so actionApply_ is cleared to match.
        actionApply_ = null;
      }
      return actionApplyBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "58");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // Replaces the unknown-field set using the proto3 rules of the superclass.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "59");
      if (patchResult != PatchProxyResult.class) {
          return (Builder) patchResult;
      }
      // Adds the given unknown fields to those already held; the typed mergeFrom calls this with
      // the other message's set.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message. getDefaultInstance, newBuilder and the clear methods that reset
   * strings all read from it.
   */
  public static final RoomBattleKlinkInfo DEFAULT_INSTANCE;
  static {
    // Built once, when the class initializes, through the no-argument constructor, so every field
    // holds its default and every nested message is absent.
    DEFAULT_INSTANCE = new RoomBattleKlinkInfo();
  }

  public static RoomBattleKlinkInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here. parsePartialFrom builds the message through the private stream
   * constructor, and AbstractParser wraps it with the whole-input and initialization checks.
   */
  public static final com.google.protobuf.Parser<RoomBattleKlinkInfo>
      PARSER = new com.google.protobuf.AbstractParser<RoomBattleKlinkInfo>() {
    @Override
    public RoomBattleKlinkInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // the patch key is the anonymous parser class itself
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (patchResult != PatchProxyResult.class) {
            return (RoomBattleKlinkInfo) patchResult;
        }
      // On failure, the constructor throws with the partial message attached; Builder.mergeFrom
      // uses that to recover fields.
      return new RoomBattleKlinkInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<RoomBattleKlinkInfo> parser() {
    // Returns the same shared parser that the parseFrom methods use.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<RoomBattleKlinkInfo> getParserForType() {
    // Same parser as parser(), reached through an instance instead of statically.
    return PARSER;
  }

  @Override
  public RoomBattleKlinkInfo getDefaultInstanceForType() {
    // Every instance reports the one shared default instance.
    return DEFAULT_INSTANCE;
  }

}
