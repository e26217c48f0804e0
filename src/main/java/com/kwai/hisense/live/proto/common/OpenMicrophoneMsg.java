/*
 * Defines a protobuf message with one optional sub-message field, user (field number 1, a
 * ProtoBriefUser), together with a mutable Builder and one shared PARSER. Bytes come in through
 * the static parseFrom and parseDelimitedFrom overloads. These hand off to PARSER, whose
 * parsePartialFrom runs the stream constructor; that constructor reads tags until input ends and
 * keeps any unrecognised field in unknownFields. Output goes back through writeTo and
 * getSerializedSize, which both skip user when it is null. Nearly every method first asks
 * PatchProxy for a replacement result and runs its own body only when it gets back the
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
 * Immutable once built: user_ and the unknown fields are set only while constructing, so the size
 * and hash can be cached in the memoized fields.
 */
public final class OpenMicrophoneMsg extends
    GeneratedMessageV3 implements
    OpenMicrophoneMsgOrBuilder {
public static final long serialVersionUID = 0L;
  // Use OpenMicrophoneMsg.newBuilder() to construct.
  private OpenMicrophoneMsg(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes the unknown fields from the builder; buildPartial assigns user_ itself
    // after this returns.
    super(builder);
  }
  /**
   * Leaves user_ null, so hasUser is false; used for DEFAULT_INSTANCE and as the starting state of
   * the stream constructor.
   */
  public OpenMicrophoneMsg() {
  }

  /**
   * Reads fields until tag 0 (end of input) or until parseUnknownFieldProto3 returns false; a null
   * extensionRegistry is rejected before any byte is read.
   */
  private OpenMicrophoneMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs field number and wire type as (number << 3) | type, so field 1 sent
        // length-delimited (type 2) arrives as (1 << 3) | 2 = 10.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Field 1 (user): merge into an already present value
            ProtoBriefUser.Builder subBuilder = null;
            // When field 1 occurs twice, the second copy is merged over the first instead of
            // replacing it: a first copy with only a name and a second with only an id give a user
            // with both.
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
          // Unrecognised tags are stored in unknownFields so they are written back out by writeTo;
          // a false return (such as an end-group tag) stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so Builder.mergeFrom can still
      // merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the partial message attached to an exception also has
      // its unknown fields in place.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.q3;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when it supplies nothing; any other value is
    // cast and returned in place of the method body. The same check opens most methods below.
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // Binds the table's reflective accessors to this class and its Builder; the reflective
    // setField, clearField and mergeFrom(Message) paths depend on this table.
    return HisenseKlinkMsgProto.r3
        .ensureFieldAccessorsInitialized(
            OpenMicrophoneMsg.class, OpenMicrophoneMsg.Builder.class);
  }

  /**
   * Mixed into hashCode together with the user value.
   */
  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means unset; the getters substitute ProtoBriefUser's default instance, so callers never
   * receive null.
   */
  public ProtoBriefUser user_;
  /**
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    // Presence is null-ness alone, so a user that was set to an empty ProtoBriefUser still counts
    // as present.
    return user_ != null;
  }
  /**
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    // A built message has no live nested builder, so the message itself serves as the read-only
    // view.
    return getUser();
  }

  /**
   * Cache of isInitialized: -1 not yet computed, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call stores 1 and every later call
    // returns true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A true result means the call was fully handled elsewhere and nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, OpenMicrophoneMsg.class, "4")) {
      return;
    }
    // An unset user writes no bytes at all, so an empty message serializes to zero bytes plus any
    // unknown fields.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // Unknown fields go after the known one, so a parsed and re-serialized message keeps fields
    // this class does not recognise.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // -1 means not yet computed. Example: a user whose own encoding is 5 bytes costs 1 tag byte +
    // 1 length byte + 5 = 7 bytes here.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    // Caching is valid only because the message cannot change after it is built.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, OpenMicrophoneMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison rather than returning false at
    // once.
    if (!(obj instanceof OpenMicrophoneMsg)) {
      return super.equals(obj);
    }
    OpenMicrophoneMsg other = (OpenMicrophoneMsg) obj;

    // Presence must match first; two messages that both lack user compare equal when their unknown
    // fields match.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero doubles as "not computed", so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The fixed multipliers fold in the descriptor, the field number and the value; user
    // contributes only when present, which keeps the hash consistent with equals.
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

  /**
   * The byte-based overloads (ByteBuffer, ByteString, byte[]) all delegate to PARSER and report
   * malformed data as InvalidProtocolBufferException.
   */
  public static OpenMicrophoneMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, OpenMicrophoneMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static OpenMicrophoneMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicrophoneMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenMicrophoneMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, OpenMicrophoneMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static OpenMicrophoneMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicrophoneMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenMicrophoneMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, OpenMicrophoneMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static OpenMicrophoneMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicrophoneMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, which lets genuine I/O failures surface as
   * IOException instead of a protocol error.
   */
  public static OpenMicrophoneMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, OpenMicrophoneMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenMicrophoneMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicrophoneMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from the same stream; it returns null when the stream is already at its end.
   */
  public static OpenMicrophoneMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, OpenMicrophoneMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static OpenMicrophoneMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicrophoneMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Starts reading at the current position of input and runs to its end or limit.
   */
  public static OpenMicrophoneMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, OpenMicrophoneMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenMicrophoneMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicrophoneMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (OpenMicrophoneMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Message type and builder type are tied one to one, so the instance is ignored and a fresh
    // empty builder is returned.
    return newBuilder();
  }
  
public static OpenMicrophoneMsg.Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, OpenMicrophoneMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // toBuilder on the default instance takes its shortcut and yields an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static OpenMicrophoneMsg.Builder newBuilder(OpenMicrophoneMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, OpenMicrophoneMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The builder starts empty, so merging the prototype amounts to copying its user and unknown
    // fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so merging it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, OpenMicrophoneMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder with a parent reports its edits upward through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds user either as the plain message user_ or, once getUserFieldBuilder has run, inside
   * userBuilder_; user_ is nulled at that point, so at most one of the two holds the value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OpenMicrophoneMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.q3;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.r3
          .ensureFieldAccessorsInitialized(
              OpenMicrophoneMsg.class, OpenMicrophoneMsg.Builder.class);
    }

    // Construct using OpenMicrophoneMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is recorded so later edits can notify it.
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, OpenMicrophoneMsg.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The superclass clears the unknown fields; both forms of user are then dropped, so hasUser
      // is false afterwards and any nested builder handed out earlier is no longer linked to this
      // one.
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
      return HisenseKlinkMsgProto.q3;
    }

    @Override
    public OpenMicrophoneMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) proxyResult;
      }
      return OpenMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public OpenMicrophoneMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) proxyResult;
      }
      // isInitialized of the result always returns true, so this never throws the
      // uninitialized-message exception.
      OpenMicrophoneMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OpenMicrophoneMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) proxyResult;
      }
      // The constructor takes the unknown fields; user comes from whichever form holds it, and the
      // nested builder is built at this moment, so later edits to it do not alter the result.
      OpenMicrophoneMsg result = new OpenMicrophoneMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      // Marks the builder as built, so the next change reports to the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * This and the other reflective setters and clearers below delegate to the superclass, which
     * routes through the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, OpenMicrophoneMsg.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, OpenMicrophoneMsg.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, OpenMicrophoneMsg.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike its neighbours, this method first asks PatchProxy.isSupport before trying
      // applyThreeRefs.
      if (PatchProxy.isSupport(OpenMicrophoneMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, OpenMicrophoneMsg.Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, OpenMicrophoneMsg.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, OpenMicrophoneMsg.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this same class is merged field by field; any other Message goes through the
      // superclass's reflective merge.
      if (other instanceof OpenMicrophoneMsg) {
        return mergeFrom((OpenMicrophoneMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OpenMicrophoneMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, OpenMicrophoneMsg.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance would change nothing, so it returns early without firing
      // onChanged.
      if (other == OpenMicrophoneMsg.getDefaultInstance()) return this;
      // Only a present user is merged, and the unknown fields of other are appended to those
      // already held.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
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
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, OpenMicrophoneMsg.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      OpenMicrophoneMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check that build would apply.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is pulled from the exception and still merged
        // in the finally block before the original IOException is rethrown, so the builder keeps
        // every field read before the failure.
        parsedMessage = (OpenMicrophoneMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }

      return this;
    }

    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * @return Whether the user field is set.
     */
    @Override
    public boolean hasUser() {
      // True while either form exists; after getUserBuilder it stays true even if the nested
      // message is empty, until clearUser or clear runs.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * @return The user.
     */
    @Override
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // Builds the nested message from the nested builder's current state.
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, OpenMicrophoneMsg.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // Null is rejected here only on the plain path; on the nested-builder path the value goes
        // straight to setMessage.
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
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, OpenMicrophoneMsg.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // The supplied builder is built at once, so later edits to it do not reach this builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, OpenMicrophoneMsg.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          // The existing value is copied into a new builder and value overlays it: an existing
          // user with field a set, merged with a value carrying field b, ends with both.
          // buildPartial skips the initialization check.
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          // With nothing present, value is stored as it is, without copying.
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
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
    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      // onChanged fires before the nested builder is handed out, because the caller will edit
      // through it; getUserFieldBuilder moves the value out of user_ into userBuilder_.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      // Returns the live nested builder when one exists, so its reads reflect edits not yet built.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, OpenMicrophoneMsg.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Created lazily from the current value (the default instance if unset), linked to this
      // builder for change notices, and passed isClean so it knows whether notices are pending.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        // Cleared so the value lives only in userBuilder_ from now on.
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, OpenMicrophoneMsg.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces rather than merges the unknown fields, using the proto3 variant of the superclass
      // setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, OpenMicrophoneMsg.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds the given unknown fields to those already held instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message, with user unset; toBuilder, mergeFrom and getDefaultInstanceForType
   * compare against or return this exact object.
   */
  public static final OpenMicrophoneMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OpenMicrophoneMsg();
  }

  public static OpenMicrophoneMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One shared parser; the parseFrom methods it inherits from AbstractParser call parsePartialFrom
   * and add an initialization check, which here always passes.
   */
  public static final Parser<OpenMicrophoneMsg>
      PARSER = new AbstractParser<OpenMicrophoneMsg>() {
    @Override
    public OpenMicrophoneMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // this.getClass() is the anonymous parser class, so patch lookups are keyed to it rather
      // than to OpenMicrophoneMsg.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (OpenMicrophoneMsg) proxyResult;
      }
      // All parsing ends up in the stream constructor, which reads until input ends.
      return new OpenMicrophoneMsg(input, extensionRegistry);
    }
  };

  public static Parser<OpenMicrophoneMsg> parser() {
    // Used, for example, by messages that embed this one to parse it as a nested field.
    return PARSER;
  }

  @Override
  public Parser<OpenMicrophoneMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public OpenMicrophoneMsg getDefaultInstanceForType() {
    // Returns the shared empty instance rather than a new one, so identity checks against
    // DEFAULT_INSTANCE hold.
    return DEFAULT_INSTANCE;
  }

}
