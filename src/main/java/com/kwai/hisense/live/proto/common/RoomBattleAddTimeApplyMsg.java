/*
 * Holds a protobuf message with four fields and converts it to and from the protobuf wire format:
 * a string applyId (field 1), a nested ProtoBriefUser applyUser (field 2), and two int64 values,
 * addTimeDurationMs (field 3) and remainMs (field 7). Every parseFrom overload goes through the
 * static PARSER, whose parsePartialFrom calls the private stream constructor. Messages are
 * assembled in the nested Builder, and buildPartial copies the builder's fields into a new
 * message; toBuilder and mergeFrom go the other way. Many methods first ask PatchProxy for a
 * replacement result and return it when it differs from the PatchProxyResult.class sentinel;
 * otherwise they run the normal logic.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * The message side of the pair. Its field values sit in the trailing-underscore fields, which this
 * file assigns only in the constructors and in Builder.buildPartial, apart from the cached form
 * swap of applyId_ in its two getters.
 */
public final class RoomBattleAddTimeApplyMsg extends GeneratedMessageV3 implements
    RoomBattleAddTimeApplyMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomBattleAddTimeApplyMsg.newBuilder() to construct.
  private RoomBattleAddTimeApplyMsg(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; buildPartial copies the four
    // field values in afterwards.
    super(builder);
  }
  /**
   * Sets the proto3 defaults (empty id, zero durations) and leaves applyUser_ null, meaning unset.
   * DEFAULT_INSTANCE uses this constructor, and the parsing constructor calls it first.
   */
  public RoomBattleAddTimeApplyMsg() {
    applyId_ = "";
    addTimeDurationMs_ = 0L;
    remainMs_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  // Reads the message from the wire; unrecognised tags are kept as unknown fields.
  private RoomBattleAddTimeApplyMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running the default constructor first means any field missing from the input keeps its
    // default value.
    this();
    // A null registry fails here with NullPointerException, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1,
          // length-delimited; readStringRequireUtf8 rejects invalid UTF-8 with
          // InvalidProtocolBufferException.
          case 10: {
            applyId_ = input.readStringRequireUtf8();
            break;
          }
          // Tag 18 = (2 << 3) | 2. If field 2 occurs more than once, the later copy is merged into
          // the earlier one through subBuilder instead of replacing it.
          case 18: {
            ProtoBriefUser.Builder subBuilder = null;
            if (applyUser_ != null) {
              subBuilder = applyUser_.toBuilder();
            }
            applyUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(applyUser_);
              applyUser_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 24 = (3 << 3) | 0, a varint; if the field repeats, the last value read wins.
          case 24: {
            addTimeDurationMs_ = input.readInt64();
            break;
          }
          // Tag 56 = (7 << 3) | 0, so remainMs travels as field 7, not 4; as with field 3, the
          // last occurrence wins.
          case 56: {
            remainMs_ = input.readInt64();
            break;
          }
          default: {
            // Unrecognised tags are copied into unknownFieldsBuilder, so they survive a round
            // trip; a false result (an end-group tag) stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers recover it with getUnfinishedMessage, as
      // Builder.mergeFrom does.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers see a single exception type that still
      // carries the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on success and on failure, so the unknown fields collected so far
      // are always installed.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Shared with Builder.getDescriptor and Builder.getDescriptorForType; all three return the same
   * descriptor object from HisenseKlinkMsgProto.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.roomBattleAddTimeApplyMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy pattern used throughout: any result other than the PatchProxyResult.class
    // sentinel is returned as is, skipping the normal body; the string key differs per method.
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "1");
    if (PP != PatchProxyResult.class) {
      return (FieldAccessorTable) PP;
    }

    // ensureFieldAccessorsInitialized binds the reflection accessors to the message and builder
    // classes on first use and returns the same table on later calls.
    return HisenseKlinkMsgProto.roomBattleAddTimeApplyMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomBattleAddTimeApplyMsg.class, RoomBattleAddTimeApplyMsg.Builder.class);
  }

  public static final int APPLY_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString; each getter converts on demand and stores the
   * converted form back. It is volatile, so that swap is seen by other threads.
   */
  public volatile Object applyId_;
  /**
   * <code>string applyId = 1;</code>
   * @return The applyId.
   */
  @Override
  public String getApplyId() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "2");
    Object ref = applyId_;
    if (PP != PatchProxyResult.class) {
      return (String) PP;
    }

    // A String is returned directly. A ByteString, for example one set through
    // Builder.setApplyIdBytes and copied by buildPartial, is decoded once and then cached as a
    // String.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      applyId_ = s;
      return s;
    }
  }
  /**
   * <code>string applyId = 1;</code>
   * @return The bytes for applyId.
   */
  @Override
  public ByteString
      getApplyIdBytes() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "3");
    Object ref = applyId_;
    if (PP != PatchProxyResult.class) {
      return (ByteString) PP;
    }

    // The reverse conversion: a String is encoded to UTF-8 once and cached, so writeTo and
    // getSerializedSize, which both call this getter, share the encoding.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      applyId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int APPLY_USER_FIELD_NUMBER = 2;
  /**
   * A null value means the field is unset; this is distinct from holding ProtoBriefUser's default
   * instance.
   */
  public ProtoBriefUser applyUser_;
  /**
   * <code>ProtoBriefUser applyUser = 2;</code>
   * @return Whether the applyUser field is set.
   */
  @Override
  public boolean hasApplyUser() {
    // Presence is tracked only by null, so a set but empty user still reports true.
    return applyUser_ != null;
  }
  /**
   * <code>ProtoBriefUser applyUser = 2;</code>
   * @return The applyUser.
   */
  @Override
  public ProtoBriefUser getApplyUser() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "4");
    if (PP != PatchProxyResult.class) {
      return (ProtoBriefUser) PP;
    }

    // Never returns null: an unset field reads as ProtoBriefUser's default instance.
    return applyUser_ == null ? ProtoBriefUser.getDefaultInstance() : applyUser_;
  }
  /**
   * <code>ProtoBriefUser applyUser = 2;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getApplyUserOrBuilder() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "5");
    if (PP != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) PP;
    }

    // An immutable message has no nested builder, so the message value itself serves as the
    // OrBuilder view.
    return getApplyUser();
  }

  public static final int ADD_TIME_DURATION_MS_FIELD_NUMBER = 3;
  /**
   * Zero is both the default and the value that writeTo skips, so zero and "not sent" cannot be
   * told apart.
   */
  public long addTimeDurationMs_;
  /**
   * <code>int64 addTimeDurationMs = 3;</code>
   * @return The addTimeDurationMs.
   */
  @Override
  public long getAddTimeDurationMs() {
    return addTimeDurationMs_;
  }

  public static final int REMAIN_MS_FIELD_NUMBER = 7;
  /**
   * Same proto3 rules as addTimeDurationMs: any long is allowed, and 0 is never written.
   */
  public long remainMs_;
  /**
   * <code>int64 remainMs = 7;</code>
   * @return The remainMs.
   */
  @Override
  public long getRemainMs() {
    return remainMs_;
  }

  /**
   * Cache for isInitialized: -1 means not computed yet, 1 means true, 0 means false. The code here
   * only ever stores 1, because the message has no required fields.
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
    // When PatchProxy reports that it handled the call, nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleAddTimeApplyMsg.class, "6")) {
      return;
    }

    // An empty id is omitted, following proto3 defaults. The emptiness check also caches the UTF-8
    // bytes that writeString then emits.
    if (!getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, applyId_);
    }
    // A set user is written even when it is empty; it then costs two bytes, tag 18 followed by a
    // zero length.
    if (applyUser_ != null) {
      output.writeMessage(2, getApplyUser());
    }
    if (addTimeDurationMs_ != 0L) {
      output.writeInt64(3, addTimeDurationMs_);
    }
    // Field number 7 is written with tag 56, matching the parser's case 56.
    if (remainMs_ != 0L) {
      output.writeInt64(7, remainMs_);
    }
    // Unknown fields captured during parsing are appended after the known fields, so
    // re-serializing keeps them.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "7");
    if (PP != PatchProxyResult.class) {
      return ((Number) PP).intValue();
    }

    // memoizedSize starts at -1, meaning not computed; the message does not change after building,
    // so the first computed size stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getApplyIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, applyId_);
    }
    if (applyUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getApplyUser());
    }
    if (addTimeDurationMs_ != 0L) {
      // Each int64 costs one tag byte plus its varint length. For example, 5000 needs 2 varint
      // bytes, giving 3 bytes in total, while any negative value takes 10 varint bytes.
      size += CodedOutputStream
        .computeInt64Size(3, addTimeDurationMs_);
    }
    if (remainMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(7, remainMs_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object PP = PatchProxy.applyOneRefs(obj, this, RoomBattleAddTimeApplyMsg.class, "8");
    if (PP != PatchProxyResult.class) {
      return (boolean) PP;
    }

    if (obj == this) {
     return true;
    }
    // Objects of any other type are handled by the superclass equality.
    if (!(obj instanceof RoomBattleAddTimeApplyMsg)) {
      return super.equals(obj);
    }
    RoomBattleAddTimeApplyMsg other = (RoomBattleAddTimeApplyMsg) obj;

    // Compares by value field by field. applyUser presence is checked before content, so an unset
    // user and a set empty user are unequal.
    if (!getApplyId()
        .equals(other.getApplyId())) return false;
    if (hasApplyUser() != other.hasApplyUser()) return false;
    if (hasApplyUser()) {
      if (!getApplyUser()
          .equals(other.getApplyUser())) return false;
    }
    if (getAddTimeDurationMs()
        != other.getAddTimeDurationMs()) return false;
    if (getRemainMs()
        != other.getRemainMs()) return false;
    // Unknown fields also take part in equality, so two messages that differ only in unrecognised
    // data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "9");
    if (PP != PatchProxyResult.class) {
      return ((Number) PP).intValue();
    }

    // Zero marks "not computed", so a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and its value with fixed multipliers. applyUser is
    // included only when present, which matches equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getApplyId().hashCode();
    if (hasApplyUser()) {
      hash = (37 * hash) + APPLY_USER_FIELD_NUMBER;
      hash = (53 * hash) + getApplyUser().hashCode();
    }
    hash = (37 * hash) + ADD_TIME_DURATION_MS_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int hash.
    hash = (53 * hash) + Internal.hashLong(
        getAddTimeDurationMs());
    hash = (37 * hash) + REMAIN_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRemainMs());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomBattleAddTimeApplyMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyOneRefs(data, null, RoomBattleAddTimeApplyMsg.class, "10");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    // Every byte-based overload delegates to PARSER and throws InvalidProtocolBufferException on
    // malformed input.
    return PARSER.parseFrom(data);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "11");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyOneRefs(data, null, RoomBattleAddTimeApplyMsg.class, "12");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return PARSER.parseFrom(data);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "13");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyOneRefs(data, null, RoomBattleAddTimeApplyMsg.class, "14");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return PARSER.parseFrom(data);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object PP = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "15");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(InputStream input)
      throws IOException {
    Object PP = PatchProxy.applyOneRefs(input, null, RoomBattleAddTimeApplyMsg.class, "16");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    // The stream overloads go through parseWithIOException, so underlying stream errors surface as
    // IOException rather than wrapped parse errors.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object PP = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "17");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleAddTimeApplyMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object PP = PatchProxy.applyOneRefs(input, null, RoomBattleAddTimeApplyMsg.class, "18");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    // The delimited form first reads a varint length prefix and then exactly that many bytes,
    // which allows several messages to sit on one stream; it returns null when the stream is
    // already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static RoomBattleAddTimeApplyMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object PP = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "19");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object PP = PatchProxy.applyOneRefs(input, null, RoomBattleAddTimeApplyMsg.class, "20");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleAddTimeApplyMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object PP = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleAddTimeApplyMsg.class, "21");
    if (PP != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) PP;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "22");
    if (PP != PatchProxyResult.class) {
      return (Builder) PP;
    }

    // Instance-level entry point for generic code; it gives the same fresh builder as the static
    // newBuilder.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object PP = PatchProxy.apply(null, null, RoomBattleAddTimeApplyMsg.class, "23");
    if (PP != PatchProxyResult.class) {
      return (Builder) PP;
    }

    // DEFAULT_INSTANCE.toBuilder takes the short path in toBuilder and returns an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomBattleAddTimeApplyMsg prototype) {
    Object PP = PatchProxy.applyOneRefs(prototype, null, RoomBattleAddTimeApplyMsg.class, "24");
    if (PP != PatchProxyResult.class) {
      return (Builder) PP;
    }

    // Merging the prototype into an empty builder copies every non-default field, plus applyUser
    // whenever it is set.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.class, "25");
    if (PP != PatchProxyResult.class) {
      return (Builder) PP;
    }

    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object PP = PatchProxy.applyOneRefs(parent, this, RoomBattleAddTimeApplyMsg.class, "26");
    if (PP != PatchProxyResult.class) {
      return (Builder) PP;
    }

    // The parent builder is used when this message is edited as a nested field of another builder,
    // so onChanged calls can reach that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, with the same fields. applyUser lives either in applyUser_
   * or inside applyUserBuilder_; once getApplyUserFieldBuilder has run, only applyUserBuilder_
   * holds it.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBattleAddTimeApplyMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomBattleAddTimeApplyMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "1");
      if (PP != PatchProxyResult.class) {
        return (FieldAccessorTable) PP;
      }

      return HisenseKlinkMsgProto.roomBattleAddTimeApplyMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomBattleAddTimeApplyMsg.class, RoomBattleAddTimeApplyMsg.Builder.class);
    }

    private Builder() {
      // maybeForceBuilderInitialization does nothing here beyond its PatchProxy check.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "2")) {
        return;
      }
    }

    @Override
    public Builder clear() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "3");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // super.clear resets the unknown fields. Dropping applyUserBuilder_ as well makes
      // hasApplyUser false again, because presence checks both fields.
      super.clear();
      applyId_ = "";
      if (applyUserBuilder_ == null) {
        applyUser_ = null;
      } else {
        applyUser_ = null;
        applyUserBuilder_ = null;
      }
      addTimeDurationMs_ = 0L;
      remainMs_ = 0L;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.roomBattleAddTimeApplyMsgDescriptor;
    }

    @Override
    public RoomBattleAddTimeApplyMsg getDefaultInstanceForType() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "4");
      if (PP != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) PP;
      }

      return RoomBattleAddTimeApplyMsg.getDefaultInstance();
    }

    @Override
    public RoomBattleAddTimeApplyMsg build() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "5");
      if (PP != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) PP;
      }

      // isInitialized on the message always returns true, so build gives the buildPartial result
      // without throwing.
      RoomBattleAddTimeApplyMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBattleAddTimeApplyMsg buildPartial() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "6");
      if (PP != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) PP;
      }

      // The private constructor takes the unknown fields; the lines below copy the four values,
      // with applyId_ kept in whichever form, String or ByteString, it currently has.
      RoomBattleAddTimeApplyMsg result = new RoomBattleAddTimeApplyMsg(this);
      result.applyId_ = applyId_;
      if (applyUserBuilder_ == null) {
        result.applyUser_ = applyUser_;
      } else {
        // In field-builder mode the nested user is built at this point, so later edits to that
        // builder do not change this result.
        result.applyUser_ = applyUserBuilder_.build();
      }
      result.addTimeDurationMs_ = addTimeDurationMs_;
      result.remainMs_ = remainMs_;
      // onBuilt lets the base class record that this builder's state has been built.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "7");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object PP = PatchProxy.applyTwoRefs(field, value, this, RoomBattleAddTimeApplyMsg.Builder.class, "8");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object PP = PatchProxy.applyOneRefs(field, this, RoomBattleAddTimeApplyMsg.Builder.class, "9");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object PP = PatchProxy.applyOneRefs(oneof, this, RoomBattleAddTimeApplyMsg.Builder.class, "10");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(RoomBattleAddTimeApplyMsg.Builder.class)) {
        Object PP = PatchProxy.applyThreeRefs(field, index, value, this, RoomBattleAddTimeApplyMsg.Builder.class, "11");
        if (PP != PatchProxyResult.class) {
          return (Builder) PP;
        }
      }

      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object PP = PatchProxy.applyTwoRefs(field, value, this, RoomBattleAddTimeApplyMsg.Builder.class, "12");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object PP = PatchProxy.applyOneRefs(other, this, RoomBattleAddTimeApplyMsg.Builder.class, "13");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // Messages of this exact type take the typed fast path below; any other Message is merged
      // reflectively by the superclass.
      if (other instanceof RoomBattleAddTimeApplyMsg) {
        return mergeFrom((RoomBattleAddTimeApplyMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomBattleAddTimeApplyMsg other) {
      Object PP = PatchProxy.applyOneRefs(other, this, RoomBattleAddTimeApplyMsg.Builder.class, "14");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // The default instance has only default values, so merging it would change nothing; an
      // identity check skips the work.
      if (other == RoomBattleAddTimeApplyMsg.getDefaultInstance()) return this;
      // Proto3 merge: a non-empty id in other overwrites the current one, otherwise the current id
      // stays; the raw field is copied, keeping its String or ByteString form.
      if (!other.getApplyId().isEmpty()) {
        applyId_ = other.applyId_;
        onChanged();
      }
      if (other.hasApplyUser()) {
        // A set user is merged field by field into any existing user rather than replacing it.
        mergeApplyUser(other.getApplyUser());
      }
      // A zero cannot be merged in. For example, if this builder has remainMs 3000 and other has
      // 0, the result keeps 3000; use the clear methods to reset a value.
      if (other.getAddTimeDurationMs() != 0L) {
        setAddTimeDurationMs(other.getAddTimeDurationMs());
      }
      if (other.getRemainMs() != 0L) {
        setRemainMs(other.getRemainMs());
      }
      // Unknown fields from other are combined with this builder's own unknown fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object PP = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomBattleAddTimeApplyMsg.Builder.class, "15");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      RoomBattleAddTimeApplyMsg parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so the input's field values
        // overwrite this builder's values only under proto3 merge rules.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is recovered. The finally block still merges
        // it, so this builder keeps the fields read before the failure, and the underlying
        // IOException is rethrown when there is one.
        parsedMessage = (RoomBattleAddTimeApplyMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same dual String or ByteString storage as the message field, with the same cache-on-read
     * behaviour in the two getters below.
     */
    public Object applyId_ = "";
    /**
     * <code>string applyId = 1;</code>
     * @return The applyId.
     */
    public String getApplyId() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "16");
      Object ref = applyId_;
      if (PP != PatchProxyResult.class) {
        return (String) PP;
      }

      // A ByteString stored by setApplyIdBytes is decoded here once and replaced by the String.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        applyId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string applyId = 1;</code>
     * @return The bytes for applyId.
     */
    public ByteString
        getApplyIdBytes() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "17");
      Object ref = applyId_;
      if (PP != PatchProxyResult.class) {
        return (ByteString) PP;
      }

      // A String is encoded once and replaced by its ByteString, so repeated calls do not
      // re-encode.
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        applyId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string applyId = 1;</code>
     * @param value The applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyId(
        String value) {
      Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "18");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // Null is rejected immediately; to reset the id, use clearApplyId.
      if (value == null) {
    throw new NullPointerException();
  }
  
      applyId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string applyId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearApplyId() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "19");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      
      // Resets to the default instance's id, which is the same value the no-arg constructor sets.
      applyId_ = getDefaultInstance().getApplyId();
      onChanged();
      return this;
    }
    /**
     * <code>string applyId = 1;</code>
     * @param value The bytes for applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyIdBytes(
        ByteString value) {
      Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "20");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so a stored ByteString
  // always decodes cleanly in getApplyId.
  checkByteStringIsUtf8(value);
      
      applyId_ = value;
      onChanged();
      return this;
    }

    /**
     * Used only while applyUserBuilder_ is null; getApplyUserFieldBuilder moves the value into the
     * field builder and nulls this field.
     */
    public ProtoBriefUser applyUser_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> applyUserBuilder_;
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     * @return Whether the applyUser field is set.
     */
    public boolean hasApplyUser() {
      // Either storage counts as presence, so once a field builder exists the user is reported as
      // set, even if it was created from an unset field.
      return applyUserBuilder_ != null || applyUser_ != null;
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     * @return The applyUser.
     */
    public ProtoBriefUser getApplyUser() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "21");
      if (PP != PatchProxyResult.class) {
        return (ProtoBriefUser) PP;
      }

      // Reads from whichever storage is active; an unset field yields ProtoBriefUser's default
      // instance, never null.
      if (applyUserBuilder_ == null) {
        return applyUser_ == null ? ProtoBriefUser.getDefaultInstance() : applyUser_;
      } else {
        return applyUserBuilder_.getMessage();
      }
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public Builder setApplyUser(ProtoBriefUser value) {
      Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "22");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // In plain mode the value is stored directly after a null check; in field-builder mode it is
      // handed to the field builder, which reports changes itself.
      if (applyUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        applyUser_ = value;
        onChanged();
      } else {
        applyUserBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public Builder setApplyUser(
        ProtoBriefUser.Builder builderForValue) {
      Object PP = PatchProxy.applyOneRefs(builderForValue, this, RoomBattleAddTimeApplyMsg.Builder.class, "23");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      if (applyUserBuilder_ == null) {
        // The given builder is built once, so later edits to builderForValue do not affect this
        // field.
        applyUser_ = builderForValue.build();
        onChanged();
      } else {
        applyUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public Builder mergeApplyUser(ProtoBriefUser value) {
      Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "24");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      if (applyUserBuilder_ == null) {
        // An existing user is merged with value into a new instance; with no existing user, value
        // is taken as it is.
        if (applyUser_ != null) {
          applyUser_ =
            ProtoBriefUser.newBuilder(applyUser_).mergeFrom(value).buildPartial();
        } else {
          applyUser_ = value;
        }
        onChanged();
      } else {
        applyUserBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public Builder clearApplyUser() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "25");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // Clearing in field-builder mode discards the field builder too, returning to plain mode
      // with no user set.
      if (applyUserBuilder_ == null) {
        applyUser_ = null;
        onChanged();
      } else {
        applyUser_ = null;
        applyUserBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public ProtoBriefUser.Builder getApplyUserBuilder() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "26");
      if (PP != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) PP;
      }

      
      // Marks this builder changed and switches to field-builder mode; edits made through the
      // returned nested builder then show up in this builder's result.
      onChanged();
      return getApplyUserFieldBuilder().getBuilder();
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public ProtoBriefUserOrBuilder getApplyUserOrBuilder() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "27");
      if (PP != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) PP;
      }

      // In field-builder mode the live view may be the nested builder itself, not a built message.
      if (applyUserBuilder_ != null) {
        return applyUserBuilder_.getMessageOrBuilder();
      } else {
        return applyUser_ == null ?
            ProtoBriefUser.getDefaultInstance() : applyUser_;
      }
    }
    /**
     * <code>ProtoBriefUser applyUser = 2;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> 
        getApplyUserFieldBuilder() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "28");
      if (PP != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> 
            ) PP;
      }

      // Created lazily, seeded with the current user (or the default instance if unset), together
      // with the parent link and the current clean state.
      if (applyUserBuilder_ == null) {
        applyUserBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getApplyUser(),
                getParentForChildren(),
                isClean());
        // Nulling applyUser_ leaves the field builder as the only owner of the value, which the
        // if/else branches in the other applyUser methods rely on.
        applyUser_ = null;
      }
      return applyUserBuilder_;
    }

    /**
     * Builder copy of field 3; buildPartial copies it unchanged, and 0 means not set.
     */
    public long addTimeDurationMs_ ;
    /**
     * <code>int64 addTimeDurationMs = 3;</code>
     * @return The addTimeDurationMs.
     */
    @Override
    public long getAddTimeDurationMs() {
      return addTimeDurationMs_;
    }
    /**
     * <code>int64 addTimeDurationMs = 3;</code>
     * @param value The addTimeDurationMs to set.
     * @return This builder for chaining.
     */
    public Builder setAddTimeDurationMs(long value) {
      if (PatchProxy.isSupport(RoomBattleAddTimeApplyMsg.Builder.class)) {
        Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "29");
        if (PP != PatchProxyResult.class) {
          return (Builder) PP;
        }
      }

      
      // Any long is accepted, including negatives. Setting 0 has the same wire effect as
      // clearAddTimeDurationMs, because writeTo skips zeros.
      addTimeDurationMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 addTimeDurationMs = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAddTimeDurationMs() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "30");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      
      addTimeDurationMs_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 7, with the same zero-as-default rule as addTimeDurationMs_.
     */
    public long remainMs_ ;
    /**
     * <code>int64 remainMs = 7;</code>
     * @return The remainMs.
     */
    @Override
    public long getRemainMs() {
      return remainMs_;
    }
    /**
     * <code>int64 remainMs = 7;</code>
     * @param value The remainMs to set.
     * @return This builder for chaining.
     */
    public Builder setRemainMs(long value) {
      if (PatchProxy.isSupport(RoomBattleAddTimeApplyMsg.Builder.class)) {
        Object PP = PatchProxy.applyOneRefs(value, this, RoomBattleAddTimeApplyMsg.Builder.class, "31");
        if (PP != PatchProxyResult.class) {
          return (Builder) PP;
        }
      }

      
      // No range check is made; negative values are stored and later written as 10-byte varints.
      remainMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 remainMs = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemainMs() {
      Object PP = PatchProxy.apply(null, this, RoomBattleAddTimeApplyMsg.Builder.class, "32");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      
      remainMs_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object PP = PatchProxy.applyOneRefs(unknownFields, this, RoomBattleAddTimeApplyMsg.Builder.class, "33");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // Replaces the builder's unknown field set through the superclass's proto3 variant of the
      // setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object PP = PatchProxy.applyOneRefs(unknownFields, this, RoomBattleAddTimeApplyMsg.Builder.class, "34");
      if (PP != PatchProxyResult.class) {
        return (Builder) PP;
      }

      // Merges into the existing unknown fields instead of replacing them;
      // mergeFrom(RoomBattleAddTimeApplyMsg) uses this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-default message created by the no-arg constructor. getDefaultInstance,
   * getDefaultInstanceForType, newBuilder and the identity checks in toBuilder and mergeFrom all
   * use this one object.
   */
  public static final RoomBattleAddTimeApplyMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomBattleAddTimeApplyMsg();
  }

  public static RoomBattleAddTimeApplyMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends in this parser, which builds a new message through the private stream
   * constructor.
   */
  public static final Parser<RoomBattleAddTimeApplyMsg>
      PARSER = new AbstractParser<RoomBattleAddTimeApplyMsg>() {
    @Override
    public RoomBattleAddTimeApplyMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object PP = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (PP != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) PP;
      }

      // Partial parse: no initialization check is made, which is harmless because isInitialized is
      // always true for this message.
      return new RoomBattleAddTimeApplyMsg(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same PARSER instance that getParserForType returns.
   */
  public static Parser<RoomBattleAddTimeApplyMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomBattleAddTimeApplyMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomBattleAddTimeApplyMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
