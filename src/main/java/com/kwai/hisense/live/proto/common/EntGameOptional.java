/*
 * Models a protobuf message with two optional fields: a boolean update flag (field 1) and a nested
 * EntGameRoomInfo room game (field 2). Any fields it does not recognise are kept as well. Bytes
 * are read through PARSER, whose parsePartialFrom calls the stream constructor; that constructor
 * reads tags until the input ends. writeTo writes the message back out, and getSerializedSize must
 * report the same byte count it writes. The nested Builder holds values as they are set and copies
 * them into a new message in buildPartial. Most methods first call PatchProxy and return its
 * result instead of running their own body whenever that result is anything other than the
 * PatchProxyResult.class sentinel.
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
import java.util.Objects;

public final class EntGameOptional extends
    GeneratedMessageV3 implements
    EntGameOptionalOrBuilder {

  public static final long serialVersionUID = 0L;

  // Use EntGameOptional.newBuilder() to construct.
  private EntGameOptional(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor, and it assigns update_ and roomGame_ on the new
    // object straight afterwards, so those fields hold Java defaults until then.
    super(builder);
  }

  public EntGameOptional() {
    // Field 1 defaults to false and roomGame_ stays null, which hasRoomGame reads as unset;
    // DEFAULT_INSTANCE and the stream constructor both start from this state.
    update_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private EntGameOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before any tag is read, so a field that is absent from the input keeps its
    // default value.
    this();
    // A null registry throws NullPointerException before any byte is consumed.
    Objects.requireNonNull(extensionRegistry);
    // Tags this message does not recognise are collected here instead of being dropped, so writeTo
    // can emit them again unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is the field number shifted left by three, OR'd with the wire type. For example, 8
        // = (1 << 3) | 0 is field 1 as a varint, 18 = (2 << 3) | 2 is field 2 as length-delimited
        // bytes, and readTag returns 0 at the end of input.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // field 1: update
            update_ = input.readBool();
            break;
          }
          case 18: {
            // field 2: room_game, merged into any value read before
            EntGameRoomInfo.Builder subBuilder = null;
            // A repeated occurrence is handled by copying the earlier value into a builder,
            // reading the new value, merging it into that copy and building without an
            // initialization check. Sub-fields set only in the first occurrence therefore survive.
            if (roomGame_ != null) {
              subBuilder = roomGame_.toBuilder();
            }
            roomGame_ = input.readMessage(EntGameRoomInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(roomGame_);
              roomGame_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // The field is stored in unknownFields; a false return stops the loop as if the input
            // had ended.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so
      // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even the unfinished message attached to an
      // exception has its unknown fields and frozen extensions in place.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.i1;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.j1
        .ensureFieldAccessorsInitialized(
            EntGameOptional.class, Builder.class);
  }

  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Read directly by writeTo and getSerializedSize; the default false is never written to the
   * wire.
   */
  public boolean update_;


  /**
   * <code>bool update = 1;</code>
   *
   * @return The update.
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int ROOM_GAME_FIELD_NUMBER = 2;
  /**
   * A null value means unset; getRoomGame substitutes the EntGameRoomInfo default instance, so
   * readers never receive null.
   */
  public EntGameRoomInfo roomGame_;

  /**
   * @return Whether the roomGame field is set.
   */
  @Override
  public boolean hasRoomGame() {
    return roomGame_ != null;
  }

  /**
   * @return The roomGame.
   */
  @Override
  public EntGameRoomInfo getRoomGame() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "2");
    if (result != PatchProxyResult.class) {
      return (EntGameRoomInfo) result;
    }
    return roomGame_ == null ? EntGameRoomInfo.getDefaultInstance() : roomGame_;
  }

  @Override
  public EntGameRoomInfoOrBuilder getRoomGameOrBuilder() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "3");
    if (result != PatchProxyResult.class) {
      return (EntGameRoomInfoOrBuilder) result;
    }
    // A built message has no nested builder, so the read-only view is simply the message value
    // itself.
    return getRoomGame();
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means true and 0 means false.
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

    // No required fields are checked here, so the first call stores 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, EntGameOptional.class, "4")) {
      return;
    }
    // Fields are written in field-number order, followed by the unknown fields. getSerializedSize
    // adds up exactly the same parts, so the two methods must be changed together.
    if (update_) {
      output.writeBool(1, update_);
    }
    // Presence depends on null, not on content, so a set but empty room game is still written as
    // field 2 with a length of zero.
    if (roomGame_ != null) {
      output.writeMessage(2, getRoomGame());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // -1 means not yet computed. For example, with update_ true, no room game and no unknown
    // fields, the first call computes computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2,
    // caches it, and later calls return 2 straight away.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (update_) {
      size += CodedOutputStream
          .computeBoolSize(1, update_);
    }
    if (roomGame_ != null) {
      size += CodedOutputStream
          .computeMessageSize(2, getRoomGame());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, EntGameOptional.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }

    if (obj == this) {
      return true;
    }
    // Objects of other types fall through to the base class comparison.
    if (!(obj instanceof EntGameOptional)) {
      return super.equals(obj);
    }
    EntGameOptional other = (EntGameOptional) obj;

    if (getUpdate()
        != other.getUpdate()) {
      return false;
    }
    // Presence is compared first, so an unset room game and a set but default one are not equal,
    // even though getRoomGame returns equal-looking values for both.
    if (hasRoomGame() != other.hasRoomGame()) {
      return false;
    }
    if (hasRoomGame()) {
      if (!getRoomGame()
          .equals(other.getRoomGame())) {
        return false;
      }
    }
    // Two messages with the same known fields still differ if they carry different unrecognised
    // bytes.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Zero means not yet computed, so a hash that really works out to 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash mixes the descriptor, each field number and each value using separate primes.
    // update is always hashed, while the room game is hashed only when present, matching equals so
    // that equal messages hash the same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasRoomGame()) {
      hash = (37 * hash) + ROOM_GAME_FIELD_NUMBER;
      hash = (53 * hash) + getRoomGame().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static EntGameOptional parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, EntGameOptional.class, "8");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    // Each parseFrom overload hands its input to PARSER; malformed bytes surface as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static EntGameOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameOptional.class, "9");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static EntGameOptional parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, EntGameOptional.class, "10");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return PARSER.parseFrom(data);
  }

  public static EntGameOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameOptional.class, "11");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static EntGameOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, EntGameOptional.class, "12");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return PARSER.parseFrom(data);
  }

  public static EntGameOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameOptional.class, "13");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static EntGameOptional parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, EntGameOptional.class, "14");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    // For stream input, parseWithIOException lets plain I/O failures reach the caller as
    // IOException instead of a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static EntGameOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameOptional.class, "15");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static EntGameOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, EntGameOptional.class, "16");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    // The delimited form reads a varint length prefix first and then exactly that many bytes, so
    // several messages can follow one another on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static EntGameOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameOptional.class, "17");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static EntGameOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, EntGameOptional.class, "18");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static EntGameOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameOptional.class, "19");
    if (result != PatchProxyResult.class) {
      return (EntGameOptional) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "20");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The receiver's own field values are ignored; the new builder starts from the defaults.
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, EntGameOptional.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // toBuilder on the default instance takes its no-merge branch, so the result is an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(EntGameOptional prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, EntGameOptional.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Copying follows the merge rules in Builder.mergeFrom(EntGameOptional): only a true update
    // and a present room game are taken from prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, EntGameOptional.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, EntGameOptional.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The parent is passed to the base builder so that later onChanged calls on the nested builder
    // reach the builder that owns it.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Once getRoomGameFieldBuilder has created roomGameBuilder_,
   * roomGame_ is kept null and the nested builder holds the room game value; until then the value
   * sits in roomGame_.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      EntGameOptionalOrBuilder {

    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.i1;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.j1
          .ensureFieldAccessorsInitialized(
              EntGameOptional.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.EntGameOptional.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, EntGameOptional.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The base class clears the unknown fields. Dropping roomGameBuilder_ detaches any
      // EntGameRoomInfo.Builder handed out earlier by getRoomGameBuilder, so later edits to it no
      // longer reach this builder.
      super.clear();
      update_ = false;

      if (roomGameBuilder_ == null) {
        roomGame_ = null;
      } else {
        roomGame_ = null;
        roomGameBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.i1;
    }

    @Override
    public EntGameOptional getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (EntGameOptional) result;
      }
      return EntGameOptional.getDefaultInstance();
    }

    @Override
    public EntGameOptional build() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (EntGameOptional) result;
      }
      // buildPartial does the copying; build only adds the initialization check on the finished
      // message.
      EntGameOptional result1 = buildPartial();
      if (!result1.isInitialized()) {
        throw newUninitializedMessageException(result1);
      }
      return result1;
    }

    @Override
    public EntGameOptional buildPartial() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (EntGameOptional) result;
      }
      // Current values are copied into a fresh message, and a nested builder contributes a
      // snapshot from its build(). This builder stays usable afterwards, so it can go on to
      // produce further messages.
      EntGameOptional result2 = new EntGameOptional(this);
      result2.update_ = update_;
      if (roomGameBuilder_ == null) {
        result2.roomGame_ = roomGame_;
      } else {
        result2.roomGame_ = roomGameBuilder_.build();
      }
      onBuilt();
      return result2;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, EntGameOptional.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Reflective edits go through the base class and the field accessor table and end in the
      // same state the typed setters change.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, EntGameOptional.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, EntGameOptional.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(EntGameOptional.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, EntGameOptional.Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, EntGameOptional.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, EntGameOptional.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Another EntGameOptional takes the typed merge below; any other message type is merged
      // field by field through its descriptor.
      if (other instanceof EntGameOptional) {
        return mergeFrom((EntGameOptional) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(EntGameOptional other) {
      Object result = PatchProxy.applyOneRefs(other, this, EntGameOptional.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The shared default instance carries nothing to copy, so merging it returns at once without
      // calling onChanged.
      if (other == EntGameOptional.getDefaultInstance()) {
        return this;
      }
      // Only a true value is copied, so a merge never resets update: if this builder holds true
      // and other holds false, the result stays true.
      if (other.getUpdate()) {
        setUpdate(other.getUpdate());
      }
      if (other.hasRoomGame()) {
        // A present room game is merged into the existing value field by field rather than
        // replacing it.
        mergeRoomGame(other.getRoomGame());
      }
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
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, EntGameOptional.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      EntGameOptional parsedMessage = null;
      try {
        // If parsing fails, the finally block still merges the unfinished message before the
        // exception leaves. The builder therefore keeps every field read before the failure, and
        // unwrapIOException rethrows the underlying IOException when that was the cause.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (EntGameOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean update_;

    /**
     * <code>bool update = 1;</code>
     *
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }

    /**
     * <code>bool update = 1;</code>
     *
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(EntGameOptional.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, EntGameOptional.Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // onChanged tells any parent builder that this one has been modified.
      update_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>bool update = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      update_ = false;
      onChanged();
      return this;
    }

    public EntGameRoomInfo roomGame_;
    public SingleFieldBuilderV3<
        EntGameRoomInfo, EntGameRoomInfo.Builder, EntGameRoomInfoOrBuilder> roomGameBuilder_;

    /**
     * @return Whether the roomGame field is set.
     */
    @Override
    public boolean hasRoomGame() {
      // The field counts as set if either storage slot is in use, including a nested builder that
      // was created but never filled.
      return roomGameBuilder_ != null || roomGame_ != null;
    }

    /**
     * @return The roomGame.
     */
    @Override
    public EntGameRoomInfo getRoomGame() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (EntGameRoomInfo) result;
      }
      if (roomGameBuilder_ == null) {
        // With no nested builder, an unset field reads as the EntGameRoomInfo default instance
        // rather than null.
        return roomGame_ == null ? EntGameRoomInfo.getDefaultInstance() : roomGame_;
      } else {
        return roomGameBuilder_.getMessage();
      }
    }

    public Builder setRoomGame(EntGameRoomInfo value) {
      Object result = PatchProxy.applyOneRefs(value, this, EntGameOptional.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (roomGameBuilder_ == null) {
        if (value == null) {
          // In this branch a null value is rejected before roomGame_ is assigned, so a null can
          // never be stored here as if it meant "unset".
          throw new NullPointerException();
        }
        roomGame_ = value;
        onChanged();
      } else {
        roomGameBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setRoomGame(
        EntGameRoomInfo.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, EntGameOptional.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (roomGameBuilder_ == null) {
        // The field stores a snapshot built from builderForValue, so later edits to that builder
        // do not change this field.
        roomGame_ = builderForValue.build();
        onChanged();
      } else {
        roomGameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeRoomGame(EntGameRoomInfo value) {
      Object result = PatchProxy.applyOneRefs(value, this, EntGameOptional.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (roomGameBuilder_ == null) {
        // An existing value is combined with value through a temporary builder, built without an
        // initialization check; with no existing value, value is stored as it is.
        if (roomGame_ != null) {
          roomGame_ =
              EntGameRoomInfo.newBuilder(roomGame_).mergeFrom(value).buildPartial();
        } else {
          roomGame_ = value;
        }
        onChanged();
      } else {
        roomGameBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearRoomGame() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (roomGameBuilder_ == null) {
        // Both branches leave the field unset. The second also drops the nested builder, detaching
        // any builder handed out earlier.
        roomGame_ = null;
        onChanged();
      } else {
        roomGame_ = null;
        roomGameBuilder_ = null;
      }

      return this;
    }

    public EntGameRoomInfo.Builder getRoomGameBuilder() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (EntGameRoomInfo.Builder) result;
      }

      // Calling this creates the nested builder if needed, which makes hasRoomGame true even if
      // the caller never edits it. Edits through the returned builder show up in later getRoomGame
      // and buildPartial calls.
      onChanged();
      return getRoomGameFieldBuilder().getBuilder();
    }

    @Override
    public EntGameRoomInfoOrBuilder getRoomGameOrBuilder() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (EntGameRoomInfoOrBuilder) result;
      }
      if (roomGameBuilder_ != null) {
        return roomGameBuilder_.getMessageOrBuilder();
      } else {
        return roomGame_ == null ?
            EntGameRoomInfo.getDefaultInstance() : roomGame_;
      }
    }

    // Lazily creates the nested field builder; the plain field is handed over to it.
    public final SingleFieldBuilderV3<
        EntGameRoomInfo, EntGameRoomInfo.Builder, EntGameRoomInfoOrBuilder>
    getRoomGameFieldBuilder() {
      Object result = PatchProxy.apply(null, this, EntGameOptional.Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<EntGameRoomInfo, EntGameRoomInfo.Builder, EntGameRoomInfoOrBuilder>) result;
      }
      // The nested builder is seeded with getRoomGame(), which is the default instance when the
      // field is unset. Clearing roomGame_ afterwards keeps only one slot in use.
      if (roomGameBuilder_ == null) {
        roomGameBuilder_ = new SingleFieldBuilderV3<
            EntGameRoomInfo, EntGameRoomInfo.Builder, EntGameRoomInfoOrBuilder>(
            getRoomGame(),
            getParentForChildren(),
            isClean());
        roomGame_ = null;
      }
      return roomGameBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, EntGameOptional.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The whole unknown-field set is replaced rather than merged.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, EntGameOptional.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final EntGameOptional DEFAULT_INSTANCE;

  static {
    // Built with the no-argument constructor, so update is false and the room game is unset;
    // getDefaultInstance, toBuilder and mergeFrom(EntGameOptional) identify it by reference.
    DEFAULT_INSTANCE = new EntGameOptional();
  }

  public static EntGameOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<EntGameOptional>
      PARSER = new AbstractParser<EntGameOptional>() {
    @Override
    public EntGameOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (EntGameOptional) result;
      }
      // Each call builds a new message through the stream constructor, which carries any error and
      // the partial result back in its exception.
      return new EntGameOptional(input, extensionRegistry);
    }
  };

  public static Parser<EntGameOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<EntGameOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public EntGameOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
