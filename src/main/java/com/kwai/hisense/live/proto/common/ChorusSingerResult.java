/*
 * Holds one singer's result as a protocol-buffer message with three fields: a nested
 * BasicUserProto user record (field 1), a 64-bit score (field 2) and a perfect flag (field 3).
 * Immutable instances come either from the static parse methods, which all route through PARSER
 * into the private stream constructor, or from the nested Builder, whose buildPartial copies its
 * fields into a new instance. Serialization in writeTo and getSerializedSize skips any field
 * holding its default value. The size and hash are cached on the instance after the first
 * computation. Most non-trivial methods first ask PatchProxy for a replacement result and run
 * their own body only when none is given.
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

/**
 * Shares ChorusSingerResultOrBuilder with its Builder, so code that only reads hasUserInfo,
 * getUserInfo, getScore and getPerfect can accept either a finished message or a builder in
 * progress.
 */
public final class ChorusSingerResult extends GeneratedMessageV3 implements ChorusSingerResultOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Field numbers from the message schema; hashCode mixes each number in before its value, so the
   * same value stored in different fields contributes differently to the hash.
   */
  public static final int USER_INFO_FIELD_NUMBER = 1;

  /**
   * Null means the user record is absent; hasUserInfo tests exactly this, while getUserInfo
   * substitutes the default BasicUserProto.
   */
  public BasicUserProto userInfo_;

  public static final int SCORE_FIELD_NUMBER = 2;

  /**
   * Zero is both the default and the value that is never written, so a result with score 0
   * produces no bytes for field 2.
   */
  public long score_;

  public static final int PERFECT_FIELD_NUMBER = 3;

  /**
   * False is the default and is never written, so only a true flag appears on the wire.
   */
  public boolean perfect_;

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Used by Builder.buildPartial; the superclass takes the builder's unknown fields, and
   * buildPartial then assigns the three fields directly on the new instance.
   */
  private ChorusSingerResult(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the defaults. DEFAULT_INSTANCE is created this way, and the stream constructor also runs
   * it first, before any tag is read.
   */
  public ChorusSingerResult() {
    this.score_ = 0L;
    this.perfect_ = false;
  }

  /**
   * The schema descriptor is held in HisenseKlinkMsgProto and is returned by the Builder as well;
   * hashCode mixes its hash into every result.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.E5;
  }

  // Robust hot-patch hook: when a patch supplies a result, it is returned instead of the body below.
  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds the reflection accessors for this class and its Builder to the descriptor on first
    // use; later calls reuse the table that is already bound.
    return HisenseKlinkMsgProto.F5
       .ensureFieldAccessorsInitialized(ChorusSingerResult.class, ChorusSingerResult.Builder.class);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public boolean hasUserInfo() {
    return userInfo_ != null;
  }

  @Override
  public BasicUserProto getUserInfo() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserProto) proxyResult;
    }
    // Never returns null: an absent record reads as BasicUserProto's default instance, so a caller
    // that must tell absence apart from an empty record has to call hasUserInfo.
    return userInfo_ == null ? BasicUserProto.getDefaultInstance() : userInfo_;
  }

  @Override
  public BasicUserProtoOrBuilder getUserInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) proxyResult;
    }
    // An immutable message serves as its own read-only view, so the plain getter is enough.
    return getUserInfo();
  }

  @Override
  public long getScore() {
    return score_;
  }

  @Override
  public boolean getPerfect() {
    return perfect_;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the check always ends on true and stores 1 for later
    // calls.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // A true return means the patch has already done the writing, so nothing more is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, ChorusSingerResult.class, "4")) {
      return;
    }
    
    // Fields are written in ascending field-number order, each only when non-default; for example,
    // score 0 and perfect false leave just the user record and the unknown fields in the output.
    if (userInfo_ != null) {
      output.writeMessage(1, getUserInfo());
    }
    if (score_ != 0L) {
      output.writeInt64(2, score_);
    }
    if (perfect_ != false) {
      output.writeBool(3, perfect_);
    }
    // Unknown fields kept from parsing are written back, so tags this schema does not know survive
    // a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    
    // A memoizedSize of -1 means the size has not been computed yet; once stored, later calls
    // return it without walking the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (userInfo_ != null) {
      // A nested message costs its tag byte, a varint length prefix and the body size reported by
      // BasicUserProto.
      size += CodedOutputStream.computeMessageSize(1, getUserInfo());
    }
    if (score_ != 0L) {
      // Example: score 100 costs 1 tag byte plus 1 varint byte, 2 in all; a negative score is
      // sign-extended to a 10-byte varint, 11 in all.
      size += CodedOutputStream.computeInt64Size(2, score_);
    }
    if (perfect_ != false) {
      // A true flag always costs 2 bytes: one tag byte and one value byte.
      size += CodedOutputStream.computeBoolSize(3, perfect_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ChorusSingerResult.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    
    if (obj == this) {
     return true;
    }
    // Any object that is not a ChorusSingerResult is handed to the superclass comparison instead
    // of being rejected here.
    if (!(obj instanceof ChorusSingerResult)) {
      return super.equals(obj);
    }
    ChorusSingerResult other = (ChorusSingerResult) obj;
    boolean result = true;
    // Presence of the user record must match before its contents are compared. Score and perfect
    // compare by value only, so an unset score equals an explicit 0.
    result = result && (hasUserInfo() == other.hasUserInfo());
    if (result && hasUserInfo()) {
      result = result && getUserInfo()
          .equals(other.getUserInfo());
    }
    result = result && (getScore()
        == other.getScore());
    result = result && (getPerfect()
        == other.getPerfect());
    // Two results with equal fields still differ if they carry different unknown fields.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    
    // Zero marks a hash that has not been computed yet, so a hash that itself works out to 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41 and the descriptor hash. Each field then adds its number times 37 and its
    // value hash times 53. The user record counts only when present, score and perfect always, and
    // unknown fields come last with factor 29.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUserInfo()) {
      hash = (37 * hash) + USER_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getUserInfo().hashCode();
    }
    hash = (37 * hash) + SCORE_FIELD_NUMBER;
    // hashLong folds the high and low 32 bits of the score together, and hashBoolean maps true to
    // 1231 and false to 1237.
    hash = (53 * hash) + Internal.hashLong(
        getScore());
    hash = (37 * hash) + PERFECT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getPerfect());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which rejects malformed bytes with
   * InvalidProtocolBufferException rather than returning a partial message.
   */
  public static ChorusSingerResult parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusSingerResult.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is passed through to the stream constructor, which throws NullPointerException
   * when it is null.
   */
  public static ChorusSingerResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusSingerResult.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ChorusSingerResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusSingerResult.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ChorusSingerResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusSingerResult.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ChorusSingerResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusSingerResult.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ChorusSingerResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusSingerResult.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, which reports a plain read failure as
   * IOException instead of as a protocol error.
   */
  public static ChorusSingerResult parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusSingerResult.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ChorusSingerResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusSingerResult.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream; it returns null when the stream is already at its end.
   */
  public static ChorusSingerResult parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusSingerResult.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ChorusSingerResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusSingerResult.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads tags until the stream reports tag 0, so the caller must limit the stream if more data
   * follows the message.
   */
  public static ChorusSingerResult parseFrom(CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusSingerResult.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ChorusSingerResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusSingerResult.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult.Builder) proxyResult;
    }
    
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ChorusSingerResult.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult.Builder) proxyResult;
    }
    
    // Starting from DEFAULT_INSTANCE hits the short path in toBuilder, which yields an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ChorusSingerResult prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ChorusSingerResult.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult.Builder) proxyResult;
    }
    
    // Copies only the prototype's non-default fields and its unknown fields into the fresh
    // builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult.Builder) proxyResult;
    }
    
    // The default instance has nothing to copy, so it skips mergeFrom and returns a bare Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ChorusSingerResult.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (ChorusSingerResult.Builder) proxyResult;
    }
    
    // The parent is notified when this nested builder changes, so an enclosing builder can drop
    // its cached message.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart holding the same three fields. The user record lives in userInfo_ until
   * getUserInfoFieldBuilder runs; from then on it lives only inside userInfoBuilder_.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
      ChorusSingerResultOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.E5;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.F5
           .ensureFieldAccessorsInitialized(ChorusSingerResult.class, ChorusSingerResult.Builder.class);
    }
    
    private Builder() {
      maybeForceBuilderInitialization();
    }
    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, ChorusSingerResult.Builder.class, "2")) {
        return;
      }
          
      if (ChorusSingerResult.alwaysUseFieldBuilders) {
      }
    }
    
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      // The superclass clear resets the unknown fields; the lines below reset this message's own
      // fields.
      super.clear();
      // Both branches null userInfo_; the second also drops the field builder, so later setters go
      // back to the plain field.
      if (userInfoBuilder_ == null) {
        userInfo_ = null;
      } else {
        userInfo_ = null;
        userInfoBuilder_ = null;
      }
      score_ = 0L;
      
      perfect_ = false;
      
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.E5;
    }

    @Override
    public ChorusSingerResult getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult) proxyResult;
      }
      return ChorusSingerResult.getDefaultInstance();
    }

    @Override
    public ChorusSingerResult build() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult) proxyResult;
      }
      // No field is required, so isInitialized on the result is true and the exception branch is
      // not reached by this class's own code.
      ChorusSingerResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ChorusSingerResult buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult) proxyResult;
      }
      ChorusSingerResult result = new ChorusSingerResult(this);
      // While a field builder exists it holds the current user record and is built now; otherwise
      // the plain userInfo_ reference is handed over.
      if (userInfoBuilder_ == null) {
        result.userInfo_ = userInfo_;
      } else {
        result.userInfo_ = userInfoBuilder_.build();
      }
      result.score_ = score_;
      result.perfect_ = perfect_;
      // Marks the builder as built, so the next change sends a fresh notice to its parent.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * setField, clearField, clearOneof and the repeated-field setters act by descriptor and leave
     * the work to the superclass, which finds the field through the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ChorusSingerResult.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, ChorusSingerResult.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ChorusSingerResult.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      // Here the hook is consulted only when PatchProxy.isSupport reports support for the Builder
      // class, unlike the unconditional checks in most other methods.
      if (PatchProxy.isSupport(ChorusSingerResult.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ChorusSingerResult.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (ChorusSingerResult.Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ChorusSingerResult.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ChorusSingerResult.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      // A message of this exact type takes the typed merge below; any other Message is merged
      // field by field through reflection.
      if (other instanceof ChorusSingerResult) {
        return mergeFrom((ChorusSingerResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ChorusSingerResult other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ChorusSingerResult.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == ChorusSingerResult.getDefaultInstance()) return this;
      if (other.hasUserInfo()) {
        // The nested record is merged rather than replaced, so fields already set in this
        // builder's record survive unless the incoming record sets them.
        mergeUserInfo(other.getUserInfo());
      }
      // Scalars are copied only when non-default: with score 5 here, merging a score of 0 keeps 5,
      // while a score of 7 replaces it.
      if (other.getScore() != 0L) {
        setScore(other.getScore());
      }
      if (other.getPerfect() != false) {
        setPerfect(other.getPerfect());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Nothing is required, so the builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ChorusSingerResult.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      ChorusSingerResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read before the failure are still merged by the finally
        // block, so the builder can end up partly updated even though the exception propagates.
        parsedMessage = (ChorusSingerResult) e.getUnfinishedMessage();
        // If the error wraps an underlying IOException, that one is thrown; otherwise the protocol
        // error itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain storage for the user record, used only while userInfoBuilder_ is null.
     */
    public BasicUserProto userInfo_ = null;

    /**
     * Created lazily by getUserInfoFieldBuilder; once it exists it owns the user record and
     * userInfo_ stays null.
     */
    public SingleFieldBuilderV3<BasicUserProto, com.kwai.hisense.live.proto.common.BasicUserProto.Builder, BasicUserProtoOrBuilder> userInfoBuilder_;

    @Override
    public boolean hasUserInfo() {
      // The record counts as present as soon as a field builder exists, even if nothing was set
      // through it.
      return userInfoBuilder_ != null || userInfo_ != null;
    }

    @Override
    public BasicUserProto getUserInfo() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto) proxyResult;
      }
      if (userInfoBuilder_ == null) {
        return userInfo_ == null ? BasicUserProto
            .getDefaultInstance() : userInfo_;
      } else {
        return userInfoBuilder_.getMessage();
      }
    }

    public Builder setUserInfo(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ChorusSingerResult.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      // Without a field builder, null is rejected here; with one, the value goes to the field
      // builder, which sends its own change notice through the parent link.
      if (userInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        userInfo_ = value;
        onChanged();
      } else {
        userInfoBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setUserInfo(
        BasicUserProto.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, ChorusSingerResult.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      if (userInfoBuilder_ == null) {
        // The given builder is built at this moment, so later edits to builderForValue do not
        // reach this builder.
        userInfo_ = builderForValue.build();
        onChanged();
      } else {
        userInfoBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    public Builder mergeUserInfo(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ChorusSingerResult.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      if (userInfoBuilder_ == null) {
        if (userInfo_ != null) {
          // An existing record is merged with the incoming one into a new message through
          // buildPartial; when no record is held, the incoming value is taken as is.
          userInfo_ =
            BasicUserProto.newBuilder(userInfo_).mergeFrom(value).buildPartial();
        } else {
          userInfo_ = value;
        }
        onChanged();
      } else {
        userInfoBuilder_.mergeFrom(value);
      }
      return this;
    }

    public Builder clearUserInfo() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      // Both branches empty the field; the second also discards the field builder, so any
      // BasicUserProto.Builder handed out earlier is no longer linked to this builder.
      if (userInfoBuilder_ == null) {
        userInfo_ = null;
        onChanged();
      } else {
        userInfo_ = null;
        userInfoBuilder_ = null;
      }

      return this;
    }

    public BasicUserProto.Builder getUserInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto.Builder) proxyResult;
      }
      
      // Forces the field builder into existence; edits made through the returned nested builder
      // show up in getUserInfo and in buildPartial.
      onChanged();
      return getUserInfoFieldBuilder().getBuilder();
    }

    @Override
    public BasicUserProtoOrBuilder getUserInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) proxyResult;
      }
      // While a field builder exists, this view reflects its live, possibly unbuilt state.
      if (userInfoBuilder_ != null) {
        return userInfoBuilder_.getMessageOrBuilder();
      } else {
        return userInfo_ == null ?
            BasicUserProto.getDefaultInstance() : userInfo_;
      }
    }

    public final SingleFieldBuilderV3<BasicUserProto, com.kwai.hisense.live.proto.common.BasicUserProto.Builder, BasicUserProtoOrBuilder> getUserInfoFieldBuilder(
        ) {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Seeds the field builder with the current record, or the default one when none is set,
      // links it to this builder as parent, and passes isClean so it knows whether change notices
      // must be sent.
      if (userInfoBuilder_ == null) {
        userInfoBuilder_ = new SingleFieldBuilderV3<>(
                getUserInfo(),
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder; leaving userInfo_ set would give two copies that
        // could disagree.
        userInfo_ = null;
      }
      return userInfoBuilder_;
    }

    public long score_;

    @Override
    public long getScore() {
      return score_;
    }

    public Builder setScore(long value) {
      if (PatchProxy.isSupport(ChorusSingerResult.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ChorusSingerResult.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (ChorusSingerResult.Builder) proxyResult;
        }
      }
      
      score_ = value;
      onChanged();
      return this;
    }

    public Builder clearScore() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      
      score_ = 0L;
      onChanged();
      return this;
    }

    public boolean perfect_;

    @Override
    public boolean getPerfect() {
      return perfect_;
    }

    public Builder setPerfect(boolean value) {
      if (PatchProxy.isSupport(ChorusSingerResult.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ChorusSingerResult.Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (ChorusSingerResult.Builder) proxyResult;
        }
      }
      
      perfect_ = value;
      onChanged();
      return this;
    }

    public Builder clearPerfect() {
      Object proxyResult = PatchProxy.apply(null, this, ChorusSingerResult.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      
      perfect_ = false;
      onChanged();
      return this;
    }
    /**
     * Replaces the unknown fields wholesale, unlike mergeUnknownFields, which combines the given
     * set with those already held.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ChorusSingerResult.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ChorusSingerResult.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message with no user record, score 0 and perfect false; getDefaultInstance,
   * newBuilder and the merge short path all compare against or start from it.
   */
  public static final ChorusSingerResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ChorusSingerResult();
  }

  public static ChorusSingerResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<ChorusSingerResult>
      PARSER = new AbstractParser<ChorusSingerResult>() {
    @Override
    public ChorusSingerResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The patch hook is keyed on this anonymous parser class itself.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (ChorusSingerResult) proxyResult;
      }
      
      // Returns the message as read, without checking initialization; PARSER's parseFrom methods
      // add that check on top.
      return new ChorusSingerResult(input, extensionRegistry);
    }
  };

  public static Parser<ChorusSingerResult> parser() {
    return PARSER;
  }

  @Override
  public Parser<ChorusSingerResult> getParserForType() {
    return PARSER;
  }

  @Override
  public ChorusSingerResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private ChorusSingerResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Each tag packs field number and wire type as number*8+type: 10 is field 1
      // length-delimited, 16 is field 2 varint, 24 is field 3 varint, and 0 means end of input.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is kept in unknownFields; a false return, as for an end-group tag,
            // stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            com.kwai.hisense.live.proto.common.BasicUserProto.Builder subBuilder =
                null;
            // A second occurrence of field 1 is merged into the first rather than replacing it:
            // non-default fields in the later record override, and the rest keep their values from
            // the first.
            if (userInfo_ != null) {
              subBuilder = userInfo_.toBuilder();
            }
            userInfo_ = input.readMessage(BasicUserProto
                    .parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userInfo_);
              userInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {
            // If field 2 appears more than once, the last value read wins.
            score_ = input.readInt64();

            break;
          }
          case 24: {
            perfect_ = input.readBool();

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached, so callers such as Builder.mergeFrom can recover
      // the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other read failure is wrapped as a protocol error, with the partial message attached
      // as well.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields collected before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
}
