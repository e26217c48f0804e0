/*
 * Defines a protobuf message with one optional message field, user (field number 1, a
 * ProtoBriefUser), together with its Builder, its PARSER and a shared DEFAULT_INSTANCE. Bytes come
 * in through the static parseFrom and parseDelimitedFrom methods, which go through PARSER into the
 * private stream constructor; that constructor reads tags until the input ends. writeTo and
 * getSerializedSize do the reverse, writing field 1 only when user_ is non-null and then the
 * retained unknown fields. A Builder holds the user either as a plain value in user_ or through a
 * lazily created SingleFieldBuilderV3, and buildPartial copies whichever form is active into a new
 * message. Many methods first call PatchProxy and return its answer whenever that answer is
 * anything other than PatchProxyResult.class, so their normal body runs only when that check falls
 * through.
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

public final class LordeRioQuitMsg extends
    GeneratedMessageV3 implements
    LordeRioQuitMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use LordeRioQuitMsg.newBuilder() to construct.
  private LordeRioQuitMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves user_ null, meaning the field is unset. It serves both for DEFAULT_INSTANCE and as the
   * first step of the parsing constructor.
   */
  public LordeRioQuitMsg() {
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reached through PARSER.parsePartialFrom. It reads the whole stream into this new instance and
   * keeps any field it does not recognise in unknownFields, so that writeTo can emit it again.
   */
  private LordeRioQuitMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails before any byte is read, so a null registry never yields a half-built message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which is what ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left by 3 plus the wire type: field 1 with wire type
          // 2 (length-delimited) gives 1 * 8 + 2 = 10.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 appears more than once in the input, later copies are merged into the
            // earlier value rather than replacing it, as protobuf requires for message fields.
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
            // Stores fields with unrecognised tags in unknownFields. A false result, returned for
            // an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets a caller such as
      // Builder.mergeFrom(CodedInputStream, ...) keep what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException, and the partial message is attached here too.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.W5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns PatchProxyResult.class, the normal body below runs; any other
    // value is cast and returned in its place. The same check guards the other methods that call
    // PatchProxy.
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "1");
    if (patched != PatchProxyResult.class) {
      return (FieldAccessorTable) patched;
    }
    // Binds this message class and its Builder to descriptor X5 for reflective field access. The
    // binding happens on first use and is reused afterwards.
    return HisenseKlinkMsgProto.X5
        .ensureFieldAccessorsInitialized(
            LordeRioQuitMsg.class, Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * A null value means the field is unset. Presence is judged by null, not by the content of the
   * ProtoBriefUser.
   */
  public ProtoBriefUser user_;
  /**
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  /**
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "2");
    if (patched != PatchProxyResult.class) {
      return (ProtoBriefUser) patched;
    }
    // Never returns null: an unset field reads as ProtoBriefUser's default instance, so use
    // hasUser to tell unset apart from set-to-default.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "3");
    if (patched != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) patched;
    }
    // The built message is immutable, so the value itself serves as the read-only view.
    return getUser();
  }

  /**
   * -1 means not yet computed, 0 false and 1 true. With no required fields, the first call always
   * stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, LordeRioQuitMsg.class, "4")) {
      return;
    }
    // A user that was set to an empty ProtoBriefUser is still written: tag byte 10 plus a length
    // byte 0 gives 2 bytes.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // Unknown fields are written after the known field, so a parse-then-write round trip keeps
    // data this class does not model.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "5");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // memoizedSize starts at -1. The size is cached after the first computation, which is valid
    // because the message cannot change once built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // Counts the tag, the length varint and the nested body. For an empty user that is 1 + 1 + 0
      // = 2.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patched = PatchProxy.applyOneRefs(obj, this, LordeRioQuitMsg.class, "6");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (obj == this) {
     return true;
    }
    // Any object that is not a LordeRioQuitMsg is left to the superclass to compare.
    if (!(obj instanceof LordeRioQuitMsg)) {
      return super.equals(obj);
    }
    LordeRioQuitMsg other = (LordeRioQuitMsg) obj;

    // Presence is compared first, so an unset user and a user set to the default instance compare
    // unequal.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    // Two messages whose known fields match still differ if their retained unknown fields differ.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "7");
    if (patched != PatchProxyResult.class) {
      return ((Number) patched).intValue();
    }
    // Zero stands for "not computed", so a hash that really comes out as 0 is simply recomputed on
    // each call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor's hash keeps messages of different types with the same contents
    // from hashing alike. The field number and value are added only when user is set.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LordeRioQuitMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyOneRefs(data, null, LordeRioQuitMsg.class, "8");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    // PARSER.parseFrom parses the input and checks isInitialized, which always passes for this
    // type. Malformed bytes raise InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static LordeRioQuitMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioQuitMsg.class, "9");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioQuitMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyOneRefs(data, null, LordeRioQuitMsg.class, "10");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioQuitMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioQuitMsg.class, "11");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioQuitMsg parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyOneRefs(data, null, LordeRioQuitMsg.class, "12");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return PARSER.parseFrom(data);
  }
  public static LordeRioQuitMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LordeRioQuitMsg.class, "13");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LordeRioQuitMsg parseFrom(InputStream input)
      throws IOException {
    Object patched = PatchProxy.applyOneRefs(input, null, LordeRioQuitMsg.class, "14");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    // parseWithIOException unwraps stream failures, so callers see the underlying IOException
    // instead of an InvalidProtocolBufferException wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioQuitMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioQuitMsg.class, "15");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioQuitMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patched = PatchProxy.applyOneRefs(input, null, LordeRioQuitMsg.class, "16");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    // Reads a varint length prefix and then exactly that many bytes, which lets several messages
    // share one stream. A stream already at its end yields null instead of a message.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LordeRioQuitMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioQuitMsg.class, "17");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LordeRioQuitMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patched = PatchProxy.applyOneRefs(input, null, LordeRioQuitMsg.class, "18");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LordeRioQuitMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LordeRioQuitMsg.class, "19");
    if (patched != PatchProxyResult.class) {
      return (LordeRioQuitMsg) patched;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "20");
    if (patched != PatchProxyResult.class) {
      return (Builder) patched;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patched = PatchProxy.apply(null, null, LordeRioQuitMsg.class, "21");
    if (patched != PatchProxyResult.class) {
      return (Builder) patched;
    }
    // The default instance has nothing to copy, so this returns an empty Builder through the
    // shortcut in toBuilder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LordeRioQuitMsg prototype) {
    Object patched = PatchProxy.applyOneRefs(prototype, null, LordeRioQuitMsg.class, "22");
    if (patched != PatchProxyResult.class) {
      return (Builder) patched;
    }
    // Copies the prototype's user and unknown fields into a fresh Builder, merging them in the
    // same way Builder.mergeFrom does.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patched = PatchProxy.apply(null, this, LordeRioQuitMsg.class, "23");
    if (patched != PatchProxyResult.class) {
      return (Builder) patched;
    }
    // The default instance is special-cased to skip a merge that would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patched = PatchProxy.applyOneRefs(parent, this, LordeRioQuitMsg.class, "24");
    if (patched != PatchProxyResult.class) {
      return (Builder) patched;
    }
    // The parent Builder receives change notifications from this nested Builder when this message
    // is itself edited as a field of another message.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. Its fields are changed through the setters and merges
   * below and frozen into a new message by build or buildPartial.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LordeRioQuitMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.W5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "1");
      if (patched != PatchProxyResult.class) {
        return (FieldAccessorTable) patched;
      }
      return HisenseKlinkMsgProto.X5
          .ensureFieldAccessorsInitialized(
              LordeRioQuitMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.LordeRioQuitMsg.newBuilder()
    private Builder() {
      // The alwaysUseFieldBuilders branch below has an empty body, so the user field builder is
      // still created lazily by getUserFieldBuilder.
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
      }
    }
    @Override
    public Builder clear() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "3");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      // super.clear drops the unknown fields. Both storage forms of user are then dropped, so a
      // later getUserBuilder starts again from the default instance.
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
      return HisenseKlinkMsgProto.W5;
    }

    @Override
    public LordeRioQuitMsg getDefaultInstanceForType() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "4");
      if (patched != PatchProxyResult.class) {
        return (LordeRioQuitMsg) patched;
      }
      return LordeRioQuitMsg.getDefaultInstance();
    }

    @Override
    public LordeRioQuitMsg build() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "5");
      if (patched != PatchProxyResult.class) {
        return (LordeRioQuitMsg) patched;
      }
      // Because isInitialized is always true for this type, the exception branch is never taken
      // here.
      LordeRioQuitMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LordeRioQuitMsg buildPartial() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "6");
      if (patched != PatchProxyResult.class) {
        return (LordeRioQuitMsg) patched;
      }
      // The unknown fields are handed over by the constructor, while user is copied below from
      // whichever storage form is active.
      LordeRioQuitMsg result = new LordeRioQuitMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        // Freezes the nested builder's current state, so edits made to it later do not reach this
        // result.
        result.user_ = userBuilder_.build();
      }
      // Marks the builder clean, so that later edits once again notify the parent Builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "7");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patched = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patched = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object patched = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patched != PatchProxyResult.class) {
          return (Builder) patched;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      // A message of the same type takes the typed, field-by-field path; any other message falls
      // back to the reflective merge in the superclass.
      if (other instanceof LordeRioQuitMsg) {
        return mergeFrom((LordeRioQuitMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LordeRioQuitMsg other) {
      Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      // An identity check against the shared default instance: merging it would change nothing, so
      // the method also skips onChanged.
      if (other == LordeRioQuitMsg.getDefaultInstance()) {
        return this;
      }
      if (other.hasUser()) {
        // Merges into any user already held instead of replacing it, so fields set only on this
        // Builder's user survive.
        mergeUser(other.getUser());
      }
      this.mergeUnknownFields(other.unknownFields);
      // Tells a parent Builder, if there is one, that this Builder's contents changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The message type has no required fields, so a Builder is complete in any state.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      LordeRioQuitMsg parsedMessage = null;
      try {
        // Parses a whole message from the stream first and only then merges it, so the fields of
        // this Builder are not touched while bytes are still being read.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the part read so far is still merged by the finally block.
        // unwrapIOException rethrows the underlying IOException when there is one.
        parsedMessage = (LordeRioQuitMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The value is held in one of two places. Once userBuilder_ exists, it owns the value and
     * user_ stays null; otherwise user_ holds it directly.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * @return Whether the user field is set.
     */
    @Override
    public boolean hasUser() {
      // Counts the field as set whenever a nested builder exists, even if nothing was written into
      // that builder.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * @return The user.
     */
    @Override
    public ProtoBriefUser getUser() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "16");
      if (patched != PatchProxyResult.class) {
        return (ProtoBriefUser) patched;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // Builds the nested builder's current state, so the returned value reflects its latest
        // edits.
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      if (userBuilder_ == null) {
        // The null check applies only on the plain-value path. When a nested builder exists, the
        // value goes to SingleFieldBuilderV3.setMessage instead.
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
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object patched = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      if (userBuilder_ == null) {
        // Builds a snapshot right away, so later edits to builderForValue do not reach this
        // Builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          // Seeds a new ProtoBriefUser builder with the current value and merges value on top.
          // Fields set in value overwrite the matching ones, and the rest keep their earlier
          // values.
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          // With no earlier value there is nothing to merge into, so value is stored as it is.
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearUser() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "20");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        // Dropping the nested builder as well means the field reads as unset again, since hasUser
        // checks both forms.
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getUserBuilder() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "21");
      if (patched != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) patched;
      }

      // Switches the field to nested-builder storage if it is not already. The caller then edits
      // the returned ProtoBriefUser.Builder in place, and those edits show up at the next build.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "22");
      if (patched != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) patched;
      }
      if (userBuilder_ != null) {
        // Returns a live view of the nested builder, so later edits to it are visible through the
        // returned object.
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "23");
      if (patched != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) patched;
      }
      // Created on first use and seeded with the current value, or with the default instance when
      // the field is unset. isClean tells the new field builder whether this Builder has changes
      // not yet built.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        // Clearing user_ keeps the rule that only one storage form holds the value at a time.
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      // Goes through the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (patched != PatchProxyResult.class) {
        return (Builder) patched;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message, with user unset. newBuilder and getDefaultInstance use it, and
   * Builder.mergeFrom compares against it by identity.
   */
  public static final LordeRioQuitMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LordeRioQuitMsg();
  }

  public static LordeRioQuitMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser for this type. The parseFrom methods above and ProtoBriefUser-style nested
   * reads all end up in parsePartialFrom.
   */
  public static final Parser<LordeRioQuitMsg>
      PARSER = new AbstractParser<LordeRioQuitMsg>() {
    @Override
    public LordeRioQuitMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch is looked up on this anonymous parser class itself
      Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patched != PatchProxyResult.class) {
        return (LordeRioQuitMsg) patched;
      }
      // Any parse error carries the partly filled message, attached by the stream constructor.
      return new LordeRioQuitMsg(input, extensionRegistry);
    }
  };

  public static Parser<LordeRioQuitMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<LordeRioQuitMsg> getParserForType() {
    // Returns the same parser as the static parser() method, for code that only holds an instance.
    return PARSER;
  }

  @Override
  public LordeRioQuitMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
