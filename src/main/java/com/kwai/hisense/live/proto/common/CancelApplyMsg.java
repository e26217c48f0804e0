/*
 * Holds a cancel-queue message whose only known field is an optional user (field number 1), and
 * lets it be parsed, sized, written, compared and rebuilt. Bytes come in through the static
 * parseFrom overloads, which all pass through PARSER into the private stream constructor. writeTo
 * and getSerializedSize send the user and any kept unknown fields back out. Changes are made on
 * the nested Builder, which holds the user either as a plain message or inside a
 * SingleFieldBuilderV3, and buildPartial copies whichever form is in use into a new message.
 * Nearly every method first asks PatchProxy for a replacement result and runs its own body only
 * when PatchProxyResult.class comes back.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * <pre>
 * 取消排麦
 * </pre>
 */
public final class CancelApplyMsg extends GeneratedMessageV3 implements CancelApplyMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Reached only from Builder.buildPartial; the superclass takes the builder's unknown fields, and
   * buildPartial then sets user_ itself.
   */
  private CancelApplyMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Leaves user_ null, so hasUser is false; the static block uses it to create DEFAULT_INSTANCE,
   * and the stream constructor chains to it before reading.
   */
  public CancelApplyMsg() {
  }

  /**
   * Reads one message from input until tag 0 or an end-group tag stops the loop; field 1 goes into
   * user_ and every other field goes into an UnknownFieldSet, so it is written back out unchanged.
   */
  private CancelApplyMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails with NullPointerException when no registry is passed, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the message.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 appears more than once, the earlier user is turned into a builder and the
            // new one is merged into it rather than replacing it, as protobuf does for repeated
            // occurrences of a message field.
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
            // Unrecognized tags are copied into unknownFields; a false return, which an end-group
            // tag gives, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled object lets callers such as Builder.mergeFrom recover
      // whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO failures are wrapped, so this constructor only throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the partial message handed out above also has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns the set built in the stream constructor's finally block, or the builder's set for a
   * message made by buildPartial.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Builder.getDescriptor and Builder.getDescriptorForType return the same value, so the three
   * must change together.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.M2;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when it has no replacement; any other value
    // is cast and returned instead of the normal body. The same check opens most methods below.
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    // Binds the field accessors of both the message class and the Builder class, for reflective
    // access such as setField.
    return HisenseKlinkMsgProto.N2
        .ensureFieldAccessorsInitialized(
            CancelApplyMsg.class, CancelApplyMsg.Builder.class);
  }

  /**
   * Must agree with the field number used by writeTo, getSerializedSize and hashCode, and with the
   * tag 10 case in the parser.
   */
  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; getUser returns the default ProtoBriefUser in that case rather
   * than null.
   */
  public ProtoBriefUser user_;
  /**
   * <pre>
   *房间上麦用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 1;</code>
   * @return Whether the user field is set.
   */
  public boolean hasUser() {
    // Presence is tracked only by nullness, so a stored user equal to the default instance still
    // counts as set.
    return user_ != null;
  }
  /**
   * <pre>
   *房间上麦用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 1;</code>
   * @return The user.
   */
  public ProtoBriefUser getUser() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUser) result;
    }
    // Never returns null: an absent user reads as ProtoBriefUser.getDefaultInstance().
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  /**
   * <pre>
   *房间上麦用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 1;</code>
   */
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) result;
    }
    return getUser();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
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

    // Nothing is checked before the cache is set, so the first call stores 1 and every later call
    // returns true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, CancelApplyMsg.class, "4")) {
      return;
    }
    // Field 1 is written only when present, so an absent user adds no bytes.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // Kept unknown fields are written after the known field, so bytes this class cannot read are
    // passed on.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize holds -1 until the first computation; after that the stored size is returned
    // without walking the fields again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the length varint and the user's own bytes; for a user
      // of 5 bytes it adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, CancelApplyMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // An object of another type falls back to the superclass comparison instead of returning false
    // straight away.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CancelApplyMsg)) {
      return super.equals(obj);
    }
    CancelApplyMsg other = (CancelApplyMsg) obj;

    // Presence must match first, so an absent user and a set default user compare unequal.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    // Unknown fields count too, so two messages with the same user but different unread bytes are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 marks an uncomputed hash; a hash that truly comes out as 0 is simply computed again on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Example with no user and no unknown fields: hash = 41, then 19 * 41 + d = 779 + d with d the
    // descriptor hash, then 29 * (779 + d) + u with u the unknown-field hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      // The field number is mixed in before the value, in line with equals treating a present user
      // as different from an absent one.
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CancelApplyMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CancelApplyMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    // Each byte-based overload goes through PARSER, which ends in the private stream constructor
    // and also rejects a result that fails isInitialized.
    return PARSER.parseFrom(data);
  }
  public static CancelApplyMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CancelApplyMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CancelApplyMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CancelApplyMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static CancelApplyMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CancelApplyMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CancelApplyMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CancelApplyMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static CancelApplyMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CancelApplyMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CancelApplyMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CancelApplyMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    // parseWithIOException unwraps an IOException carried inside InvalidProtocolBufferException,
    // so stream callers see the underlying IO error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CancelApplyMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CancelApplyMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CancelApplyMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CancelApplyMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    // The delimited form reads a varint length and then exactly that many bytes, so several
    // messages can share one stream; it returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CancelApplyMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CancelApplyMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CancelApplyMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CancelApplyMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CancelApplyMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CancelApplyMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (CancelApplyMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, CancelApplyMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Starts from the default instance, which toBuilder turns into an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CancelApplyMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, CancelApplyMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Merging copies only the fields set in prototype, so absent fields stay empty.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, CancelApplyMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so a fresh Builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, CancelApplyMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // With a parent, the superclass passes change notices upward, so a Builder nested in another
    // message's builder can tell that builder it changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 取消排麦
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CancelApplyMsgOrBuilder {
    /**
     * Builder keeps field 1 in one of two forms: user_ while no field builder exists, or
     * userBuilder_ once getUserFieldBuilder has run. Every user accessor checks userBuilder_ first
     * to pick the form.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.M2;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.N2
          .ensureFieldAccessorsInitialized(
              CancelApplyMsg.class, CancelApplyMsg.Builder.class);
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
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear resets the unknown fields; both branches then drop the user, and any field
      // builder is discarded rather than cleared.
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
      return HisenseKlinkMsgProto.M2;
    }

    @Override
    public CancelApplyMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      return CancelApplyMsg.getDefaultInstance();
    }

    @Override
    public CancelApplyMsg build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      // build differs from buildPartial only by the isInitialized check, which throws an
      // uninitialized-message exception when it fails.
      CancelApplyMsg result1 = buildPartial();
      if (!result1.isInitialized()) {
        throw newUninitializedMessageException(result1);
      }
      return result1;
    }

    @Override
    public CancelApplyMsg buildPartial() {
      Object result = PatchProxy.apply(null, this, Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      // Takes user_ as is, or builds the field builder's current message when one exists; the
      // Builder stays usable afterwards.
      CancelApplyMsg result2 = new CancelApplyMsg(this);
      if (userBuilder_ == null) {
        result2.user_ = user_;
      } else {
        result2.user_ = userBuilder_.build();
      }
      // onBuilt marks this builder clean, so the next change sends a notice to a parent again.
      onBuilt();
      return result2;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Messages of another type go through the reflective superclass merge; a CancelApplyMsg
      // takes the typed path below.
      if (other instanceof CancelApplyMsg) {
        return mergeFrom((CancelApplyMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CancelApplyMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == CancelApplyMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        // A present user is merged into any existing user field by field rather than replacing it.
        mergeUser(other.getUser());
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
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // parsePartialFrom skips the isInitialized check. The finally block merges whatever was
      // read, including the partial message taken from a failed parse, before the error is
      // rethrown as its IOException cause when it has one.
      CancelApplyMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CancelApplyMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds the user while no field builder exists; getUserFieldBuilder moves it out and sets it
     * to null.
     */
    public ProtoBriefUser user_;
    /**
     * Created lazily by getUserFieldBuilder; while non-null it is the only source of the user.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // Reports presence as soon as a field builder exists, even if nothing was set through it.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected on the direct path; on the field-builder path setMessage does its own
      // null check.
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
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        // The passed builder is built at once, so later changes to it do not reach this Builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Example: if user_ already has some fields and value sets others,
      // newBuilder(user_).mergeFrom(value) keeps both, with value winning where both set the same
      // singular field; with no existing user, value is stored as is.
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
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder clearUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }
      
      // The returned ProtoBriefUser.Builder stays linked to this Builder, so edits made through it
      // later still show up in build.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * <pre>
     *房间上麦用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 1;</code>
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) result;
      }
      // The first call moves the current user, or the default instance, into a new
      // SingleFieldBuilderV3 and nulls user_, so from then on only userBuilder_ holds the value;
      // isClean tells it whether this builder is currently marked clean.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message with the user absent and no unknown fields; newBuilder, toBuilder and
   * Builder.mergeFrom compare against it by reference.
   */
  public static final CancelApplyMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CancelApplyMsg();
  }

  public static CancelApplyMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<CancelApplyMsg>
      PARSER = new AbstractParser<CancelApplyMsg>() {
    @Override
    public CancelApplyMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (CancelApplyMsg) result;
      }
      return new CancelApplyMsg(input, extensionRegistry);
    }
  };

  public static Parser<CancelApplyMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<CancelApplyMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public CancelApplyMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
