/*
 * Holds a protobuf message whose only declared field, number 1, is an optional ProtoBriefUser. The
 * message also keeps any fields it does not recognise. Bytes enter through the static parseFrom
 * overloads or PARSER, which run the private stream constructor. The nested Builder assembles
 * instances, storing the user either as a plain value or through a lazily created field builder.
 * Most methods first call PatchProxy and return its result whenever that result is not the
 * sentinel PatchProxyResult.class; only when the sentinel comes back does the normal protobuf
 * logic run.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class CloseMicMsg extends GeneratedMessageV3 implements CloseMicMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used by Builder.buildPartial, which assigns user_ on the new instance right after this call.
   */
  private CloseMicMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves user_ null, so an instance made here reports no user; DEFAULT_INSTANCE is built this
   * way.
   */
  public CloseMicMsg() {
  }

  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 marks the end of input, or until the unknown-field handler reports an
   * end-group tag. Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
   * sub-message. Every other tag is kept in unknownFields, so it is written back out unchanged.
   */
  private CloseMicMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // If field 1 appears more than once, each later copy is merged into the earlier one
          // instead of replacing it. A first copy with a name and a second with only an id
          // therefore yields a user holding both.
          case 10: {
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
          default: {
            // parseUnknownFieldProto3 returns false for an end-group tag, which also stops the
            // loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers such as
      // Builder.mergeFrom(CodedInputStream) can still recover what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the partial message handed out by the exception still
      // has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return BubbleKlinkMsgProto.G;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class itself as the sentinel for no override. Any
    // other value is cast and returned in place of the normal result. The same check opens most
    // methods below.
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return BubbleKlinkMsgProto.H
        .ensureFieldAccessorsInitialized(
            CloseMicMsg.class, Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * A null value means the field is unset; hasUser, writeTo, getSerializedSize, equals and
   * hashCode all test this reference.
   */
  public ProtoBriefUser user_;
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    // Never returns null: an unset field yields ProtoBriefUser's default instance, so callers must
    // use hasUser to tell unset from empty.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    // The message form is immutable and has no builder state, so the read-only view is simply the
    // value.
    return getUser();
  }

  /**
   * Cache with three states: -1 not yet computed, 0 false, 1 true. This message has no required
   * fields, so the first call always stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, CloseMicMsg.class, "4")) {
      return;
    }
    // An unset user writes nothing, so a message with no user and no unknown fields serialises to
    // zero bytes.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // Unknown fields are written after the known field, which keeps fields read by the stream
    // constructor on round trips.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, where -1 means not yet computed. The cache relies on the
    // message never changing after it is built.
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested bytes. For a user that
      // encodes to 5 bytes this is 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // obj is passed to the proxy, so an override can decide equality for any argument, including
    // null.
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, CloseMicMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CloseMicMsg)) {
      // Objects that are not CloseMicMsg are handed to the superclass comparison instead of
      // returning false here.
      return super.equals(obj);
    }
    CloseMicMsg other = (CloseMicMsg) obj;

    boolean result = true;
    // Presence is compared first, so an unset user and a set but empty user count as different.
    result = result && (hasUser() == other.hasUser());
    if (hasUser()) {
      result = result && getUser()
          .equals(other.getUser());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode uses 0 to mean not computed. A hash that happens to compute to 0 is
    // therefore recomputed on every call.
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // With no user the result is 29 * (19 * 41 + descriptorHash) + unknownHash, and 19 * 41 = 779.
    // With a user, the field number 1 and the user's hash are folded in first using multipliers 37
    // and 53. The descriptor hash is included so that this value depends on the message type as
    // well as on its field values.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CloseMicMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, CloseMicMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    // Byte-oriented overloads report malformed input only as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static CloseMicMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, CloseMicMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseMicMsg parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, CloseMicMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseMicMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicMsg parseFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, CloseMicMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    // Stream overloads go through parseWithIOException, so read failures from the stream surface
    // as plain IOException rather than being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseMicMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CloseMicMsg parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, CloseMicMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CloseMicMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CloseMicMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, CloseMicMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseMicMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseMicMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Ignores this instance's contents; use toBuilder to start from current values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, CloseMicMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // toBuilder on DEFAULT_INSTANCE takes the shortcut below, so this returns an empty Builder
    // without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CloseMicMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, CloseMicMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // mergeFrom returns at once when prototype is the default instance, so copying an empty
    // message costs nothing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, CloseMicMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Merging the default instance would add nothing, so it gets a fresh Builder directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, CloseMicMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent is told about changes through onChanged, which lets nested builders keep the
    // enclosing message up to date.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code CloseMicMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CloseMicMsgOrBuilder {
    /**
     * The descriptor is shared with the message class, so reflection sees the same field layout
     * for both.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.G;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return BubbleKlinkMsgProto.H
          .ensureFieldAccessorsInitialized(
              CloseMicMsg.class, Builder.class);
    }

    /**
     * Creates a detached builder used by newBuilder and toBuilder; the parented form below is used
     * for nested editing.
     */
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
      // Neither path does anything beyond the proxy check, because the branch body is empty.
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
      // super.clear resets unknown fields. The user is then dropped in both storage modes, and the
      // field builder is discarded rather than cleared.
      super.clear();
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.G;
    }

    @Override
    public CloseMicMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseMicMsg) proxyResult;
      }
      // Forwards to the static getDefaultInstance on the message class, which returns
      // DEFAULT_INSTANCE.
      return CloseMicMsg.getDefaultInstance();
    }

    @Override
    public CloseMicMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseMicMsg) proxyResult;
      }
      // The message's isInitialized always yields true, so apart from a proxy override this
      // returns the same as buildPartial and never throws.
      CloseMicMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CloseMicMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseMicMsg) proxyResult;
      }
      // Field values are copied in after construction. In builder mode the current state of
      // userBuilder_ is built, so later edits to this builder do not affect the result.
      CloseMicMsg result = new CloseMicMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      // onBuilt lets the base builder track that a message was produced from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Copying is done entirely by the superclass, apart from the proxy check.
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
      // Reflective setter that dispatches through the field accessor table, so for field 1 it
      // lands in setUser.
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
      // Unlike its neighbours, this method asks PatchProxy.isSupport before applying, and passes
      // the int index boxed as one of three references.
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
      // A CloseMicMsg goes to the typed merge below. Any other Message is merged field by field
      // through reflection in the superclass.
      if (other instanceof CloseMicMsg) {
        return mergeFrom((CloseMicMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CloseMicMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance is a no-op and skips onChanged.
      if (other == CloseMicMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        // A present user is merged into the existing one rather than replacing it; see mergeUser.
        mergeUser(other.getUser());
      }
      // Unknown fields from other are added to those already held, not substituted.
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
      // Parses into a separate message and then merges it. If parsing fails partway, the finally
      // block still merges whatever was read before the exception is rethrown as an IOException.
      CloseMicMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CloseMicMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain storage used until getUserFieldBuilder runs. From then on it stays null and
     * userBuilder_ is the only source of the value.
     */
    public ProtoBriefUser user_;
    /**
     * Created on demand and, once present, takes over all reads and writes of the user field until
     * clearUser or clear drops it.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     * @return Whether the user field is set.
     */
    @Override
    public boolean hasUser() {
      // Reports true as soon as a field builder exists, even if nothing was set through it, for
      // example after getUserBuilder.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     * @return The user.
     */
    @Override
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      // Reads whichever storage is active. In both modes an unset field yields the default
      // instance rather than null.
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The null check happens only in plain mode; in builder mode the value goes straight to
      // SingleFieldBuilderV3.setMessage.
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
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // Builds a snapshot of builderForValue, so later changes to that builder are not seen
        // here.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With an existing user, the fields set in value overlay a copy of it; fields value leaves
      // unset keep their old contents. With no existing user, value is stored as is.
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
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Plain mode signals onChanged itself. Builder mode drops both the value and the field
      // builder, returning to plain storage with the field unset.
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
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      
      // getUserFieldBuilder switches this builder into builder mode, so hasUser becomes true from
      // here on even if the returned builder is never touched.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      // Unlike getUserBuilder, this reads the current value without switching storage modes.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) proxyResult;
      }
      // The field builder is seeded with getUser(), which is the default instance when unset. It
      // also gets the parent for change notifications and the current clean state.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        // Clearing the plain value keeps a single source of truth; every other accessor checks
        // userBuilder_ first for this reason.
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 variant of the setter from the base builder.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds these unknown fields to those already held; mergeFrom(CloseMicMsg) relies on this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance: user_ is null and unknownFields are whatever the no-argument
   * constructor leaves. Several methods compare against it by identity.
   */
  public static final CloseMicMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CloseMicMsg();
  }

  public static CloseMicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The only path from bytes to a message: every parseFrom overload and
   * Builder.mergeFrom(CodedInputStream) go through this parser.
   */
  public static final Parser<CloseMicMsg>
      PARSER = new AbstractParser<CloseMicMsg>() {
    @Override
    public CloseMicMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser's own class
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseMicMsg) proxyResult;
      }
      // Runs the private stream constructor, which may throw with the partial message attached.
      return new CloseMicMsg(input, extensionRegistry);
    }
  };

  public static Parser<CloseMicMsg> parser() {
    // Returns the same shared PARSER that getParserForType returns, so both give the same
    // instance.
    return PARSER;
  }

  @Override
  public Parser<CloseMicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public CloseMicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
