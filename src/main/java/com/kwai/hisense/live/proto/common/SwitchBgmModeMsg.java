/*
 * Holds a message with two fields, a user record (field 1, a nested ProtoBriefUser) and an
 * unsigned 32-bit mode (field 2), and converts it to and from the protobuf wire format. Bytes come
 * in through the static parseFrom and parseDelimitedFrom overloads, which all go through PARSER
 * and then the private stream constructor. Bytes go out through getSerializedSize and writeTo,
 * which skip the user when it is null and the mode when it is zero. The nested Builder holds
 * mutable copies of both fields and creates instances in buildPartial. Most methods first ask
 * PatchProxy for a result and return that result instead of running their own body whenever it is
 * anything other than the PatchProxyResult.class marker.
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
 * Instances come from the parser, from the Builder, or from DEFAULT_INSTANCE. An unset user is
 * stored as null and an unset mode as 0, and neither is written to the wire in that state.
 */
public final class SwitchBgmModeMsg extends GeneratedMessageV3 implements SwitchBgmModeMsgOrBuilder {

  /**
   * Wire tags are built from these numbers as (number << 3) | wireType. User gives (1 << 3) | 2 =
   * 10 because it is length-delimited, and mode gives (2 << 3) | 0 = 16 because it is a varint.
   * These are the case labels in the stream constructor, and hashCode also mixes the numbers in.
   */
  public static final int USER_FIELD_NUMBER = 1;

  public static final int MODE_FIELD_NUMBER = 2;

  public static final long serialVersionUID = 0L;

  /**
   * Has a null user and a zero mode. toBuilder and Builder.mergeFrom compare against it by
   * identity, so it has to stay a single shared object.
   */
  public static final SwitchBgmModeMsg DEFAULT_INSTANCE = new SwitchBgmModeMsg();

  /**
   * Parses straight into a new message through the stream constructor. It runs no initialization
   * check of its own; the inherited parseFrom entry points add that check.
   */
  public static final Parser<SwitchBgmModeMsg> PARSER = new AbstractParser<SwitchBgmModeMsg>() {

    @Override
    public SwitchBgmModeMsg parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // When the proxy supplies a result, the stream is not read here at all.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchBgmModeMsg) proxyResult;
      }
      return new SwitchBgmModeMsg(input, extensionRegistry);
    }
  };

  /**
   * Null means the field is absent. hasUser, getSerializedSize, writeTo and equals all branch on
   * this.
   */
  public ProtoBriefUser user_;

  /**
   * Kept in a signed int. readUInt32 returns the raw 32 bits, so a wire value above 2147483647
   * reads back as a negative number.
   */
  public int mode_;

  /**
   * -1 means not yet checked and 1 means initialized. isInitialized sets it to 1 the first time it
   * is called.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Only the base-class state, such as the unknown fields, is taken from the builder. buildPartial
   * assigns user_ and mode_ right after this call.
   */
  private SwitchBgmModeMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Used to create DEFAULT_INSTANCE, and called through this() by the stream constructor, so
   * parsing starts from an empty message.
   */
  public SwitchBgmModeMsg() {
    mode_ = 0;
  }

  /**
   * Reads tag after tag until the end of input (tag 0), or until an end-group tag that
   * parseUnknownFieldProto3 declines to consume. Every field found is applied to this instance.
   */
  private SwitchBgmModeMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    // Tags with unrecognised numbers are collected here so that writeTo can emit them again
    // unchanged.
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Example: if field 1 appears twice, the fields set in the second copy override those of
          // the first, and fields set only in the first copy are kept.
          case 10: {
            // field 1: user, merged into any value read earlier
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
          // A repeated mode tag simply overwrites the field, so the last value on the wire wins.
          case 16:
            // field 2: mode
            mode_ = input.readUInt32();
            break;
          default:
            // A false result marks an end-group tag, which ends this message.
            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that callers such as Builder.mergeFrom can recover
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers only have to handle one exception type,
      // and it still carries the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so a partial message handed out through an exception
      // also has its unknown fields set and is finished.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static SwitchBgmModeMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.Q5;
  }

  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, SwitchBgmModeMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // toBuilder on the default instance returns a new, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(SwitchBgmModeMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, SwitchBgmModeMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies only the fields the prototype has set, plus its unknown fields, into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static SwitchBgmModeMsg parseDelimitedFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchBgmModeMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    // Reads a varint length prefix first and then exactly that many bytes. Following the protobuf
    // library, it returns null when the stream is already at its end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static SwitchBgmModeMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchBgmModeMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Parser<SwitchBgmModeMsg> parser() {
    return PARSER;
  }

  /**
   * All parseFrom overloads differ only in the input type and in whether a registry is passed.
   * Each one delegates to PARSER, which reports bad input as InvalidProtocolBufferException.
   */
  public static SwitchBgmModeMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchBgmModeMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static SwitchBgmModeMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchBgmModeMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SwitchBgmModeMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchBgmModeMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static SwitchBgmModeMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchBgmModeMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SwitchBgmModeMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchBgmModeMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static SwitchBgmModeMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchBgmModeMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SwitchBgmModeMsg parseFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchBgmModeMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    // parseWithIOException unwraps InvalidProtocolBufferException that wraps a stream error, so
    // callers see the original IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static SwitchBgmModeMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchBgmModeMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static SwitchBgmModeMsg parseFrom(CodedInputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchBgmModeMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static SwitchBgmModeMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchBgmModeMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchBgmModeMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Always returns an empty builder, whatever this instance holds.
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The identity check avoids a pointless merge when copying the empty default.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, SwitchBgmModeMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public SwitchBgmModeMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<SwitchBgmModeMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is inherited, and -1 means it has not been computed yet. After the first call
    // the size is cached.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Example: mode 5 with no user and no unknown fields gives 1 tag byte plus 1 varint byte, so
    // 2. A user whose encoding is n bytes (n < 128) adds 1 tag byte, 1 length byte and n.
    if (user_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getUser());
    }
    if (mode_ != 0) {
      size += CodedOutputStream.computeUInt32Size(2, mode_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @SuppressWarnings("ProtoCastReferentToProtoVersion")
  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, SwitchBgmModeMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Boolean) proxyResult).booleanValue();
    }
    // A non-SwitchBgmModeMsg argument falls through to the base class, which compares by
    // descriptor and field values.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.kwai.hisense.live.proto.common.SwitchBgmModeMsg)) {
      return super.equals(obj);
    }
    SwitchBgmModeMsg other = (SwitchBgmModeMsg) obj;

    boolean result = true;
    // Presence is compared first. An absent user and a present but empty user therefore differ,
    // even though getUser returns an equal default object for both.
    result = result && (hasUser() == other.hasUser());
    if (hasUser()) {
      result = result && getUser().equals(other.getUser());
    }
    result = result && (getMode() == other.getMode());

    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @SuppressWarnings("ProtoCastReferentToProtoVersion")
  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 means not yet computed. The hash is cached after the first call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, then each field number with its value, using fixed primes. The user
    // counts only when present, while the mode always counts, including zero.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (37 * hash) + MODE_FIELD_NUMBER;
    hash = (53 * hash) + getMode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // There are no required fields, so the check always succeeds and its result is cached.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.R5
        .ensureFieldAccessorsInitialized(SwitchBgmModeMsg.class, Builder.class);
  }

  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    // Never returns null. An absent user comes back as the shared default instance, so use hasUser
    // to tell whether the user was set.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    return getUser();
  }

  @Override
  public boolean hasUser() {
    return user_ != null;
  }

  @Override
  public int getMode() {
    return mode_;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SwitchBgmModeMsg.class, "4")) {
      return;
    }
    // Uses the same skip rules as getSerializedSize, so the number of bytes written matches the
    // size computed there.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (mode_ != 0) {
      output.writeUInt32(2, mode_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }


  /**
   * Holds the user in one of two forms: the plain user_ reference, or userBuilder_ once a nested
   * builder has been requested. After the switch, user_ is null and userBuilder_ owns the value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements SwitchBgmModeMsgOrBuilder {

    public ProtoBriefUser user_ = null;

    /**
     * Null until getUserFieldBuilder creates it. Most user accessors branch on whether it exists.
     */
    public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    public int mode_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.Q5;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.R5
          .ensureFieldAccessorsInitialized(SwitchBgmModeMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.SwitchBgmModeMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, SwitchBgmModeMsg.Builder.class, "2")) {
        return;
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Also drops any nested field builder, so the builder goes back to the plain-reference form
      // with no user.
      super.clear();
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      mode_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.Q5;
    }

    @Override
    public SwitchBgmModeMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchBgmModeMsg) proxyResult;
      }
      return SwitchBgmModeMsg.getDefaultInstance();
    }

    @Override
    public SwitchBgmModeMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchBgmModeMsg) proxyResult;
      }
      // buildPartial does the work, and build adds only the initialization check, which cannot
      // fail here.
      SwitchBgmModeMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SwitchBgmModeMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchBgmModeMsg) proxyResult;
      }
      // The private constructor copies the unknown fields from this builder, and the two known
      // fields are copied below.
      SwitchBgmModeMsg result = new SwitchBgmModeMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        // With a nested builder, the user is built from its current state at this moment.
        result.user_ = userBuilder_.build();
      }
      result.mode_ = mode_;
      // Lets the base class record that the current state has been built.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, SwitchBgmModeMsg.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, SwitchBgmModeMsg.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, SwitchBgmModeMsg.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(SwitchBgmModeMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, SwitchBgmModeMsg.Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, SwitchBgmModeMsg.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, SwitchBgmModeMsg.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Same-type input goes to the typed merge below. Any other message type is merged
      // reflectively by the base class.
      if (other instanceof SwitchBgmModeMsg) {
        return mergeFrom((SwitchBgmModeMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SwitchBgmModeMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, SwitchBgmModeMsg.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the empty default would change nothing, so it returns early.
      if (other == SwitchBgmModeMsg.getDefaultInstance()) {
        return this;
      }
      // The user is merged field by field, while the mode is overwritten only by a non-zero value.
      // Example: this mode 3 merged with other mode 0 stays 3, but with other mode 7 it becomes 7.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.getMode() != 0) {
        setMode(other.getMode());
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, SwitchBgmModeMsg.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Parses a full message and then merges it. If parsing fails, the finally block still merges
      // the fields read before the error, and only then does the exception propagate.
      SwitchBgmModeMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SwitchBgmModeMsg) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when there is one, instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public boolean hasUser() {
      // Either form counts. Calling getUserBuilder alone is therefore enough to make the user
      // present.
      return userBuilder_ != null || user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      // Reads from whichever form currently holds the value, and falls back to the default
      // instance when it is absent.
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, SwitchBgmModeMsg.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // Null is rejected here directly only in the plain-reference form. With a nested builder
        // the value is handed to setMessage.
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

    public Builder setUser(ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, SwitchBgmModeMsg.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, SwitchBgmModeMsg.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // Example: an existing user with two fields set, merged with a value that sets only one of
        // them, keeps the other field and takes the new value for the one that was set.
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

    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Both branches drop the value, and the nested builder, if any, is discarded as well.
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
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }

      // Marks the builder changed up front, since the caller will edit the returned nested builder
      // directly. This also switches the user to the nested-builder form.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      if (userBuilder_ == null) {
        // Seeds the nested builder with the current user, or with the default instance when none
        // is set, and links it to this builder as its parent.
        userBuilder_ = new SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
            getUser(),
            getParentForChildren(),
            isClean());
        // Nulled so that the nested builder is the only holder of the user value.
        user_ = null;
      }
      return userBuilder_;
    }

    @Override
    public int getMode() {
      return mode_;
    }

    /**
     * No range check is made. Setting 0 leaves the output the same as clearMode, because a zero
     * mode is not written.
     */
    public Builder setMode(int value) {
      if (PatchProxy.isSupport(SwitchBgmModeMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, SwitchBgmModeMsg.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      mode_ = value;
      onChanged();
      return this;
    }

    public Builder clearMode() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchBgmModeMsg.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      mode_ = 0;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, SwitchBgmModeMsg.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the unknown fields using proto3 rules and returns this builder for chaining.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, SwitchBgmModeMsg.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }
}
