/*
 * Defines an immutable protobuf message with three fields: invite_text (string, field 1),
 * room_owner (a nested ProtoBriefUser, field 2) and fee (uint32, field 3). It also defines a
 * mutable Builder and a static PARSER. Incoming bytes are decoded by the private stream
 * constructor, which PARSER.parsePartialFrom calls. Builder.buildPartial copies builder state into
 * a new message, and toBuilder and mergeFrom copy in the other direction. The string field is
 * stored as either a String or a ByteString, converted lazily, with the conversion cached in the
 * same field. Most methods first ask PatchProxy for a replacement result and return it whenever it
 * is anything other than PatchProxyResult.class; only otherwise do they run their normal body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Field values are set by the stream constructor or by Builder.buildPartial. After that, the only
 * rewrite is the lazy String/ByteString caching of inviteText_ in the two text getters.
 */
public final class LordeRioInviteMsg extends GeneratedMessageV3 implements LordeRioInviteMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use LordeRioInviteMsg.newBuilder() to construct.
  private LordeRioInviteMsg(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
    // and buildPartial then copies the three field values onto the new instance.
    super(builder);
  }

  /**
   * Sets the proto3 defaults: empty text and zero fee. roomOwner_ stays null, so hasRoomOwner
   * reports false. DEFAULT_INSTANCE is created through this constructor.
   */
  public LordeRioInviteMsg() {
    inviteText_ = "";
    fee_ = 0;
  }

  private LordeRioInviteMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the defaults, so any field missing from the input keeps its default value.
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reads tag by tag. The loop stops at tag 0 (end of input), or when parseUnknownFieldProto3
      // returns false on an end-group tag.
      while (!done) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type. So 1<<3|2 = 10 is field 1 length-delimited,
        // 2<<3|2 = 18 is field 2 length-delimited, and 3<<3|0 = 24 is field 3 varint.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Invalid UTF-8 raises InvalidProtocolBufferException, so after a successful parse
            // inviteText_ holds a String.
            inviteText_ = input.readStringRequireUtf8();
            break;
          }
          case 18: {
            // If field 2 appears more than once, the later copy is merged into the earlier one
            // instead of replacing it.
            ProtoBriefUser.Builder subBuilder = null;
            if (roomOwner_ != null) {
              subBuilder = roomOwner_.toBuilder();
            }
            // Reads a length-prefixed nested ProtoBriefUser using the same extension registry.
            roomOwner_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(roomOwner_);
              roomOwner_ = subBuilder.buildPartial();
            }
            break;
          }
          case 24: {
            // readUInt32 returns the raw 32 bits in a Java int, so values above 2147483647 come
            // out negative. For example, 4294967295 is read as -1.
            fee_ = input.readUInt32();
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFieldsBuilder, so they survive a round trip
            // through writeTo.
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception. Builder.mergeFrom(CodedInputStream,
      // ...) merges it, keeping the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers see one exception type, still carrying the
      // unfinished message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so an unfinished message attached to an exception still
      // has its unknown fields set.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the descriptor held by HisenseKlinkMsgProto. The Builder returns the same one from
    // its own getDescriptor and getDescriptorForType.
    return HisenseKlinkMsgProto.S5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "1");
    if (apply != PatchProxyResult.class) {
      return (FieldAccessorTable) apply;
    }
    // Reflection-based access such as setField and clearField goes through this table, which is
    // set up on first use for both this class and Builder.
    return HisenseKlinkMsgProto.T5
        .ensureFieldAccessorsInitialized(
            LordeRioInviteMsg.class, Builder.class);
  }

  public static final int INVITE_TEXT_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Both text getters may swap it to the other form, and
   * volatile makes that cached replacement visible to other threads.
   */
  public volatile Object inviteText_;
  /**
   * <code>string invite_text = 1;</code>
   * @return The inviteText.
   */
  @Override
  public String getInviteText() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "2");
    if (apply != PatchProxyResult.class) {
      return (String) apply;
    }
    // If the stored value is bytes, it is decoded as UTF-8 and the String is cached, so later
    // calls skip the decoding.
    Object ref = inviteText_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      inviteText_ = s;
      return s;
    }
  }
  /**
   * <code>string invite_text = 1;</code>
   * @return The bytes for inviteText.
   */
  @Override
  public ByteString
      getInviteTextBytes() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "3");
    if (apply != PatchProxyResult.class) {
      return (ByteString) apply;
    }
    // Encodes and caches the bytes. writeTo and getSerializedSize call this getter, so after
    // serialising, the field keeps its ByteString form.
    Object ref = inviteText_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      inviteText_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ROOM_OWNER_FIELD_NUMBER = 2;
  /**
   * Null means unset. getRoomOwner hides this by returning the default instance, so use
   * hasRoomOwner to tell an unset owner from an empty one.
   */
  public ProtoBriefUser roomOwner_;
  /**
   * <pre>
   * 房主信息
   * </pre>
   *
   * @return Whether the roomOwner field is set.
   */
  @Override
  public boolean hasRoomOwner() {
    return roomOwner_ != null;
  }
  /**
   * <pre>
   * 房主信息
   * </pre>
   *
   * @return The roomOwner.
   */
  @Override
  public ProtoBriefUser getRoomOwner() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "4");
    if (apply != PatchProxyResult.class) {
      return (ProtoBriefUser) apply;
    }
    // Never returns null, so callers can read nested fields without checking presence first.
    return roomOwner_ == null ? ProtoBriefUser.getDefaultInstance() : roomOwner_;
  }
  /**
   * <pre>
   * 房主信息
   * </pre>
   */
  @Override
  public ProtoBriefUserOrBuilder getRoomOwnerOrBuilder() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "5");
    if (apply != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) apply;
    }
    return getRoomOwner();
  }

  public static final int FEE_FIELD_NUMBER = 3;
  /**
   * Holds uint32 bits in a Java int. Zero is both the default and the unset value, so a zero fee
   * is never written to the wire.
   */
  public int fee_;
  /**
   * <pre>
   * 房费
   * </pre>
   *
   * <code>uint32 fee = 3;</code>
   * @return The fee.
   */
  @Override
  public int getFee() {
    return fee_;
  }

  /**
   * Cache of the initialization check: -1 unknown, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields to check, so the first call settles on true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  @SuppressWarnings("Duplicates")
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, and proto3 defaults are left out: empty text, null
    // owner and zero fee. Example: empty text, no owner and fee 5 produce only the two bytes 0x18
    // 0x05.
    if (PatchProxy.applyVoidOneRefs(output, this, LordeRioInviteMsg.class, "6")) {
      return;
    }
    if (!getInviteTextBytes().isEmpty()) {
      // Passes the raw field, which getInviteTextBytes has just turned into a ByteString, so the
      // text is not encoded to UTF-8 a second time.
      GeneratedMessageV3.writeString(output, 1, inviteText_);
    }
    if (roomOwner_ != null) {
      output.writeMessage(2, getRoomOwner());
    }
    if (fee_ != 0) {
      output.writeUInt32(3, fee_);
    }
    // Unknown fields kept from parsing are written after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "7");
    if (apply != PatchProxyResult.class) {
      return ((Number) apply).intValue();
    }
    // memoizedSize starts at -1, and the result is cached because the message cannot change. For
    // the fee-only example above, the size is 2: one tag byte plus one varint byte.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getInviteTextBytes().isEmpty()) {
      // Must use the same skip rules as writeTo, or the computed size would not match the bytes
      // actually written.
      size += GeneratedMessageV3.computeStringSize(1, inviteText_);
    }
    if (roomOwner_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getRoomOwner());
    }
    if (fee_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(3, fee_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object apply = PatchProxy.applyOneRefs(obj, this, LordeRioInviteMsg.class, "8");
    if (apply != PatchProxyResult.class) {
      return (boolean) apply;
    }
    // Compares field by field. Owner presence is checked first, so an unset owner differs from an
    // owner set to the default instance, even though getRoomOwner returns equal values for both.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LordeRioInviteMsg)) {
      // Objects of other types fall back to the superclass comparison.
      return super.equals(obj);
    }
    LordeRioInviteMsg other = (LordeRioInviteMsg) obj;

    if (!getInviteText()
        .equals(other.getInviteText())) return false;
    if (hasRoomOwner() != other.hasRoomOwner()) return false;
    if (hasRoomOwner()) {
      if (!getRoomOwner()
          .equals(other.getRoomOwner())) return false;
    }
    if (getFee()
        != other.getFee()) return false;
    // Unknown fields count too, so two messages that differ only in unrecognised data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "9");
    if (apply != PatchProxyResult.class) {
      return ((Number) apply).intValue();
    }
    // Zero means not yet computed. A hash that really comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field's number and value using fixed multipliers. The
    // owner contributes only when set, matching how equals treats presence.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + INVITE_TEXT_FIELD_NUMBER;
    hash = (53 * hash) + getInviteText().hashCode();
    if (hasRoomOwner()) {
      hash = (37 * hash) + ROOM_OWNER_FIELD_NUMBER;
      hash = (53 * hash) + getRoomOwner().hashCode();
    }
    hash = (37 * hash) + FEE_FIELD_NUMBER;
    // fee adds its int value directly, so uint32 values above 2^31-1 contribute their negative int
    // form.
    hash = (53 * hash) + getFee();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LordeRioInviteMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, LordeRioInviteMsg.class, "10");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    // Each parseFrom overload differs only in its input source and optional extension registry.
    // Apart from a PatchProxy replacement, each one hands the input to PARSER, which reports
    // malformed bytes as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static LordeRioInviteMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioInviteMsg.class, "11");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioInviteMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, LordeRioInviteMsg.class, "12");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioInviteMsg parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioInviteMsg.class, "13");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioInviteMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, LordeRioInviteMsg.class, "14");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioInviteMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioInviteMsg.class, "15");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioInviteMsg parseFrom(
      InputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, LordeRioInviteMsg.class, "16");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    // parseWithIOException lets stream I/O failures reach the caller as IOException rather than as
    // parse errors.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioInviteMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioInviteMsg.class, "17");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioInviteMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, LordeRioInviteMsg.class, "18");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream. Returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static LordeRioInviteMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioInviteMsg.class, "19");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioInviteMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, LordeRioInviteMsg.class, "20");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioInviteMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioInviteMsg.class, "21");
    if (apply != PatchProxyResult.class) {
      return (LordeRioInviteMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "22");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // Returns a fresh empty builder; nothing from this instance is copied into it.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object apply = PatchProxy.apply(null, null, LordeRioInviteMsg.class, "23");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // Starts from the default instance, which toBuilder turns into an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LordeRioInviteMsg prototype) {
    Object apply = PatchProxy.applyOneRefs(prototype, null, LordeRioInviteMsg.class, "24");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // Only the prototype's non-default fields are copied onto the empty builder, following the
    // rules in Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object apply = PatchProxy.apply(null, this, LordeRioInviteMsg.class, "25");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // The default instance gets a fresh builder without a merge. Any other instance has its set
    // fields merged into a new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object apply = PatchProxy.applyOneRefs(parent, this, LordeRioInviteMsg.class, "26");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // The parent is told about changes, so a builder nested inside another message's builder can
    // flag the outer builder as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.kwai.hisense.live.proto.common.LordeRioInviteMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LordeRioInviteMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.S5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "1");
      if (apply != PatchProxyResult.class) {
        return (FieldAccessorTable) apply;
      }
      return HisenseKlinkMsgProto.T5
          .ensureFieldAccessorsInitialized(
              LordeRioInviteMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.LordeRioInviteMsg.newBuilder()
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
      Object apply = PatchProxy.apply(null, this, Builder.class, "3");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Resets all fields to their defaults. Dropping roomOwnerBuilder_ as well as roomOwner_
      // makes hasRoomOwner report false afterwards.
      super.clear();
      inviteText_ = "";

      if (roomOwnerBuilder_ == null) {
        roomOwner_ = null;
      } else {
        roomOwner_ = null;
        roomOwnerBuilder_ = null;
      }
      fee_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.S5;
    }

    @Override
    public LordeRioInviteMsg getDefaultInstanceForType() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "4");
      if (apply != PatchProxyResult.class) {
        return (LordeRioInviteMsg) apply;
      }
      return LordeRioInviteMsg.getDefaultInstance();
    }

    @Override
    public LordeRioInviteMsg build() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "5");
      if (apply != PatchProxyResult.class) {
        return (LordeRioInviteMsg) apply;
      }
      // The message's isInitialized returns true here, so build never throws for missing fields
      // and gives the same result as buildPartial.
      LordeRioInviteMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LordeRioInviteMsg buildPartial() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "6");
      if (apply != PatchProxyResult.class) {
        return (LordeRioInviteMsg) apply;
      }
      // The new message shares the builder's ProtoBriefUser object, or gets one built from
      // roomOwnerBuilder_. inviteText_ is copied in whichever String or ByteString form it
      // currently has.
      LordeRioInviteMsg result = new LordeRioInviteMsg(this);
      result.inviteText_ = inviteText_;
      if (roomOwnerBuilder_ == null) {
        result.roomOwner_ = roomOwner_;
      } else {
        result.roomOwner_ = roomOwnerBuilder_.build();
      }
      result.fee_ = fee_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "7");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike its neighbours, this method checks PatchProxy.isSupport before applyThreeRefs. When
      // isSupport is false, the call goes straight to the superclass.
      if (PatchProxy.isSupport(Builder.class)) {
        Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (apply != PatchProxyResult.class) {
          return (Builder) apply;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // A message of this exact type uses the field-aware merge below. Any other message is merged
      // by the superclass.
      if (other instanceof LordeRioInviteMsg) {
        return mergeFrom((LordeRioInviteMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LordeRioInviteMsg other) {
      Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == LordeRioInviteMsg.getDefaultInstance()) return this;
      // Follows the proto3 merge rule: only non-default scalars overwrite. Example: this builder
      // has fee 10, and other has fee 0 and text "hi". The text becomes "hi" and the fee stays 10.
      if (!other.getInviteText().isEmpty()) {
        // Copies the raw field, keeping other's String or ByteString form without converting it.
        inviteText_ = other.inviteText_;
        onChanged();
      }
      if (other.hasRoomOwner()) {
        // The nested owner is merged field by field, not replaced.
        mergeRoomOwner(other.getRoomOwner());
      }
      if (other.getFee() != 0) {
        setFee(other.getFee());
      }
      // Unknown fields from other are added to this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      LordeRioInviteMsg parsedMessage = null;
      try {
        // On failure, the exception carries the partial message. The finally block merges it
        // before the exception propagates, so fields read before the error stay in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (LordeRioInviteMsg) e.getUnfinishedMessage();
        // Rethrows the underlying IOException if the parse error wrapped one; otherwise rethrows
        // the parse error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Uses the same String-or-ByteString storage as the message field, and buildPartial copies
     * whichever form is current.
     */
    public Object inviteText_ = "";
    /**
     * <code>string invite_text = 1;</code>
     * @return The inviteText.
     */
    public String getInviteText() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "16");
      if (apply != PatchProxyResult.class) {
        return (String) apply;
      }
      // The branch order is the reverse of the message getter's, but the rule is the same: decode
      // bytes once, cache the String, then return it.
      Object ref = inviteText_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        inviteText_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string invite_text = 1;</code>
     * @return The bytes for inviteText.
     */
    public ByteString
        getInviteTextBytes() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "17");
      if (apply != PatchProxyResult.class) {
        return (ByteString) apply;
      }
      Object ref = inviteText_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        inviteText_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string invite_text = 1;</code>
     * @param value The inviteText to set.
     * @return This builder for chaining.
     */
    public Builder setInviteText(
        String value) {
      Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Null is rejected; use clearInviteText to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }

      inviteText_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string invite_text = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearInviteText() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "19");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }

      // Reads the default instance's value, which is the empty string.
      inviteText_ = getDefaultInstance().getInviteText();
      onChanged();
      return this;
    }
    /**
     * <code>string invite_text = 1;</code>
     * @param value The bytes for inviteText to set.
     * @return This builder for chaining.
     */
    public Builder setInviteTextBytes(
        ByteString value) {
      Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, so getInviteText
  // can always decode the field later.
  checkByteStringIsUtf8(value);

      inviteText_ = value;
      onChanged();
      return this;
    }

    /**
     * At most one of roomOwner_ and roomOwnerBuilder_ holds the owner. Once
     * getRoomOwnerFieldBuilder has run, the value lives in roomOwnerBuilder_ and roomOwner_ is
     * null. Every owner method checks which of the two is active.
     */
    public ProtoBriefUser roomOwner_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> roomOwnerBuilder_;
    /**
     * <pre>
     * 房主信息
     * </pre>
     *
     * @return Whether the roomOwner field is set.
     */
    public boolean hasRoomOwner() {
      // True as soon as a field builder exists, even if nothing was set in it, because
      // getRoomOwnerBuilder creates one.
      return roomOwnerBuilder_ != null || roomOwner_ != null;
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     *
     * @return The roomOwner.
     */
    public ProtoBriefUser getRoomOwner() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "21");
      if (apply != PatchProxyResult.class) {
        return (ProtoBriefUser) apply;
      }
      if (roomOwnerBuilder_ == null) {
        return roomOwner_ == null ? ProtoBriefUser.getDefaultInstance() : roomOwner_;
      } else {
        // Returns the field builder's current message, which reflects edits made through
        // getRoomOwnerBuilder.
        return roomOwnerBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public Builder setRoomOwner(ProtoBriefUser value) {
      Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Without a field builder, null is rejected here and onChanged marks this builder changed.
      // Otherwise the value goes to the field builder.
      if (roomOwnerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        roomOwner_ = value;
        onChanged();
      } else {
        roomOwnerBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public Builder setRoomOwner(
        ProtoBriefUser.Builder builderForValue) {
      Object apply = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      if (roomOwnerBuilder_ == null) {
        // builderForValue is built immediately, so later edits to it do not reach this field.
        roomOwner_ = builderForValue.build();
        onChanged();
      } else {
        roomOwnerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public Builder mergeRoomOwner(ProtoBriefUser value) {
      Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      if (roomOwnerBuilder_ == null) {
        // If an owner is already set, the fields set in value are merged over it. If none is set,
        // value is stored as it is.
        if (roomOwner_ != null) {
          roomOwner_ =
            ProtoBriefUser.newBuilder(roomOwner_).mergeFrom(value).buildPartial();
        } else {
          roomOwner_ = value;
        }
        onChanged();
      } else {
        roomOwnerBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public Builder clearRoomOwner() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "25");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Discarding the field builder as well makes hasRoomOwner report false again.
      if (roomOwnerBuilder_ == null) {
        roomOwner_ = null;
        onChanged();
      } else {
        roomOwner_ = null;
        roomOwnerBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public ProtoBriefUser.Builder getRoomOwnerBuilder() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "26");
      if (apply != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) apply;
      }
      
      // getRoomOwnerFieldBuilder moves any current owner into the field builder, so edits made
      // through the returned builder appear in buildPartial.
      onChanged();
      return getRoomOwnerFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public ProtoBriefUserOrBuilder getRoomOwnerOrBuilder() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "27");
      if (apply != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) apply;
      }
      // Returns the live builder view when one exists, so no message is built just to be read.
      if (roomOwnerBuilder_ != null) {
        return roomOwnerBuilder_.getMessageOrBuilder();
      } else {
        return roomOwner_ == null ?
            ProtoBriefUser.getDefaultInstance() : roomOwner_;
      }
    }
    /**
     * <pre>
     * 房主信息
     * </pre>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getRoomOwnerFieldBuilder() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "28");
      if (apply != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) apply;
      }
      // Created on first call and seeded with the current owner, or with the default instance if
      // none is set. roomOwner_ is then nulled, so the field builder is the only holder from then
      // on.
      if (roomOwnerBuilder_ == null) {
        roomOwnerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getRoomOwner(),
                getParentForChildren(),
                isClean());
        roomOwner_ = null;
      }
      return roomOwnerBuilder_;
    }

    /**
     * Holds uint32 bits in a Java int, the same as the message field.
     */
    public int fee_;
    /**
     * <pre>
     * 房费
     * </pre>
     *
     * <code>uint32 fee = 3;</code>
     * @return The fee.
     */
    @Override
    public int getFee() {
      return fee_;
    }
    /**
     * <pre>
     * 房费
     * </pre>
     *
     * <code>uint32 fee = 3;</code>
     * @param value The fee to set.
     * @return This builder for chaining.
     */
    public Builder setFee(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
        if (apply != PatchProxyResult.class) {
          return (Builder) apply;
        }
      }
      
      // Any int is accepted. Negative values stand for uint32 values above 2^31-1; for example, -1
      // is encoded as 4294967295.
      fee_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 房费
     * </pre>
     *
     * <code>uint32 fee = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFee() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "30");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      
      // Zero is the proto3 default, so after this the fee is no longer written by writeTo.
      fee_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Uses the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Adds to the unknown fields already held rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.kwai.hisense.live.proto.common.LordeRioInviteMsg)
  }

  // @@protoc_insertion_point(class_scope:com.kwai.hisense.live.proto.common.LordeRioInviteMsg)
  public static final LordeRioInviteMsg DEFAULT_INSTANCE;
  static {
    // Created once when the class loads. newBuilder, toBuilder and mergeFrom compare against this
    // instance by identity.
    DEFAULT_INSTANCE = new LordeRioInviteMsg();
  }

  public static LordeRioInviteMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse creates a new message through the stream constructor, including the partial message
   * attached to a parse error.
   */
  public static final com.google.protobuf.Parser<LordeRioInviteMsg>
      PARSER = new com.google.protobuf.AbstractParser<LordeRioInviteMsg>() {
    @Override
    public LordeRioInviteMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (apply != PatchProxyResult.class) {
        return (LordeRioInviteMsg) apply;
      }
      return new LordeRioInviteMsg(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<LordeRioInviteMsg> parser() {
    // Returns the same shared PARSER that getParserForType returns.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<LordeRioInviteMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public LordeRioInviteMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
