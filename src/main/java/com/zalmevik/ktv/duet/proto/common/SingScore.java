/*
 * Holds one sentence record made of two 64-bit integers, sentenceIndex_ and sentenceScore_, and
 * converts it to and from the protobuf wire format as fields 1 and 2. Bytes come in through the
 * static parseFrom and parseDelimitedFrom methods, which pass them to PARSER, which in turn runs
 * the private stream constructor. Bytes go out through writeTo, which is sized ahead of time by
 * getSerializedSize. New messages are made through the nested Builder: set or merge values there,
 * then build() copies them into a new SingScore. Many methods first call PatchProxy, and if it
 * returns anything other than the PatchProxyResult.class sentinel, they return that object instead
 * of running their own logic.
 */
package com.zalmevik.ktv.duet.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SingScore extends GeneratedMessageV3 implements SingScoreOrBuilder {
  public static final int SENTENCE_INDEX_FIELD_NUMBER = 1;
  public static final int SENTENCE_SCORE_FIELD_NUMBER = 2;
  public static final long serialVersionUID = 0L;
  public static final SingScore DEFAULT_INSTANCE = new SingScore();
  public static final Parser<SingScore> PARSER = new AbstractParser<SingScore>()
  {
    @Override
    public SingScore
    parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      // Any result other than the PatchProxyResult.class sentinel is returned as it is; only the
      // sentinel lets parsing fall through to the stream constructor. Many methods in this file
      // open with the same check.
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class)
        return (SingScore) result;
      return new SingScore(input, extensionRegistry);
    }
  };
  /**
   * Cache for isInitialized: -1 means unknown, 1 means true and 0 means false; isInitialized
   * itself only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Field 1. A value of 0 is not written to the wire, so an absent field and an explicit 0 read
   * back the same.
   */
  public long sentenceIndex_;
  public long sentenceScore_;

/**
 * Sets both fields to 0. DEFAULT_INSTANCE and the parsing constructor start from this state, so
 * fields missing from the input stay 0.
 */
public SingScore() {
    this.sentenceIndex_ = 0L;
    this.sentenceScore_ = 0L;
  }

/**
 * Values are not taken from the builder here; Builder.buildPartial assigns both longs after this
 * call returns.
 */
private SingScore(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

private SingScore(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read, even though this message declares no
    // extensions.
    if (extensionRegistry == null)
      throw new NullPointerException();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint, 16 is field 2
        // as a varint, and 0 means the input is exhausted. If a field appears more than once in
        // the input, its last value wins.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            this.sentenceIndex_ = input.readInt64();
            break;
          case 16:
            this.sentenceScore_ = input.readInt64();
            break;
          default:
            // Any other tag, including field 1 or 2 sent with another wire type such as 10, is
            // kept in unknownFieldsBuilder so it survives re-serialization. A false return, as for
            // an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so callers such as
      // Builder.mergeFrom can still recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers see one exception type, which also carries
      // the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has its unknown fields set
      // from what was read.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

public static final Descriptors.Descriptor
  getDescriptor()
  {
    return HisenseCommonProto.singScoreDescriptor;
  }

@Override
public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable()
  {
    Object result = PatchProxy.apply(null, this, SingScore.class, "1");
    if (result != PatchProxyResult.class)
      return (GeneratedMessageV3.FieldAccessorTable) result;
    return HisenseCommonProto.singScoreFieldAccessorTable.ensureFieldAccessorsInitialized(SingScore.class, Builder.class);
  }

/**
 * Reads a varint length prefix, then exactly that many bytes, which lets several messages be read
 * one after another from one stream.
 */
public static SingScore
parseDelimitedFrom(InputStream input)
  throws IOException
{
  Object result = PatchProxy.applyOneRefs(input, null, SingScore.class, "14");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
}

public static SingScore
parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
  throws IOException
{
  Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "15");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
}

public static SingScore
parseFrom(CodedInputStream input)
  throws IOException
{
  Object result = PatchProxy.applyOneRefs(input, null, SingScore.class, "16");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseWithIOException(PARSER, input);
}

public static SingScore
parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  throws IOException
{
  Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "17");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
}

/**
 * Parses the whole array as a single message; unlike the delimited variants, no length prefix is
 * expected.
 */
public static SingScore
parseFrom(byte[] data)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyOneRefs(data, null, SingScore.class, "10");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data);
}

public static SingScore
parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "11");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data, extensionRegistry);
}

public static SingScore
parseFrom(InputStream input)
  throws IOException
{
  Object result = PatchProxy.applyOneRefs(input, null, SingScore.class, "12");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseWithIOException(PARSER, input);
}

public static SingScore
parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
  throws IOException
{
  Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SingScore.class, "13");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
}

public static SingScore
parseFrom(ByteString data)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyOneRefs(data, null, SingScore.class, "8");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data);
}

public static SingScore
parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "9");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data, extensionRegistry);
}

public static SingScore
parseFrom(ByteBuffer data)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyOneRefs(data, null, SingScore.class, "6");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data);
}

public static SingScore
parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException
{
  Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingScore.class, "7");
  if (result != PatchProxyResult.class)
    return (SingScore) result;
  return PARSER.parseFrom(data, extensionRegistry);
}

public static Parser<SingScore>
parser()
  {
    return PARSER;
  }

@Override
public boolean equals(Object obj)
  {
    Object result = PatchProxy.applyOneRefs(obj, this, SingScore.class, "4");
    if (result != PatchProxyResult.class)
      return (Boolean) result;
    // The same object is equal without any field comparison; an object that is not a SingScore
    // goes to the inherited comparison.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SingScore)) {
      return super.equals(obj);
    }
    SingScore other = (SingScore) obj;
    boolean bool = true;
    // Both longs and the unknown fields must match, so two messages that differ only in an
    // unparsed extra field are unequal.
    bool = (bool) && (getSentenceIndex() == other.getSentenceIndex());
    bool = (bool) && (getSentenceScore() == other.getSentenceScore());
    bool = (bool) && (this.unknownFields.equals(other.unknownFields));
    return bool;
  }

@Override
public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
    }

@Override
public Parser<SingScore>
getParserForType()
  {
    return PARSER;
  }

@Override
public final UnknownFieldSet
getUnknownFields()
  {
    return this.unknownFields;
  }

@Override
public int getSerializedSize()
  {
    Object result = PatchProxy.apply(null, this, SingScore.class, "3");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    // A memoizedSize of -1 means the size has not been computed yet; the first call stores the
    // sum, and later calls return it without recounting.
    int size = this.memoizedSize;
    if (size != -1)
      return size;
    size = 0;
    // Fields equal to 0 add nothing, matching writeTo. Example: sentenceIndex_ = 5 costs one tag
    // byte plus one varint byte, 2 bytes in total; any negative value takes 10 varint bytes plus
    // the tag, 11 bytes.
    if (this.sentenceIndex_ != 0L)
      size += CodedOutputStream.computeInt64Size(1, this.sentenceIndex_);
    if (this.sentenceScore_ != 0L)
      size += CodedOutputStream.computeInt64Size(2, this.sentenceScore_);
    // Unknown fields kept from parsing are counted as well, because writeTo emits them after the
    // known fields.
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

@Override
public int hashCode()
  {
    Object result = PatchProxy.apply(null, this, SingScore.class, "5");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    // A stored 0 stands for "not computed", so a hash that really works out to 0 is recalculated
    // on every call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    int i = 779;
    // Mixes in the descriptor's hash, then for each field its number (1, then 2) and its hashed
    // long using multipliers 37 and 53, then the unknown fields with 29. Messages that are equal
    // by equals therefore get equal hashes.
    i = 53 * (37 * (i + getDescriptor().hashCode()) + 1) + Internal.hashLong(getSentenceIndex());
    i = 53 * (37 * i + 2) + Internal.hashLong(getSentenceScore());
    i = 29 * i + this.unknownFields.hashCode();
    this.memoizedHashCode = i;
    return i;
  }

@Override
public long
getSentenceIndex()
  {
    return this.sentenceIndex_;
  }

@Override
public long
getSentenceScore()
  {
    return this.sentenceScore_;
  }

public static SingScore getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, SingScore.class, "19");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // Starts from the default instance, so the new builder begins with both fields at 0.
    return DEFAULT_INSTANCE.toBuilder();
  }

public static Builder newBuilder(SingScore prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, SingScore.class, "20");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // Copies the nonzero fields and the unknown fields of prototype into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

@Override
public Builder
toBuilder()
  {
    Object result = PatchProxy.apply(null, this, SingScore.class, "21");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // The default instance has nothing to merge, so a bare builder is returned; any other message
    // is merged in, which copies only its nonzero fields.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

@Override
public Builder
newBuilderForType()
  {
    Object result = PatchProxy.apply(null, this, SingScore.class, "18");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return newBuilder();
  }

@Override
public Builder
newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    Object result = PatchProxy.applyOneRefs(parent, this, SingScore.class, "22");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // The parent is notified of changes when this builder is nested inside another builder.
    return new Builder(parent);
  }

@Override
public SingScore
getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

@Override
public void
writeTo(CodedOutputStream output)
  throws IOException
{
  if (PatchProxy.applyVoidOneRefs(output, this, SingScore.class, "2"))
    return;
  // Fields equal to 0 are skipped, so the bytes written agree with getSerializedSize; output order
  // is field 1, then field 2, then unknown fields.
  if (this.sentenceIndex_ != 0L)
    output.writeInt64(1, this.sentenceIndex_);
  if (this.sentenceScore_ != 0L)
    output.writeInt64(2, this.sentenceScore_);
  this.unknownFields.writeTo(output);
  }

/**
 * Mutable working copy of the two longs. Setters call onChanged, and build or buildPartial turns
 * the current values into a new SingScore.
 */
public static final class Builder extends GeneratedMessageV3.Builder<Builder>
    implements SingScoreOrBuilder {
  public long sentenceIndex_;
  public long sentenceScore_;

  private Builder() {
    maybeForceBuilderInitialization();
  }

  private Builder(GeneratedMessageV3.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  public static final Descriptors.Descriptor
    getDescriptor()
    {
      return HisenseCommonProto.singScoreDescriptor;
    }

  @Override
  public Descriptors.Descriptor
    getDescriptorForType()
    {
      return HisenseCommonProto.singScoreDescriptor;
    }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable()
    {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class)
        return (GeneratedMessageV3.FieldAccessorTable) result;
      return HisenseCommonProto.singScoreFieldAccessorTable.ensureFieldAccessorsInitialized(SingScore.class, Builder.class);
    }

  public final void maybeForceBuilderInitialization() {
    if (PatchProxy.applyVoid(null, this, Builder.class, "2"))
      return;
    // This message has no message-typed fields, so nothing is created even when field builders are
    // forced.
    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      // no message-typed fields need nested builders
    }
  }

  @Override
  public long getSentenceIndex() {
    return this.sentenceIndex_;
  }

  @Override
  public long getSentenceScore() {
    return this.sentenceScore_;
  }

  /**
   * Unlike clearSentenceIndex, this setter consults PatchProxy only when isSupport reports
   * Builder.class; otherwise it stores the value directly.
   */
  public Builder setSentenceIndex(long value) {
    if (PatchProxy.isSupport(Builder.class)) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
      if (result != PatchProxyResult.class)
        return (Builder) result;
    }
    this.sentenceIndex_ = value;
    onChanged();
    return this;
  }

  public Builder clearSentenceIndex() {
    Object result = PatchProxy.apply(null, this, Builder.class, "17");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    this.sentenceIndex_ = 0L;
    onChanged();
    return this;
  }

  public Builder setSentenceScore(long value) {
    if (PatchProxy.isSupport(Builder.class)) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (result != PatchProxyResult.class)
        return (Builder) result;
    }
    this.sentenceScore_ = value;
    onChanged();
    return this;
  }

  public Builder clearSentenceScore() {
    Object result = PatchProxy.apply(null, this, Builder.class, "19");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    this.sentenceScore_ = 0L;
    onChanged();
    return this;
  }

  @Override
  public Builder clear() {
    Object result = PatchProxy.apply(null, this, Builder.class, "3");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // The inherited clear resets the unknown fields, and the two longs are reset to 0 here.
    super.clear();
    this.sentenceIndex_ = 0L;
    this.sentenceScore_ = 0L;
    return this;
  }

  @Override
  public SingScore getDefaultInstanceForType() {
    Object result = PatchProxy.apply(null, this, Builder.class, "4");
    if (result != PatchProxyResult.class)
      return (SingScore) result;
    return SingScore.getDefaultInstance();
  }

  @Override
  public SingScore build() {
    Object result = PatchProxy.apply(null, this, Builder.class, "5");
    if (result != PatchProxyResult.class)
      return (SingScore) result;
    SingScore message = buildPartial();
    // The check can fail only if memoizedIsInitialized holds 0, since isInitialized itself only
    // stores 1.
    if (!message.isInitialized())
      throw AbstractMessage.Builder.newUninitializedMessageException(message);
    return message;
  }

  @Override
  public SingScore buildPartial() {
    Object result = PatchProxy.apply(null, this, Builder.class, "6");
    if (result != PatchProxyResult.class)
      return (SingScore) result;
    // The base constructor takes the builder's unknown fields and the two longs are copied next,
    // so later changes to the builder do not reach the returned message.
    SingScore message = new SingScore(this);
    message.sentenceIndex_ = this.sentenceIndex_;
    message.sentenceScore_ = this.sentenceScore_;
    onBuilt();
    return message;
  }

  @Override
  public Builder clone() {
    Object result = PatchProxy.apply(null, this, Builder.class, "7");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.clone();
  }

  @Override
  public Builder setField(Descriptors.FieldDescriptor field, Object value) {
    Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.setField(field, value);
  }

  @Override
  public Builder clearField(Descriptors.FieldDescriptor field) {
    Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.clearField(field);
  }

  @Override
  public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
    Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.clearOneof(oneof);
  }

  @Override
  public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
    if (PatchProxy.isSupport(Builder.class)) {
      Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
      if (result != PatchProxyResult.class)
        return (Builder) result;
    }
    return super.setRepeatedField(field, index, value);
  }

  @Override
  public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
    Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.addRepeatedField(field, value);
  }

  @Override
  public Builder mergeFrom(Message other) {
    Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // A SingScore goes to the typed merge below; any other message type is merged by the base
    // class through descriptors.
    if (other instanceof SingScore)
      return mergeFrom((SingScore) other);
    super.mergeFrom(other);
    return this;
  }

  public Builder mergeFrom(SingScore other) {
    Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // Merging the default instance would add nothing, so it is skipped.
    if (other == SingScore.getDefaultInstance())
      return this;
    // Only nonzero values overwrite, so a merge cannot reset a field to 0; the clear methods do
    // that. Example: a builder with index 4 merged with a message holding index 0 and score 9 ends
    // with index 4 and score 9.
    if (other.getSentenceIndex() != 0L)
      setSentenceIndex(other.getSentenceIndex());
    if (other.getSentenceScore() != 0L)
      setSentenceScore(other.getSentenceScore());
    // The other message's unknown fields are combined with the builder's own rather than replacing
    // them.
    mergeUnknownFields(other.unknownFields);
    onChanged();
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // The finally block merges whatever was parsed, even after a parse error, where the partial
    // message is taken from the exception. The error is then rethrown, as the underlying
    // IOException if one caused it.
    SingScore parsedMessage = null;
    try {
      parsedMessage = SingScore.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (SingScore) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  @Override
  public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
    Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // Delegates to the proto3 form of the base setter.
    return super.setUnknownFieldsProto3(unknownFields);
  }

  @Override
  public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
    Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return super.mergeUnknownFields(unknownFields);
  }
}
}
