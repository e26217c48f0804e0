/*
 * Holds an invite message with three fields: an optional nested ProtoBriefUser (field 1), an
 * unsigned 64-bit target user id (field 2) and a 32-bit seat number (field 3). Instances are
 * immutable once built and are made either by the nested Builder or by PARSER, which reads the
 * protobuf wire format through the private stream constructor. Most methods first ask PatchProxy
 * for a replacement result and fall back to the normal protobuf logic only when it returns the
 * PatchProxyResult.class sentinel. Zero or unset fields are left out when writing, and unknown
 * fields are kept so they are written back out unchanged.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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
 * <pre>
 * 邀请上麦
 * </pre>
 */
public final class InviteToSingerMsg extends
    GeneratedMessageV3 implements
    InviteToSingerMsgOrBuilder {

  /**
   * Pinned to 0 so Java serialization of this class does not depend on a computed serial version.
   */
  public static final long serialVersionUID = 0L;

  // Use InviteToSingerMsg.newBuilder() to construct.
  private InviteToSingerMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults (0 for both numbers, null nested user); the parsing constructor and
   * DEFAULT_INSTANCE both start from this state.
   */
  public InviteToSingerMsg() {
    targetUserId_ = 0L;
    seatNo_ = 0;
  }

  /**
   * Returns the unknown-field set captured during parsing or copied from the builder, so fields
   * this class does not know survive a parse and write round trip.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until end of input and fills the fields directly. A null registry is rejected up
   * front with a NullPointerException before any bytes are read.
   */
  private InviteToSingerMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the default constructor first, so any field absent from the input keeps its zero or
    // null default.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag this switch does not handle, so the parsed message can write those bytes
    // back out later.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // The loop ends on tag 0 (end of input) or when the unknown-field parser reports an
      // end-group tag.
      while (!done) {
        // A tag is the field number shifted left by 3, OR-ed with the wire type, so each case
        // below matches one field and wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested message.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the old value is kept in a
            // builder so the new occurrence merges into it instead of replacing it.
            if (fromUser_ != null) {
              subBuilder = fromUser_.toBuilder();
            }
            fromUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            // Merging field by field means that two occurrences of from_user that set different
            // subfields produce one user with both subfields.
            if (subBuilder != null) {
              subBuilder.mergeFrom(fromUser_);
              fromUser_ = subBuilder.buildPartial();
            }

            break;
          }
          // 16 is field 2 with wire type 0 (2 << 3 | 0), a varint.
          case 16: {

            // uint64 is stored in a signed long, so ids above Long.MAX_VALUE read back as negative
            // numbers; callers must treat the value as unsigned.
            targetUserId_ = input.readUInt64();
            break;
          }
          // 24 is field 3 with wire type 0 (3 << 3 | 0), a varint.
          case 24: {

            seatNo_ = input.readInt32();
            break;
          }
          default: {
            // Returns false only for an end-group tag, which ends the loop; any other unknown
            // field is stored and parsing goes on.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so Builder.mergeFrom can still merge
      // the fields that were read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers see one exception type, which also carries
      // the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns the descriptor held by HisenseKlinkMsgProto; reflection-based APIs use it to find
   * fields by number or name.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.inviteToSingerMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Lets PatchProxy supply the accessor table; otherwise the shared table is bound lazily to
    // this class and its Builder.
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "1");
    if (fakeResult != PatchProxyResult.class) {
      return (FieldAccessorTable) fakeResult;
    }
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.inviteToSingerMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            InviteToSingerMsg.class, Builder.class);
  }

  /**
   * Wire number of from_user, used by the hash code and by callers that build descriptors or tags
   * by hand.
   */
  public static final int FROM_USER_FIELD_NUMBER = 1;
  /**
   * Null means the field is unset, which is how hasFromUser tells "absent" apart from "present but
   * empty".
   */
  public ProtoBriefUser fromUser_;

  /**
   * <pre>
   * 与此消息关联的主体用户信息
   * </pre>
   *
   * <code>ProtoBriefUser from_user = 1;</code>
   *
   * @return Whether the fromUser field is set.
   */
  public boolean hasFromUser() {
    // Presence is tracked only by the reference being non-null; an empty ProtoBriefUser still
    // counts as set.
    return fromUser_ != null;
  }

  /**
   * <pre>
   * 与此消息关联的主体用户信息
   * </pre>
   *
   * <code>ProtoBriefUser from_user = 1;</code>
   *
   * @return The fromUser.
   */
  public ProtoBriefUser getFromUser() {
    // A non-sentinel result from PatchProxy is returned in place of the field, so the patched
    // value can differ from fromUser_.
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "2");
    if (fakeResult != PatchProxyResult.class) {
      return (ProtoBriefUser) fakeResult;
    }
    // Never returns null: an unset field yields the shared ProtoBriefUser default instance, so
    // callers must use hasFromUser to check presence.
    return fromUser_ == null ? ProtoBriefUser.getDefaultInstance() : fromUser_;
  }

  /**
   * <pre>
   * 与此消息关联的主体用户信息
   * </pre>
   *
   * <code>ProtoBriefUser from_user = 1;</code>
   */
  public ProtoBriefUserOrBuilder getFromUserOrBuilder() {
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "3");
    if (fakeResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) fakeResult;
    }
    // On an immutable message the read-only view is the message itself.
    return getFromUser();
  }

  public static final int TARGET_USER_ID_FIELD_NUMBER = 2;
  /**
   * Zero doubles as "unset": proto3 keeps no presence for scalars, so an explicit 0 and a missing
   * field look the same.
   */
  public long targetUserId_;

  /**
   * <pre>
   * 目标用户 id
   * </pre>
   *
   * <code>uint64 target_user_id = 2;</code>
   *
   * @return The targetUserId.
   */
  public long getTargetUserId() {
    // No PatchProxy hook here; the stored value is returned as it is.
    return targetUserId_;
  }

  public static final int SEAT_NO_FIELD_NUMBER = 3;
  /**
   * Zero means unset as well; negative seat numbers are legal int32 values and are encoded as
   * ten-byte varints.
   */
  public int seatNo_;

  /**
   * <pre>
   * 麦位号
   * </pre>
   *
   * <code>int32 seat_no = 3;</code>
   *
   * @return The seatNo.
   */
  public int getSeatNo() {
    return seatNo_;
  }

  /**
   * Cache for isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    // Reads the cache once into a local so that both checks see the same value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields the check always succeeds on first use, and no path here sets the
    // cache to 0.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // If PatchProxy handles the call it has already written whatever it chose, and nothing below
    // runs.
    if (PatchProxy.applyVoidOneRefs(output, this, InviteToSingerMsg.class, "4")) {
      return;
    }
    // Fields are written in ascending number order and scalars are skipped when zero, so an
    // all-default message with no unknown fields encodes to zero bytes.
    if (fromUser_ != null) {
      output.writeMessage(1, getFromUser());
    }
    if (targetUserId_ != 0L) {
      output.writeUInt64(2, targetUserId_);
    }
    if (seatNo_ != 0) {
      output.writeInt32(3, seatNo_);
    }
    // Unknown fields go last, after the known ones, in the order they were captured.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A patched size bypasses the cache and is not stored in memoizedSize.
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "5");
    if (fakeResult != PatchProxyResult.class) {
      return ((Number) fakeResult).intValue();
    }
    // memoizedSize is -1 until the first computation; the message is immutable, so the cached
    // value stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each term is tag size plus payload size; for example seatNo_ = 5 adds 1 tag byte + 1 varint
    // byte = 2, and targetUserId_ = 300 adds 1 + 2 = 3.
    size = 0;
    if (fromUser_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getFromUser());
    }
    // The zero checks here match writeTo exactly, so the computed size equals the bytes written.
    if (targetUserId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, targetUserId_);
    }
    // A negative seatNo_ such as -1 costs 1 + 10 = 11 bytes, because int32 values are
    // sign-extended to 64 bits on the wire.
    if (seatNo_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, seatNo_);
    }
    // The size of unknown fields is counted too, matching the last step of writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // A patched answer is unboxed straight from the hook result.
    Object fakeResult = PatchProxy.applyOneRefs(obj, this, InviteToSingerMsg.class, "6");
    if (fakeResult != PatchProxyResult.class) {
      return (Boolean) fakeResult;
    }
    // The identity check is a shortcut that skips comparing each field.
    if (obj == this) {
     return true;
    }
    // Any other type is left to the base class, which compares by descriptor and field values.
    if (!(obj instanceof InviteToSingerMsg)) {
      return super.equals(obj);
    }
    InviteToSingerMsg other = (InviteToSingerMsg) obj;

    boolean result = true;
    // Presence must match first; the nested user is compared only when both sides have one, so two
    // unset fields count as equal.
    result = result && (hasFromUser() == other.hasFromUser());
    if (hasFromUser()) {
      result = result && getFromUser()
          .equals(other.getFromUser());
    }
    // Scalars are compared directly; 0 and "unset" are the same here, as they are on the wire.
    result = result && (getTargetUserId()
        == other.getTargetUserId());
    result = result && (getSeatNo()
        == other.getSeatNo());
    // Unknown fields take part in equality, so two messages that differ only in unrecognized bytes
    // are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "7");
    if (fakeResult != PatchProxyResult.class) {
      return ((Number) fakeResult).intValue();
    }
    // Zero marks "not computed", so a hash that happens to work out to 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41 and mixes in the descriptor hash, so messages of other types with the same
    // field values tend to hash apart.
    int hash = 41;
    // Each field adds its number times 37 and then its value times 53, so equal values in
    // different fields change the hash in different ways.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasFromUser()) {
      hash = (37 * hash) + FROM_USER_FIELD_NUMBER;
      hash = (53 * hash) + getFromUser().hashCode();
    }
    // Scalars are mixed in even when zero, while from_user is mixed in only when present, which
    // matches how equals treats the fields.
    hash = (37 * hash) + TARGET_USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTargetUserId());
    hash = (37 * hash) + SEAT_NO_FIELD_NUMBER;
    hash = (53 * hash) + getSeatNo();
    // Unknown fields come last, multiplied by 29, which keeps hashCode in line with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload checks PatchProxy and then hands its input to PARSER, which builds the
   * message through the stream constructor.
   */
  public static InviteToSingerMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyOneRefs(data, null, InviteToSingerMsg.class, "8");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    // Throws InvalidProtocolBufferException on malformed bytes; partial data is not returned by
    // this path.
    return PARSER.parseFrom(data);
  }
  public static InviteToSingerMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InviteToSingerMsg.class, "9");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteToSingerMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyOneRefs(data, null, InviteToSingerMsg.class, "10");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return PARSER.parseFrom(data);
  }
  public static InviteToSingerMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InviteToSingerMsg.class, "11");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteToSingerMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyOneRefs(data, null, InviteToSingerMsg.class, "12");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return PARSER.parseFrom(data);
  }
  public static InviteToSingerMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object fakeResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, InviteToSingerMsg.class, "13");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteToSingerMsg parseFrom(InputStream input)
      throws IOException {
    Object fakeResult = PatchProxy.applyOneRefs(input, null, InviteToSingerMsg.class, "14");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    // For InputStream sources, parseWithIOException reports plain I/O errors as IOException
    // instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static InviteToSingerMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object fakeResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InviteToSingerMsg.class, "15");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from one stream.
   */
  public static InviteToSingerMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object fakeResult = PatchProxy.applyOneRefs(input, null, InviteToSingerMsg.class, "16");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    // Returns null when the stream is already at its end before a length prefix, which lets
    // callers loop until null.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static InviteToSingerMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object fakeResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InviteToSingerMsg.class, "17");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an existing CodedInputStream, so the stream's position and limits are shared with
   * the caller.
   */
  public static InviteToSingerMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object fakeResult = PatchProxy.applyOneRefs(input, null, InviteToSingerMsg.class, "18");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static InviteToSingerMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object fakeResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, InviteToSingerMsg.class, "19");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg) fakeResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The generic factory used by reflection returns a fresh, empty builder.
   */
  @Override
  public InviteToSingerMsg.Builder newBuilderForType() {
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "20");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg.Builder) fakeResult;
    }
    return newBuilder();
  }
  /**
   * Every new builder starts from the default instance, so its fields begin as zero or null.
   */
  public static InviteToSingerMsg.Builder newBuilder() {
    Object fakeResult = PatchProxy.apply(null, null, InviteToSingerMsg.class, "21");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg.Builder) fakeResult;
    }
    // toBuilder on DEFAULT_INSTANCE takes the fast branch and skips merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies only the non-default fields of prototype, because mergeFrom skips zero scalars and an
   * unset user.
   */
  public static InviteToSingerMsg.Builder newBuilder(InviteToSingerMsg prototype) {
    Object fakeResult = PatchProxy.applyOneRefs(prototype, null, InviteToSingerMsg.class, "22");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg.Builder) fakeResult;
    }
    // Zero-valued scalars in prototype cannot override anything, since the fresh builder already
    // holds zero.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public InviteToSingerMsg.Builder toBuilder() {
    Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.class, "23");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg.Builder) fakeResult;
    }
    // The default instance has nothing to copy, so a bare builder is returned; any other instance
    // is merged in field by field.
    return this == DEFAULT_INSTANCE
        ? new InviteToSingerMsg.Builder() : new InviteToSingerMsg.Builder().mergeFrom(this);
  }

  /**
   * Used when this message is built as a nested field of a parent builder; the parent is then told
   * about changes.
   */
  @Override
  public InviteToSingerMsg.Builder newBuilderForType(
      BuilderParent parent) {
    Object fakeResult = PatchProxy.applyOneRefs(parent, this, InviteToSingerMsg.class, "24");
    if (fakeResult != PatchProxyResult.class) {
      return (InviteToSingerMsg.Builder) fakeResult;
    }
    // The parent is passed to the builder's constructor, so edits made through it mark the parent
    // as dirty.
    InviteToSingerMsg.Builder builder = new InviteToSingerMsg.Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 邀请上麦
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      InviteToSingerMsgOrBuilder {
    /**
     * Same descriptor as the message class, needed by reflective builder operations.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.inviteToSingerMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The shared table is bound for both classes, whichever one reaches it first.
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "1");
      if (fakeResult != PatchProxyResult.class) {
        return (FieldAccessorTable) fakeResult;
      }
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.inviteToSingerMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              InviteToSingerMsg.class, Builder.class);
    }

    // Construct using InviteToSingerMsg.newBuilder()
    private Builder() {
      // Builders start with plain field storage; a nested field builder is created only when
      // getFromUserFieldBuilder is called.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Called from both constructors as a hook point for PatchProxy.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, InviteToSingerMsg.Builder.class, "2")) {
        return;
      }
      // This message has no field that needs an eager nested builder, so the branch does nothing.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // no field builder has to be created eagerly
      }
    }

    /**
     * Resets all three fields and the base-class state such as unknown fields, and returns this
     * builder for chaining.
     */
    @Override
    public Builder clear() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "3");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      super.clear();
      // Both branches null the value, and the nested builder is dropped as well, so a later
      // getFromUserBuilder starts from an empty user.
      if (fromUserBuilder_ == null) {
        fromUser_ = null;
      } else {
        fromUser_ = null;
        fromUserBuilder_ = null;
      }
      targetUserId_ = 0L;

      seatNo_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.inviteToSingerMsgDescriptor;
    }

    @Override
    public InviteToSingerMsg getDefaultInstanceForType() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "4");
      if (fakeResult != PatchProxyResult.class) {
        return (InviteToSingerMsg) fakeResult;
      }
      return InviteToSingerMsg.getDefaultInstance();
    }

    /**
     * Same as buildPartial but rejects uninitialized results; with no required fields that
     * exception is not reached through this code.
     */
    @Override
    public InviteToSingerMsg build() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "5");
      if (fakeResult != PatchProxyResult.class) {
        return (InviteToSingerMsg) fakeResult;
      }
      // buildPartial does the copying; build only adds the initialization check.
      InviteToSingerMsg result = buildPartial();
      // isInitialized on the new message always returns true here, because its cache starts at -1
      // and is then set to 1.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the builder's current fields into a new immutable message; the builder stays usable
     * afterwards.
     */
    @Override
    public InviteToSingerMsg buildPartial() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "6");
      if (fakeResult != PatchProxyResult.class) {
        return (InviteToSingerMsg) fakeResult;
      }
      // The private constructor hands the builder to the base class, which takes its unknown
      // fields.
      InviteToSingerMsg result = new InviteToSingerMsg(this);
      // When a nested builder is active, the user value comes from building it, so edits made
      // through getFromUserBuilder appear in the result.
      if (fromUserBuilder_ == null) {
        result.fromUser_ = fromUser_;
      } else {
        result.fromUser_ = fromUserBuilder_.build();
      }
      result.targetUserId_ = targetUserId_;
      result.seatNo_ = seatNo_;
      // onBuilt tells the base class a message was produced, so later edits notify the parent
      // again.
      onBuilt();
      return result;
    }

    /**
     * The copy is made by the base class; PatchProxy may return a different builder instead.
     */
    @Override
    public Builder clone() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "7");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.clone();
    }
    /**
     * The reflective setters below check PatchProxy and then defer to the base class, which routes
     * by field descriptor to the typed accessors.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object fakeResult = PatchProxy.applyTwoRefs(field, value, this, InviteToSingerMsg.Builder.class, "8");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object fakeResult = PatchProxy.applyOneRefs(field, this, InviteToSingerMsg.Builder.class, "9");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object fakeResult = PatchProxy.applyOneRefs(oneof, this, InviteToSingerMsg.Builder.class, "10");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.clearOneof(oneof);
    }
    /**
     * Kept for the reflective API; this message has no repeated fields.
     */
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Checks isSupport before the hook; with an int index, support is tested first and then the
      // three arguments are passed.
      if (PatchProxy.isSupport(InviteToSingerMsg.Builder.class)) {
        Object fakeResult = PatchProxy.applyThreeRefs(field, index, value, this, InviteToSingerMsg.Builder.class, "11");
        if (fakeResult != PatchProxyResult.class) {
          return (Builder) fakeResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object fakeResult = PatchProxy.applyTwoRefs(field, value, this, InviteToSingerMsg.Builder.class, "12");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * Dispatches to the typed merge when the runtime type matches, otherwise uses the generic
     * descriptor-based merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object fakeResult = PatchProxy.applyOneRefs(other, this, InviteToSingerMsg.Builder.class, "13");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // The typed path skips reflection and applies this message's rules for zero and unset
      // values.
      if (other instanceof InviteToSingerMsg) {
        return mergeFrom((InviteToSingerMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Overwrites only the fields that are set in other and leaves the rest of this builder
     * untouched.
     */
    public Builder mergeFrom(InviteToSingerMsg other) {
      Object fakeResult = PatchProxy.applyOneRefs(other, this, InviteToSingerMsg.Builder.class, "14");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // The shared default instance has nothing set, so merging it is skipped, including the
      // change notification.
      if (other == InviteToSingerMsg.getDefaultInstance()) return this;
      if (other.hasFromUser()) {
        mergeFromUser(other.getFromUser());
      }
      // A zero in other cannot clear a value: merging targetUserId 0 into a builder holding 7
      // leaves 7.
      if (other.getTargetUserId() != 0L) {
        setTargetUserId(other.getTargetUserId());
      }
      if (other.getSeatNo() != 0) {
        setSeatNo(other.getSeatNo());
      }
      // Unknown fields are combined rather than replaced, and one onChanged call covers all the
      // updates.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No required fields exist at any depth, so the builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses from a stream and merges the result into this builder instead of replacing its
     * contents.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object fakeResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, InviteToSingerMsg.Builder.class, "15");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      InviteToSingerMsg parsedMessage = null;
      try {
        // Parses into a new message first, so that fields repeated in the stream merge the way the
        // stream constructor does.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Takes whatever was parsed before the failure, then rethrows the underlying I/O error if
        // there was one.
        parsedMessage = (InviteToSingerMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // The finally block merges the partial message even when an exception is on its way out,
        // so a failed parse still updates the builder.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain storage for field 1; it is used only while fromUserBuilder_ is null, and
     * getFromUserFieldBuilder nulls it out when it takes over.
     */
    public ProtoBriefUser fromUser_ = null;

    /**
     * Created lazily by getFromUserFieldBuilder; while it is non-null it owns the value and
     * fromUser_ stays null.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> fromUserBuilder_;

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     *
     * @return Whether the fromUser field is set.
     */
    public boolean hasFromUser() {
      // Once a nested builder exists the field counts as set even if the nested user is empty, for
      // example right after getFromUserBuilder.
      return fromUserBuilder_ != null || fromUser_ != null;
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     *
     * @return The fromUser.
     */
    public ProtoBriefUser getFromUser() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "16");
      if (fakeResult != PatchProxyResult.class) {
        return (ProtoBriefUser) fakeResult;
      }
      // Reads from whichever storage is active; with neither present it returns the default user
      // rather than null.
      if (fromUserBuilder_ == null) {
        return fromUser_ == null ? ProtoBriefUser.getDefaultInstance() : fromUser_;
      } else {
        return fromUserBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public Builder setFromUser(ProtoBriefUser value) {
      Object fakeResult = PatchProxy.applyOneRefs(value, this, InviteToSingerMsg.Builder.class, "17");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // In plain-storage mode a null value is rejected right here; in builder mode the check is
      // left to SingleFieldBuilderV3.setMessage.
      if (fromUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fromUser_ = value;
        onChanged();
      } else {
        // No onChanged here, because the field builder tells the parent itself.
        fromUserBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public Builder setFromUser(ProtoBriefUser.Builder builderForValue) {
      Object fakeResult = PatchProxy.applyOneRefs(builderForValue, this, InviteToSingerMsg.Builder.class, "18");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // Builds the given builder at once, so later changes to builderForValue do not reach this
      // field.
      if (fromUserBuilder_ == null) {
        fromUser_ = builderForValue.build();
        onChanged();
      } else {
        fromUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public Builder mergeFromUser(ProtoBriefUser value) {
      Object fakeResult = PatchProxy.applyOneRefs(value, this, InviteToSingerMsg.Builder.class, "19");
      if (fakeResult != PatchProxyResult.class) {
        return (InviteToSingerMsg.Builder) fakeResult;
      }
      // With plain storage, an existing user is merged field by field; with no existing user the
      // given value is stored as it is.
      if (fromUserBuilder_ == null) {
        if (fromUser_ != null) {
          // buildPartial is enough because ProtoBriefUser is treated here as having no required
          // fields to check.
          fromUser_ =
            ProtoBriefUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
          fromUser_ = value;
        }
        onChanged();
      } else {
        // In builder mode the nested builder does the merge and notifies the parent.
        fromUserBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public Builder clearFromUser() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "20");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // Afterwards hasFromUser returns false in both branches, since both storage references end
      // up null.
      if (fromUserBuilder_ == null) {
        fromUser_ = null;
        onChanged();
      } else {
        // Dropping the nested builder ends its link to this builder; builders handed out earlier
        // no longer affect this message.
        fromUser_ = null;
        fromUserBuilder_ = null;
      }

      return this;
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public ProtoBriefUser.Builder getFromUserBuilder() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "21");
      if (fakeResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) fakeResult;
      }

      // Marks the builder changed up front, because callers are expected to change the nested user
      // through the builder they get back.
      onChanged();
      return getFromUserFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getFromUserOrBuilder() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "22");
      if (fakeResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) fakeResult;
      }
      // Returns a live view when a nested builder exists, otherwise the stored or default message,
      // and never switches storage mode.
      if (fromUserBuilder_ != null) {
        return fromUserBuilder_.getMessageOrBuilder();
      } else {
        return fromUser_ == null ?
            ProtoBriefUser.getDefaultInstance() : fromUser_;
      }
    }

    /**
     * <pre>
     * 与此消息关联的主体用户信息
     * </pre>
     *
     * <code>ProtoBriefUser from_user = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getFromUserFieldBuilder() {
      // Switches field 1 into nested-builder mode; the switch lasts until clear or clearFromUser.
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "23");
      if (fakeResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) fakeResult;
      }
      // The new builder is seeded with the current value, or the default user if unset, and uses
      // isClean so it knows whether the parent has pending changes.
      if (fromUserBuilder_ == null) {
        fromUserBuilder_ = new SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getFromUser(),
                getParentForChildren(),
                isClean());
        // The value now lives only in the field builder; keeping fromUser_ as well would leave two
        // copies that could drift apart.
        fromUser_ = null;
      }
      return fromUserBuilder_;
    }

    /**
     * Zero is both the default and "unset"; setting 0 explicitly gives the same encoded message as
     * never setting it.
     */
    public long targetUserId_ ;

    /**
     * <pre>
     * 目标用户 id
     * </pre>
     *
     * <code>uint64 target_user_id = 2;</code>
     *
     * @return The targetUserId.
     */
    public long getTargetUserId() {
      return targetUserId_;
    }

    /**
     * <pre>
     * 目标用户 id
     * </pre>
     *
     * <code>uint64 target_user_id = 2;</code>
     *
     * @param value The targetUserId to set.
     * @return This builder for chaining.
     */
    public Builder setTargetUserId(long value) {
      // The long argument is boxed for the hook; without hot-patch support the call goes straight
      // to the assignment.
      if (PatchProxy.isSupport(InviteToSingerMsg.Builder.class)) {
        Object fakeResult = PatchProxy.applyOneRefs(value, this, InviteToSingerMsg.Builder.class, "24");
        if (fakeResult != PatchProxyResult.class) {
          return (Builder) fakeResult;
        }
      }

      targetUserId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 目标用户 id
     * </pre>
     *
     * <code>uint64 target_user_id = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearTargetUserId() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "25");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }

      targetUserId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Uses the same zero-as-unset rule; buildPartial copies it without any range check.
     */
    public int seatNo_ ;

    /**
     * <pre>
     * 麦位号
     * </pre>
     *
     * <code>int32 seat_no = 3;</code>
     *
     * @return The seatNo.
     */
    public int getSeatNo() {
      return seatNo_;
    }

    /**
     * <pre>
     * 麦位号
     * </pre>
     *
     * <code>int32 seat_no = 3;</code>
     *
     * @param value The seatNo to set.
     * @return This builder for chaining.
     */
    public Builder setSeatNo(int value) {
      // Any int is accepted, including negative values, which cost 10 varint bytes on the wire.
      if (PatchProxy.isSupport(InviteToSingerMsg.Builder.class)) {
        Object fakeResult = PatchProxy.applyOneRefs(value, this, InviteToSingerMsg.Builder.class, "26");
        if (fakeResult != PatchProxyResult.class) {
          return (Builder) fakeResult;
        }
      }

      seatNo_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 麦位号
     * </pre>
     *
     * <code>int32 seat_no = 3;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearSeatNo() {
      Object fakeResult = PatchProxy.apply(null, this, InviteToSingerMsg.Builder.class, "27");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }

      seatNo_ = 0;
      onChanged();
      return this;
    }
    /**
     * Replaces the builder's unknown fields using the base class's proto3 rules.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object fakeResult = PatchProxy.applyOneRefs(unknownFields, this, InviteToSingerMsg.Builder.class, "28");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      // setUnknownFieldsProto3 lets the base class apply the proto3 handling for unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Unlike setUnknownFields, this keeps the existing unknown fields and adds the given ones to
     * them.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object fakeResult = PatchProxy.applyOneRefs(unknownFields, this, InviteToSingerMsg.Builder.class, "29");
      if (fakeResult != PatchProxyResult.class) {
        return (Builder) fakeResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared immutable empty message; the builder factories and getFromUser-style fallbacks compare
   * against or start from this one object.
   */
  public static final InviteToSingerMsg DEFAULT_INSTANCE;
  static {
    // Built with the public no-arg constructor, so every field is zero or null and no unknown
    // fields are set.
    DEFAULT_INSTANCE = new InviteToSingerMsg();
  }

  /**
   * The same object is returned on every call, so the identity checks in toBuilder and mergeFrom
   * work.
   */
  public static InviteToSingerMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser for this type; every parseFrom overload and Builder.mergeFrom use it.
   */
  public static final Parser<InviteToSingerMsg>
      PARSER = new AbstractParser<InviteToSingerMsg>() {
    @Override
    public InviteToSingerMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The anonymous class's own runtime class is the key for the hook here, because this code
      // runs inside it rather than inside InviteToSingerMsg.
      Object fakeResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (fakeResult != PatchProxyResult.class) {
        return (InviteToSingerMsg) fakeResult;
      }
      // All the decoding happens in the private stream constructor; errors leave it with the
      // partial message attached.
      return new InviteToSingerMsg(input, extensionRegistry);
    }
  };

  /**
   * Needed by nesting messages, which pass this parser to readMessage when this type appears as a
   * field.
   */
  public static Parser<InviteToSingerMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<InviteToSingerMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public InviteToSingerMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
