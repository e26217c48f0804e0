/*
 * Holds one protobuf message with six fields and converts it to and from the protobuf wire format.
 * The fields are an apply id string, a nested inviter user message, two 64-bit counts, a boolean
 * and an int type. Bytes come in through the static parseFrom and parseDelimitedFrom methods,
 * which go through PARSER into the private stream constructor. New values are assembled in the
 * nested Builder, whose buildPartial copies its fields into a fresh instance. Serialization writes
 * only fields that differ from their defaults, and size and hash are memoized in inherited fields.
 * Many methods first ask PatchProxy for a replacement result before running their own body.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RoomPkInviteMsg extends GeneratedMessageV3 implements
    RoomPkInviteMsgOrBuilder {

  /**
   * Shared all-default message, created in the static block. newBuilder starts from it, and
   * toBuilder and Builder.mergeFrom compare against it by identity so they can skip copying.
   */
  public static final RoomPkInviteMsg DEFAULT_INSTANCE;
  /**
   * Set in the static block to an anonymous parser. Every parseFrom and parseDelimitedFrom
   * overload ends here, and it builds each message through the private stream constructor.
   */
  public static final Parser<RoomPkInviteMsg> PARSER;
  /**
   * Field numbers used by writeTo and getSerializedSize. The parse loop switches on the full tag,
   * which is the field number shifted left by 3 and ORed with the wire type, so field 1 with wire
   * type 2 arrives as 10.
   */
  public static final int APPLY_ID_FIELD_NUMBER = 1;
  public static final int INVITER_USER_FIELD_NUMBER = 2;
  public static final int INVITER_ROOM_HOT_SCORE_FIELD_NUMBER = 3;
  public static final int INVITER_ROOM_USER_CNT_FIELD_NUMBER = 4;
  public static final int ONCE_MORE_FIELD_NUMBER = 5;
  public static final int INVITE_TYPE_FIELD_NUMBER = 6;
  public static final long serialVersionUID = 0L;
  /**
   * Starts at -1, meaning not yet computed. isInitialized stores 1 on its first call and returns
   * the stored value after that.
   */
  public byte memoizedIsInitialized;
  /**
   * Holds either a String or a ByteString. getApplyId and getApplyIdBytes convert between the two
   * and write the converted form back, so the field flips representation depending on which getter
   * ran last.
   */
  public volatile Object applyId_;
  /**
   * Null means field 2 is absent. hasInviterUser tests exactly this, while getInviterUser
   * substitutes the default instance, so callers must use hasInviterUser to tell absent from
   * empty.
   */
  public ProtoBriefUser inviterUser_;
  public long inviterRoomHotScore_;
  public long inviterRoomUserCnt_;
  public boolean onceMore_;
  public int inviteType_;

  /**
   * Only buildPartial calls this, and it assigns every field right afterwards, so no field
   * defaults are set here.
   */
  private RoomPkInviteMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }

  /**
   * Sets the proto3 defaults. writeTo and getSerializedSize skip any field still equal to these
   * values, so a freshly constructed message serializes to just its unknown fields.
   */
  public RoomPkInviteMsg() {
    this.memoizedIsInitialized = -1;
    this.applyId_ = "";
    this.inviterRoomHotScore_ = 0L;
    this.inviterRoomUserCnt_ = 0L;
    this.onceMore_ = false;
    this.inviteType_ = 0;
  }

  /**
   * Reads tags until the stream ends (readTag returns 0) or parseUnknownFieldProto3 returns false.
   * If a scalar field repeats in the input, the later value overwrites the earlier one.
   */
  private RoomPkInviteMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails with NullPointerException before any byte is read if no registry is given.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        if (tag == 0) {
          done = true;
        } else if (tag == 10) {
          this.applyId_ = input.readStringRequireUtf8();
        } else if (tag == 18) {
          // Tag 18 is field 2, length-delimited. If the field appears twice, the first value is
          // turned into a builder and the second is merged into it, so the two are combined rather
          // than the second replacing the first.
          ProtoBriefUser.Builder subBuilder = null;
          if (this.inviterUser_ != null) {
            subBuilder = this.inviterUser_.toBuilder();
          }
          this.inviterUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.inviterUser_);
            this.inviterUser_ = subBuilder.buildPartial();
          }
        } else if (tag == 24) {
          // Tag 24 is field 3 as a varint (3 << 3 | 0). Tags 32, 40 and 48 follow the same pattern
          // for fields 4, 5 and 6.
          this.inviterRoomHotScore_ = input.readInt64();
        } else if (tag == 32) {
          this.inviterRoomUserCnt_ = input.readInt64();
        } else if (tag == 40) {
          this.onceMore_ = input.readBool();
        } else if (tag == 48) {
          this.inviteType_ = input.readInt32();
        } else if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception. Builder.mergeFrom reads it back so
      // that fields parsed before the error are not lost.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped into the protobuf exception type, carrying the same partial
      // message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields read
      // so far.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.roomPkInviteMsgDescriptor;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // PatchProxy.apply returns the PatchProxyResult class itself when it has no result for this
    // method key. Any other value is cast and returned in place of the normal body. The same
    // check, each time with its own string key, guards many methods below.
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "1");
    if (noClue != PatchProxyResult.class) {
      return (FieldAccessorTable) noClue;
    }
    // Binds the reflective field accessors to this class and its Builder the first time this runs,
    // then returns the shared table.
    return HisenseKlinkMsgProto.roomPkInviteMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(RoomPkInviteMsg.class, Builder.class);
  }

  @Override
  public String getApplyId() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "2");
    if (noClue != PatchProxyResult.class) {
      return (String) noClue;
    }
    // A String is returned directly. A ByteString is decoded as UTF-8 and cached back into
    // applyId_, so later calls skip the decode.
    Object ref = this.applyId_;
    if (ref instanceof String) {
      return (String) ref;
    }

    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    this.applyId_ = s;
    return s;
  }

  @Override
  public ByteString getApplyIdBytes() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "3");
    if (noClue != PatchProxyResult.class) {
      return (ByteString) noClue;
    }
    // The reverse of getApplyId. Because writeTo and getSerializedSize call this, serializing a
    // message leaves applyId_ holding the encoded ByteString.
    Object ref = this.applyId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.applyId_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public boolean hasInviterUser() {
    return this.inviterUser_ != null;
  }

  @Override
  public ProtoBriefUser getInviterUser() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "4");
    if (noClue != PatchProxyResult.class) {
      return (ProtoBriefUser) noClue;
    }
    // Never returns null. An absent field reads as ProtoBriefUser's default instance.
    return this.inviterUser_ == null ? ProtoBriefUser.getDefaultInstance() : this.inviterUser_;
  }

  @Override
  public ProtoBriefUserOrBuilder getInviterUserOrBuilder() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "5");
    if (noClue != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) noClue;
    }
    // Gives the same object as getInviterUser, because a built message has no nested builder to
    // expose.
    return getInviterUser();
  }

  @Override
  public long getInviterRoomHotScore() {
    return this.inviterRoomHotScore_;
  }

  @Override
  public long getInviterRoomUserCnt() {
    return this.inviterRoomUserCnt_;
  }

  @Override
  public boolean getOnceMore() {
    return this.onceMore_;
  }

  @Override
  public int getInviteType() {
    return this.inviteType_;
  }

  @Override
  public final boolean isInitialized() {
    // No field here is checked, so the first call stores 1 and every call returns true.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes fields in ascending field-number order and omits proto3 defaults. For example, a
    // message with only inviteType_ set to 3 writes the tag byte 48 and the varint byte 3, then
    // its unknown fields.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkInviteMsg.class, "6")) {
      return;
    }
    // The emptiness test uses the byte form. writeString accepts applyId_ whether it holds a
    // String or a ByteString.
    if (!this.getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, this.applyId_);
    }

    // A present but empty inviter user is still written, as tag 18 followed by length 0, because
    // only null is skipped.
    if (this.inviterUser_ != null) {
      output.writeMessage(2, this.getInviterUser());
    }

    if (this.inviterRoomHotScore_ != 0L) {
      output.writeInt64(3, this.inviterRoomHotScore_);
    }

    if (this.inviterRoomUserCnt_ != 0L) {
      output.writeInt64(4, this.inviterRoomUserCnt_);
    }

    if (this.onceMore_) {
      output.writeBool(5, this.onceMore_);
    }

    if (this.inviteType_ != 0) {
      output.writeInt32(6, this.inviteType_);
    }

    // Unknown fields read during parsing are appended last, so data from unrecognized field
    // numbers is passed through.
    this.unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "7");
    if (noClue != PatchProxyResult.class) {
      return ((Number) noClue).intValue();
    }
    // memoizedSize is -1 until the first computation. After that the cached total is returned
    // without looking at the fields again.
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each condition here mirrors one in writeTo, which keeps the computed size equal to the
    // number of bytes writeTo produces.
    if (!this.getApplyIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, this.applyId_);
    }
    if (this.inviterUser_ != null) {
      // computeMessageSize adds the tag, the length prefix and the nested message's own serialized
      // size.
      size += CodedOutputStream.computeMessageSize(2, this.getInviterUser());
    }
    if (this.inviterRoomHotScore_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, this.inviterRoomHotScore_);
    }
    if (this.inviterRoomUserCnt_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, this.inviterRoomUserCnt_);
    }
    if (this.onceMore_) {
      size += CodedOutputStream.computeBoolSize(5, this.onceMore_);
    }
    if (this.inviteType_ != 0) {
      size += CodedOutputStream.computeInt32Size(6, this.inviteType_);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    Object noClue = PatchProxy.applyOneRefs(obj, this, RoomPkInviteMsg.class, "8");
    if (noClue != PatchProxyResult.class) {
      return (Boolean) noClue;
    }
    // Same instance is equal at once. Objects of another class are passed to super.equals instead
    // of being compared field by field.
    if (obj == this) {
      return true;
    } else if (!(obj instanceof RoomPkInviteMsg)) {
      return super.equals(obj);
    } else {
      RoomPkInviteMsg other = (RoomPkInviteMsg) obj;
      boolean result = this.getApplyId().equals(other.getApplyId());
      // Presence is compared before content. A message with no inviter user therefore differs from
      // one holding an empty user, even though both getters return equal default instances.
      result = result && this.hasInviterUser() == other.hasInviterUser();
      if (this.hasInviterUser()) {
        result = result && this.getInviterUser().equals(other.getInviterUser());
      }
      result =
          result && this.getInviterRoomHotScore() == other.getInviterRoomHotScore();
      result =
          result && this.getInviterRoomUserCnt() == other.getInviterRoomUserCnt();
      result = result && this.getOnceMore() == other.getOnceMore();
      result = result && this.getInviteType() == other.getInviteType();
      // Unknown fields take part in equality, so two messages that differ only in unrecognized
      // fields are not equal.
      result = result && this.unknownFields.equals(other.unknownFields);
      return result;
    }
  }

  @Override
  public int hashCode() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "9");
    if (noClue != PatchProxyResult.class) {
      return ((Number) noClue).intValue();
    }
    // A stored 0 means not computed yet. A hash that happens to come out as 0 is simply recomputed
    // on each call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    // Starts from the descriptor's hash. Each field then adds 37 * hash + field number and 53 *
    // hash + the value's hash. The inviter user is mixed in only when present, matching equals.
    int hash = 779 + getDescriptor().hashCode();
    hash = 37 * hash + 1;
    hash = 53 * hash + this.getApplyId().hashCode();
    if (this.hasInviterUser()) {
      hash = 37 * hash + 2;
      hash = 53 * hash + this.getInviterUser().hashCode();
    }
    hash = 37 * hash + 3;
    // Internal.hashLong folds the 64-bit value into an int, and hashBoolean maps the boolean to
    // one of two fixed ints.
    hash = 53 * hash + Internal.hashLong(this.getInviterRoomHotScore());
    hash = 37 * hash + 4;
    hash = 53 * hash + Internal.hashLong(this.getInviterRoomUserCnt());
    hash = 37 * hash + 5;
    hash = 53 * hash + Internal.hashBoolean(this.getOnceMore());
    hash = 37 * hash + 6;
    hash = 53 * hash + this.getInviteType();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER. The registry variants pass the registry
   * through to the stream constructor, which rejects a null one.
   */
  public static RoomPkInviteMsg parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object noClue = PatchProxy
        .applyOneRefs(data, (Object) null, RoomPkInviteMsg.class, "10");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data);
  }

  public static RoomPkInviteMsg parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object noClue = PatchProxy
        .applyTwoRefs(data, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "11");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data, extensionRegistry);
  }

  public static RoomPkInviteMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object noClue = PatchProxy
        .applyOneRefs(data, (Object) null, RoomPkInviteMsg.class, "12");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data);
  }

  public static RoomPkInviteMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object noClue = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "13");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data, extensionRegistry);

  }

  public static RoomPkInviteMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object noClue = PatchProxy.applyOneRefs(data, (Object) null, RoomPkInviteMsg.class, "14");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data);
  }

  public static RoomPkInviteMsg parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object noClue = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "15");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The stream variants go through parseWithIOException, so an underlying IOException reaches the
   * caller as itself rather than wrapped.
   */
  public static RoomPkInviteMsg parseFrom(InputStream input)
      throws IOException {
    Object noClue = PatchProxy
        .applyOneRefs(input, (Object) null, RoomPkInviteMsg.class, "16");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static RoomPkInviteMsg parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object noClue = PatchProxy
        .applyTwoRefs(input, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "17");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message. This lets
   * several messages share one stream, and it returns null when the stream is already at its end.
   */
  public static RoomPkInviteMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object noClue = PatchProxy
        .applyOneRefs(input, (Object) null, RoomPkInviteMsg.class, "18");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }

  public static RoomPkInviteMsg parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object noClue = PatchProxy
        .applyTwoRefs(input, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "19");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static RoomPkInviteMsg parseFrom(CodedInputStream input)
      throws IOException {
    Object noClue = PatchProxy
        .applyOneRefs(input, (Object) null, RoomPkInviteMsg.class, "20");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static RoomPkInviteMsg parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object noClue = PatchProxy
        .applyTwoRefs(input, extensionRegistry, (Object) null, RoomPkInviteMsg.class, "21");
    return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue
        : (RoomPkInviteMsg) GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object noClue = PatchProxy.apply((Object[]) null, this, RoomPkInviteMsg.class, "22");
    if (noClue != PatchProxyResult.class) {
      return (Builder) noClue;
    }
    // Delegates to the static newBuilder, so the instance it is called on plays no part.
    return newBuilder();
  }

  public static RoomPkInviteMsg.Builder newBuilder() {
    Object noClue = PatchProxy.apply((Object[]) null, (Object) null, RoomPkInviteMsg.class, "23");
    if (noClue != PatchProxyResult.class) {
      return (RoomPkInviteMsg.Builder) noClue;
    }
    // DEFAULT_INSTANCE.toBuilder sees its own identity match and returns an empty Builder without
    // merging.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static RoomPkInviteMsg.Builder newBuilder(RoomPkInviteMsg prototype) {
    Object noClue = PatchProxy.applyOneRefs(prototype, (Object) null, RoomPkInviteMsg.class, "24");
    if (noClue != PatchProxyResult.class) {
      return (RoomPkInviteMsg.Builder) noClue;
    }
    // Starts empty and merges the prototype. Because the merge copies only non-default values, the
    // result equals the prototype's field values.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object objectNoClue = this;
    Object objectNoClue2 = PatchProxy
        .apply((Object[]) null, objectNoClue, RoomPkInviteMsg.class, "25");
    return objectNoClue2 != PatchProxyResult.class ? (Builder) objectNoClue2
        : this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object noClue = PatchProxy.applyOneRefs(parent, this, RoomPkInviteMsg.class, "26");
    if (noClue != PatchProxyResult.class) {
      return (Builder) noClue;
    }
    // Used when this message is nested inside another builder. The parent is notified through
    // onChanged whenever this builder changes.
    return new Builder(parent);
  }

  public static RoomPkInviteMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RoomPkInviteMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPkInviteMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkInviteMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Assigned in the static initializer, so both DEFAULT_INSTANCE and PARSER exist before any
    // static method of the class can run.
    DEFAULT_INSTANCE = new RoomPkInviteMsg();
    PARSER = new AbstractParser<RoomPkInviteMsg>() {
      @Override
      public RoomPkInviteMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object noClue = PatchProxy
            .applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
        // Each call builds a new message from the stream. The no-registry parseFrom overloads
        // reach here with an empty registry supplied by AbstractParser.
        return noClue != PatchProxyResult.class ? (RoomPkInviteMsg) noClue :
            new RoomPkInviteMsg(input, extensionRegistry);
      }
    };
  }

  /**
   * Mutable counterpart of the message. The inviter user lives either as a plain message in
   * inviterUser_ or inside inviterUserBuilder_ once getInviterUserFieldBuilder has run. The
   * methods here never leave both of them set.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
      RoomPkInviteMsgOrBuilder {

    /**
     * Same String-or-ByteString dual form as the message's field, converted lazily by the getters
     * below.
     */
    public Object applyId_;
    public ProtoBriefUser inviterUser_;
    /**
     * Created on demand by getInviterUserFieldBuilder. From then on it owns the inviter user value
     * and inviterUser_ stays null.
     */
    public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> inviterUserBuilder_;
    public long inviterRoomHotScore_;
    public long inviterRoomUserCnt_;
    public boolean onceMore_;
    public int inviteType_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.roomPkInviteMsgDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "1");
      // Returns the same shared accessor table as the message's internalGetFieldAccessorTable.
      return objectNoClue2 != PatchProxyResult.class ? (FieldAccessorTable) objectNoClue2 :
          HisenseKlinkMsgProto.roomPkInviteMsgFieldAccessorTable
              .ensureFieldAccessorsInitialized(RoomPkInviteMsg.class, Builder.class);
    }

    /**
     * Private, so callers reach it only through newBuilder or toBuilder. Fields not set here keep
     * Java defaults, which equal the proto3 defaults.
     */
    private Builder() {
      this.applyId_ = "";
      this.inviterUser_ = null;
      this.maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.applyId_ = "";
      this.inviterUser_ = null;
      this.maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid((Object[]) null, this, Builder.class, "2")) {
        return;
      }
      // nothing is created eagerly, the flag is only read
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "3");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        // super.clear also resets the unknown fields. The nested field builder is dropped instead
        // of cleared, so a builder obtained earlier from getInviterUserBuilder no longer affects
        // this one.
        super.clear();
        this.applyId_ = "";
        if (this.inviterUserBuilder_ == null) {
          this.inviterUser_ = null;
        } else {
          this.inviterUser_ = null;
          this.inviterUserBuilder_ = null;
        }

        this.inviterRoomHotScore_ = 0L;
        this.inviterRoomUserCnt_ = 0L;
        this.onceMore_ = false;
        this.inviteType_ = 0;
        return this;
      }
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.roomPkInviteMsgDescriptor;
    }

    @Override
    public RoomPkInviteMsg getDefaultInstanceForType() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "4");
      // Returns the same shared default instance as the message class.
      return objectNoClue2 != PatchProxyResult.class ? (RoomPkInviteMsg) objectNoClue2
          : RoomPkInviteMsg.getDefaultInstance();
    }

    @Override
    public RoomPkInviteMsg build() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "5");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (RoomPkInviteMsg) objectNoClue2;
      } else {
        // The message's isInitialized always ends up true, so this returns the built message
        // without throwing.
        RoomPkInviteMsg result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }
    }

    @Override
    public RoomPkInviteMsg buildPartial() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "6");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (RoomPkInviteMsg) objectNoClue2;
      } else {
        // The builder constructor leaves every field unset, and the lines below fill them all in.
        // applyId_ is shared as the same reference in whichever form it currently has.
        RoomPkInviteMsg result = new RoomPkInviteMsg(this);
        result.applyId_ = this.applyId_;
        if (this.inviterUserBuilder_ == null) {
          result.inviterUser_ = this.inviterUser_;
        } else {
          // With a nested field builder active, its current state is built into a message at this
          // point, so later edits through that nested builder do not reach this result.
          result.inviterUser_ = (ProtoBriefUser) this.inviterUserBuilder_.build();
        }
        result.inviterRoomHotScore_ = this.inviterRoomHotScore_;
        result.inviterRoomUserCnt_ = this.inviterRoomUserCnt_;
        result.onceMore_ = this.onceMore_;
        result.inviteType_ = this.inviteType_;
        // onBuilt lets the base builder update its change-tracking state after producing a
        // message.
        this.onBuilt();
        return result;
      }
    }

    @Override
    public Builder clone() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "7");
      return objectNoClue2 != PatchProxyResult.class ? (Builder) objectNoClue2 :
          (Builder) super.clone();
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object objectNoClue = this;
      Object objectNoClue2 = field;
      Object fieldValue = value;
      Object objectNoClue3 = PatchProxy
          .applyTwoRefs(objectNoClue2, fieldValue, objectNoClue, Builder.class, "8");
      // The reflective setters below all defer to the base implementation, which resolves the
      // field through the accessor table.
      return objectNoClue3 != PatchProxyResult.class ? (Builder) objectNoClue3
          : (Builder) super.setField(field, value);
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object objectNoClue = field;
      Object objectNoClue2 = PatchProxy
          .applyOneRefs(objectNoClue, this, Builder.class, "9");
      return objectNoClue2 != PatchProxyResult.class ? (Builder) objectNoClue2
          : (Builder) super.clearField(field);
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object objectNoClue = oneof;
      Object objectNoClue2 = PatchProxy
          .applyOneRefs(objectNoClue, this, Builder.class, "10");
      return objectNoClue2 != PatchProxyResult.class ? (Builder) objectNoClue2
          : (Builder) super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object objectNoClue = this;
        Object fieldRef = field;
        int fieldIndex = index;
        Object fieldValue = value;
        Object objectNoClue3 = PatchProxy
            .applyThreeRefs(fieldRef, fieldIndex, fieldValue, objectNoClue, Builder.class, "11");
        if (objectNoClue3 != PatchProxyResult.class) {
          return (Builder) objectNoClue3;
        }
      }
      return (Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object objectNoClue = this;
      Object objectNoClue2 = field;
      Object fieldValue = value;
      Object objectNoClue3 = PatchProxy
          .applyTwoRefs(objectNoClue2, fieldValue, objectNoClue, Builder.class, "12");
      return objectNoClue3 != PatchProxyResult.class ? (Builder) objectNoClue3
          : (Builder) super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object objectNoClue = other;
      Object objectNoClue2 = this;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "13");
      if (objectNoClue3 != PatchProxyResult.class) {
        return (Builder) objectNoClue3;
      } else if (other instanceof RoomPkInviteMsg) {
        return this.mergeFrom((RoomPkInviteMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkInviteMsg other) {
      Object objectNoClue2 = other;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue2, this, Builder.class, "14");
      if (objectNoClue3 != PatchProxyResult.class) {
        return (Builder) objectNoClue3;
      } else if (other == RoomPkInviteMsg.getDefaultInstance()) {
        return this;
      } else {
        // Follows proto3 merge rules: only fields of other that differ from their defaults
        // overwrite this builder. For example, if this has hot score 5 and other has 0, 5 stays;
        // if other has 7, the result is 7. A merge can never reset a field to its default; the
        // clear methods do that.
        if (!other.getApplyId().isEmpty()) {
          // Copies the raw field so no String or ByteString conversion is done during the merge.
          this.applyId_ = other.applyId_;
          this.onChanged();
        }

        if (other.hasInviterUser()) {
          // Nested messages are combined field by field through mergeInviterUser instead of
          // replaced.
          this.mergeInviterUser(other.getInviterUser());
        }

        if (other.getInviterRoomHotScore() != 0L) {
          this.setInviterRoomHotScore(other.getInviterRoomHotScore());
        }

        if (other.getInviterRoomUserCnt() != 0L) {
          this.setInviterRoomUserCnt(other.getInviterRoomUserCnt());
        }

        if (other.getOnceMore()) {
          this.setOnceMore(other.getOnceMore());
        }

        if (other.getInviteType() != 0) {
          this.setInviteType(other.getInviteType());
        }

        // Unknown fields from other are added to this builder's own. onChanged then tells any
        // parent builder that something changed.
        this.mergeUnknownFields(other.unknownFields);
        this.onChanged();
        return this;
      }
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object objectNoClue = this;
      Object inputRef = input;
      Object registryRef = extensionRegistry;
      Object objectNoClue2 = PatchProxy
          .applyTwoRefs(inputRef, registryRef, objectNoClue, Builder.class, "15");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        // Parses a whole message first, then merges it in. On a parse error the partial message
        // comes from the exception, and the finally block merges it before the error propagates,
        // so fields read before the failure stay in this builder.
        RoomPkInviteMsg parsedMessage = null;

        try {
          parsedMessage = (RoomPkInviteMsg) RoomPkInviteMsg
              .PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RoomPkInviteMsg) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException if the protobuf exception was only
          // wrapping one.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }
    }

    @Override
    public String getApplyId() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "16");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (String) objectNoClue2;
      } else {
        // Decodes a ByteString once and caches the String back into applyId_, the same approach
        // the message's getter uses.
        Object ref = this.applyId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.applyId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    @Override
    public ByteString getApplyIdBytes() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "17");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (ByteString) objectNoClue2;
      } else {
        // Encodes a String once and caches the ByteString, so repeated calls return the same bytes
        // object.
        Object ref = this.applyId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.applyId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    public Builder setApplyId(String value) {
      Object objectNoClue = value;
      Object objectNoClue2 = this;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "18");
      if (objectNoClue3 != PatchProxyResult.class) {
        return (Builder) objectNoClue3;
      } else {
        // A null value throws NullPointerException. Any non-null String is accepted, because a
        // Java String can always be encoded as UTF-8.
        Objects.requireNonNull(value);
        this.applyId_ = value;
        this.onChanged();
        return this;
      }
    }

    public Builder clearApplyId() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "19");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        // Resets to the default instance's value, which is the string set by the message's
        // no-argument constructor.
        this.applyId_ = RoomPkInviteMsg.getDefaultInstance().getApplyId();
        this.onChanged();
        return this;
      }
    }

    public Builder setApplyIdBytes(ByteString value) {
      Object objectNoClue = value;
      Object objectNoClue2 = this;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "20");
      if (objectNoClue3 != PatchProxyResult.class) {
        return (Builder) objectNoClue3;
      } else {
        Objects.requireNonNull(value);
        // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. This keeps the
        // builder in line with the parser, which refuses such strings too.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.applyId_ = value;
        this.onChanged();
        return this;
      }
    }

    @Override
    public boolean hasInviterUser() {
      // True in either storage form. After getInviterUserBuilder is called, the field counts as
      // present even if nothing was set on the nested builder, so field 2 is then serialized as an
      // empty message.
      return this.inviterUserBuilder_ != null || this.inviterUser_ != null;
    }

    @Override
    public ProtoBriefUser getInviterUser() {
      Object noClue = PatchProxy.apply((Object[]) null, this, Builder.class, "21");
      if (noClue != PatchProxyResult.class) {
        return (ProtoBriefUser) noClue;
      } else if (this.inviterUserBuilder_ == null) {
        return this.inviterUser_ == null ? ProtoBriefUser.getDefaultInstance() : this.inviterUser_;
      } else {
        // When a nested field builder exists, the current message comes from it rather than from
        // inviterUser_.
        return (ProtoBriefUser) this.inviterUserBuilder_.getMessage();
      }
    }

    public Builder setInviterUser(ProtoBriefUser value) {
      Object noClue = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (noClue != PatchProxyResult.class) {
        return (Builder) noClue;
      } else {
        // Without a field builder, the value is stored directly and null is rejected. With one,
        // the value goes into that builder, so inviterUser_ stays null.
        if (this.inviterUserBuilder_ == null) {
          this.inviterUser_ = Objects.requireNonNull(value);
          this.onChanged();
        } else {
          this.inviterUserBuilder_.setMessage(value);
        }

        return this;
      }
    }

    public Builder setInviterUser(ProtoBriefUser.Builder builderForValue) {
      Object noClue = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
      if (noClue != PatchProxyResult.class) {
        return (Builder) noClue;
      } else {
        if (this.inviterUserBuilder_ == null) {
          // Builds a snapshot immediately, so later changes to the passed builder are not
          // reflected here.
          this.inviterUser_ = builderForValue.build();
          this.onChanged();
        } else {
          this.inviterUserBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
    }

    public Builder mergeInviterUser(ProtoBriefUser value) {
      Object objectNoClue = value;
      Object objectNoClue2 = this;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "24");
      if (objectNoClue3 != PatchProxyResult.class) {
        return (Builder) objectNoClue3;
      } else {
        if (this.inviterUserBuilder_ == null) {
          // An existing value is merged with the new one field by field into a new message. With
          // no existing value, the given message is adopted as it is.
          if (this.inviterUser_ != null) {
            this.inviterUser_ = ProtoBriefUser.newBuilder(this.inviterUser_)
                .mergeFrom(value).buildPartial();
          } else {
            this.inviterUser_ = value;
          }

          this.onChanged();
        } else {
          // Once a nested field builder owns the value, merging goes into it instead.
          this.inviterUserBuilder_.mergeFrom(value);
        }

        return this;
      }
    }

    public Builder clearInviterUser() {
      Object noClue = PatchProxy.apply((Object[]) null, this, Builder.class, "25");
      if (noClue != PatchProxyResult.class) {
        return (Builder) noClue;
      }
      // The nested field builder, if any, is discarded, which returns the field to its absent
      // state.
      if (this.inviterUserBuilder_ == null) {
        this.inviterUser_ = null;
        this.onChanged();
      } else {
        this.inviterUser_ = null;
        this.inviterUserBuilder_ = null;
      }

      return this;
    }

    public ProtoBriefUser.Builder getInviterUserBuilder() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy.apply((Object[]) null, objectNoClue, Builder.class, "26");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) objectNoClue2;
      } else {
        // Switches the field to builder form and marks this builder changed. Edits made through
        // the returned nested builder are read back by getInviterUser and buildPartial.
        this.onChanged();
        return (ProtoBriefUser.Builder) this.getInviterUserFieldBuilder().getBuilder();
      }
    }

    @Override
    public ProtoBriefUserOrBuilder getInviterUserOrBuilder() {
      Object noClue = PatchProxy.apply((Object[]) null, this, Builder.class, "27");
      if (noClue != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) noClue;
      }
      if (this.inviterUserBuilder_ != null) {
        // Gives a live read view without building a message when a nested field builder exists.
        return (ProtoBriefUserOrBuilder) this.inviterUserBuilder_.getMessageOrBuilder();
      } else {
        return this.inviterUser_ == null ? ProtoBriefUser.getDefaultInstance() : this.inviterUser_;
      }
    }

    public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getInviterUserFieldBuilder() {
      Object noClue = PatchProxy.apply((Object[]) null, this, Builder.class, "28");
      if (noClue != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) noClue;
      }
      if (this.inviterUserBuilder_ == null) {
        // Seeds the nested builder with the current value, or the default instance when none is
        // set, and links it to this builder as parent. inviterUser_ is then nulled so that only
        // one form holds the value.
        this.inviterUserBuilder_ = new SingleFieldBuilderV3<>(this.getInviterUser(), this.getParentForChildren(), this.isClean());
        this.inviterUser_ = null;
      }

      return this.inviterUserBuilder_;
    }

    @Override
    public long getInviterRoomHotScore() {
      return this.inviterRoomHotScore_;
    }

    public Builder setInviterRoomHotScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object objectNoClue = value;
        Object objectNoClue2 = this;
        Object objectNoClue3 = PatchProxy
            .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "29");
        if (objectNoClue3 != PatchProxyResult.class) {
          return (Builder) objectNoClue3;
        }
      }
      // Any long is stored. A value of 0 is stored as well but then omitted by writeTo, so setting
      // 0 produces the same bytes as clearInviterRoomHotScore.
      this.inviterRoomHotScore_ = value;
      this.onChanged();
      return this;
    }

    public Builder clearInviterRoomHotScore() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "30");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        this.inviterRoomHotScore_ = 0L;
        this.onChanged();
        return this;
      }
    }

    @Override
    public long getInviterRoomUserCnt() {
      return this.inviterRoomUserCnt_;
    }

    public Builder setInviterRoomUserCnt(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object objectNoClue = value;
        Object objectNoClue2 = this;
        Object objectNoClue3 = PatchProxy
            .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "31");
        if (objectNoClue3 != PatchProxyResult.class) {
          return (Builder) objectNoClue3;
        }
      }
      // Same rule as the hot score: 0 is never written to the wire, and a merge from a message
      // whose count is 0 leaves this value unchanged.
      this.inviterRoomUserCnt_ = value;
      this.onChanged();
      return this;
    }

    public Builder clearInviterRoomUserCnt() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "32");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        this.inviterRoomUserCnt_ = 0L;
        this.onChanged();
        return this;
      }
    }

    @Override
    public boolean getOnceMore() {
      return this.onceMore_;
    }

    public Builder setOnceMore(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object objectNoClue = value;
        Object objectNoClue2 = this;
        Object objectNoClue3 = PatchProxy
            .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "33");
        if (objectNoClue3 != PatchProxyResult.class) {
          return (Builder) objectNoClue3;
        }
      }
      // Setting false equals clearing, because writeTo writes field 5 only when it is true.
      this.onceMore_ = value;
      this.onChanged();
      return this;
    }

    public Builder clearOnceMore() {
      Object objectNoClue = this;
      Object objectNoClue2 = PatchProxy
          .apply((Object[]) null, objectNoClue, Builder.class, "34");
      if (objectNoClue2 != PatchProxyResult.class) {
        return (Builder) objectNoClue2;
      } else {
        this.onceMore_ = false;
        this.onChanged();
        return this;
      }
    }

    @Override
    public int getInviteType() {
      return this.inviteType_;
    }

    public Builder setInviteType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object noClue = value;
        Object objectNoClue = this;
        Object noClue2 = PatchProxy
            .applyOneRefs(noClue, objectNoClue, Builder.class, "35");
        if (noClue2 != PatchProxyResult.class) {
          return (Builder) noClue2;
        }
      }
      // Any int is accepted, including negative values. On the wire a negative int32 varint is
      // sign-extended to 64 bits and takes 10 bytes, while small positive values such as 3 take
      // one byte.
      this.inviteType_ = value;
      this.onChanged();
      return (Builder) this;
    }

    public Builder clearInviteType() {
      Object noClue = this;
      Object noClue2 = PatchProxy
          .apply((Object[]) null, noClue, Builder.class, "36");
      if (noClue2 != PatchProxyResult.class) {
        return (Builder) noClue2;
      } else {
        // Back to 0, the value writeTo omits.
        this.inviteType_ = 0;
        this.onChanged();
        return (Builder) this;
      }
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object objectNoClue = unknownFields;
      Object objectNoClue2 = this;
      Object objectNoClue3 = PatchProxy
          .applyOneRefs(objectNoClue, objectNoClue2, Builder.class, "37");
      return objectNoClue3 != PatchProxyResult.class ? (Builder) objectNoClue3
          : (Builder) super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object noClue = unknownFields;
      Object objectNoClue = this;
      Object noClue2 = PatchProxy
          .applyOneRefs(noClue, objectNoClue, Builder.class, "38");
      // Called by the typed mergeFrom, so unknown fields from a merged message are combined with
      // this builder's own.
      return noClue2 != PatchProxyResult.class ? (Builder) noClue2 :
          (Builder) super.mergeUnknownFields(unknownFields);
    }
  }
}
