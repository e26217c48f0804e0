/*
 * Holds one emoji-guess question as an immutable protobuf message with four proto3 fields: an
 * emoji picture URL, an answer and candidate words (all strings), plus an int32 answer length.
 * Bytes come in through PARSER, whose stream constructor reads tags until the input ends, and go
 * out through writeTo, which writes the non-default fields in field-number order and then any
 * unknown fields kept from parsing. Each string field holds either a String or a UTF-8 ByteString,
 * and a getter swaps it to whichever form that getter returns. The nested Builder keeps its own
 * mutable copies of the four fields, and buildPartial copies them into a fresh message. Almost
 * every method first asks PatchProxy for a result and runs its own body only when it gets back the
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * After construction, the only changes to an instance are the lazy String/ByteString swaps in the
 * getters and the memoized initialized flag, size and hash.
 */
public final class GuessSongGameEmojiQuestionInfo extends GeneratedMessageV3 implements GuessSongGameEmojiQuestionInfoOrBuilder {
  /**
   * These are the wire field numbers. hashCode mixes the constants in, while writeTo and
   * getSerializedSize use the same numbers written as literals 1 to 4, so a renumbering has to
   * change both places.
   */
  public static final int ANSWER_FIELD_NUMBER = 2;

  public static final int ANSWER_LENGTH_FIELD_NUMBER = 4;

  public static final int CANDIDATE_WORDS_FIELD_NUMBER = 3;

  public static final int EMOJI_PIC_URL_FIELD_NUMBER = 1;

  public static final long serialVersionUID = 0L;

  /**
   * Shared message with every field at its default (empty strings and zero answer length).
   * newBuilder starts from it, and Builder.mergeFrom returns early when given it.
   */
  public static final GuessSongGameEmojiQuestionInfo DEFAULT_INSTANCE = new GuessSongGameEmojiQuestionInfo();

  /**
   * Parses by running the private stream constructor. A failed parse therefore raises
   * InvalidProtocolBufferException carrying the partly filled message.
   */
  public static final Parser<GuessSongGameEmojiQuestionInfo> PARSER = new AbstractParser<GuessSongGameEmojiQuestionInfo>() {
    @Override
    public GuessSongGameEmojiQuestionInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // PatchProxy hook: any result other than the PatchProxyResult.class sentinel is returned
      // instead of a freshly parsed message. The methods below follow the same pattern.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GuessSongGameEmojiQuestionInfo) proxyResult;
      }
      return new GuessSongGameEmojiQuestionInfo(input, extensionRegistry);
    }
  };

  /**
   * Cache for isInitialized. -1 means not yet checked and 1 means initialized.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Holds a String or a ByteString. It is volatile so that a swap stored by a getter on one thread
   * is visible to other threads reading the same instance.
   */
  public volatile Object emojiPicUrl_;

  public volatile Object answer_;

  public volatile Object candidateWords_;

  /**
   * Written as a varint under field number 4. Zero is the proto3 default and is never written.
   */
  public int answerLength_;

  public static GuessSongGameEmojiQuestionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.guessSongGameEmojiQuestionInfoDescriptor;
  }

  public static Parser<GuessSongGameEmojiQuestionInfo> parser() {
    return PARSER;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Returns the reflection table that links descriptor fields to this class and its Builder.
    // ensureFieldAccessorsInitialized fills it in on first use.
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.guessSongGameEmojiQuestionInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GuessSongGameEmojiQuestionInfo.class, GuessSongGameEmojiQuestionInfo.Builder.class);
  }

  @Override
  public String getEmojiPicUrl() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Lazy decode: a ByteString from the wire or from a bytes setter is decoded to a String once
    // and stored back. Later calls take the instanceof String branch and return the cached value.
    Object ref = emojiPicUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      emojiPicUrl_ = s;
      return s;
    }
  }

  @Override
  public ByteString getEmojiPicUrlBytes() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Inverse of getEmojiPicUrl: a String is encoded to UTF-8 once and the ByteString is cached.
    // writeTo and getSerializedSize then reuse that same ByteString.
    Object ref = emojiPicUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      emojiPicUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getAnswer() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Same lazy decode as getEmojiPicUrl with the branches in the other order. The result is the
    // same for either stored form.
    Object ref = answer_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      answer_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public ByteString getAnswerBytes() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Encodes a cached String to UTF-8 once and stores the bytes back. getSerializedSize and
    // writeTo call this before reading answer_.
    Object ref = answer_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      answer_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getCandidateWords() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Decodes and caches the candidate words the same way as the other string getters.
    Object ref = candidateWords_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      candidateWords_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  /**
   * Used by Builder.buildPartial. That method assigns all four fields immediately after this
   * constructor returns.
   */
  private GuessSongGameEmojiQuestionInfo(
      GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  @Override
  public ByteString getCandidateWordsBytes() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Caches the UTF-8 form for serialization, as the other Bytes getters do.
    Object ref = candidateWords_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      candidateWords_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Sets every field to its proto3 default. DEFAULT_INSTANCE and the parsing constructor both
   * start from here.
   */
  public GuessSongGameEmojiQuestionInfo() {
    emojiPicUrl_ = "";
    answer_ = "";
    candidateWords_ = "";
    answerLength_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads one message from the stream. A tag is field number times 8 plus wire type: 10 is field 1
   * length-delimited (1*8+2), 18 is field 2, 26 is field 3, and 32 is field 4 as a varint (4*8+0).
   */
  private GuessSongGameEmojiQuestionInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first means that fields missing from the input keep their empty strings and
    // zero.
    this();
    // A null registry is rejected up front, even though none of the known fields uses it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag not matched below, so that such fields survive a parse followed by
    // writeTo.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Stores the unmatched field. A false return, such as for an end-group tag, stops
            // parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Input that is not valid UTF-8 is rejected with InvalidProtocolBufferException. If
            // field 1 appears twice, the later value replaces the earlier one.
            String s = input.readStringRequireUtf8();

            emojiPicUrl_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            answer_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            candidateWords_ = s;
            break;
          }
          case 32: {

            // A negative int32 takes ten bytes on the wire and reads back as the same int.
            answerLength_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so that callers such as Builder.mergeFrom can still
      // merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message attached to an exception also
      // carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public int getAnswerLength() {
    return answerLength_;
  }

  @Override
  public final boolean isInitialized() {
    // The message has no required fields, so the first call records 1 and returns true. Later
    // calls return the cached answer.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // If the hook returns true, it has handled the write and nothing more is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, GuessSongGameEmojiQuestionInfo.class, "8")) {
      return;
    }
    // Proto3 skips defaults, so an empty string is not written. Calling the Bytes getter first
    // also caches the UTF-8 form that writeString then reads from emojiPicUrl_.
    if (!getEmojiPicUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, emojiPicUrl_);
    }
    if (!getAnswerBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, answer_);
    }
    if (!getCandidateWordsBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, candidateWords_);
    }
    // Zero is skipped as the default. Any other value, negative included, is written.
    if (answerLength_ != 0) {
      output.writeInt32(4, answerLength_);
    }
    // Unknown fields from parsing are written last, after fields 1 to 4.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // -1 means the size has not been computed yet. The message's content does not change
    // afterwards, so the cached size stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    // Must apply the same skip rules as writeTo so that the size matches the bytes written.
    // Example: answer "ab" costs 1 tag + 1 length + 2 = 4 bytes and answerLength 5 costs 1 tag + 1
    // value = 2, which gives 6 in total.
    size = 0;
    if (!getEmojiPicUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, emojiPicUrl_);
    }
    if (!getAnswerBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, answer_);
    }
    if (!getCandidateWordsBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, candidateWords_);
    }
    if (answerLength_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, answerLength_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, GuessSongGameEmojiQuestionInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // The same reference is equal without any field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GuessSongGameEmojiQuestionInfo)) {
      // A different message type is compared by the superclass instead.
      return super.equals(obj);
    }
    GuessSongGameEmojiQuestionInfo other = (GuessSongGameEmojiQuestionInfo) obj;

    boolean result = true;
    // Compares decoded strings, so a field stored as a ByteString equals one stored as a String
    // with the same text.
    result = result && getEmojiPicUrl()
        .equals(other.getEmojiPicUrl());
    result = result && getAnswer()
        .equals(other.getAnswer());
    result = result && getCandidateWords()
        .equals(other.getCandidateWords());
    result = result && (getAnswerLength()
        == other.getAnswerLength());
    // Unknown fields take part too, so two messages with equal known fields can still be unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A stored value of 0 means the hash has not been computed yet.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each step multiplies the running hash by a prime and adds the next part: 19 before the
    // descriptor, 37 before each field number, 53 before each field value and 29 before the
    // unknown fields. Overflow wraps as Java int arithmetic does, and it hashes the same values
    // that equals compares.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + EMOJI_PIC_URL_FIELD_NUMBER;
    hash = (53 * hash) + getEmojiPicUrl().hashCode();
    hash = (37 * hash) + ANSWER_FIELD_NUMBER;
    hash = (53 * hash) + getAnswer().hashCode();
    hash = (37 * hash) + CANDIDATE_WORDS_FIELD_NUMBER;
    hash = (53 * hash) + getCandidateWords().hashCode();
    hash = (37 * hash) + ANSWER_LENGTH_FIELD_NUMBER;
    hash = (53 * hash) + getAnswerLength();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GuessSongGameEmojiQuestionInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongGameEmojiQuestionInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    // Every parseFrom overload runs its hook and then passes the input to PARSER, which fills a
    // new message through the stream constructor.
    return PARSER.parseFrom(data);
  }

  public static GuessSongGameEmojiQuestionInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static GuessSongGameEmojiQuestionInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongGameEmojiQuestionInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static GuessSongGameEmojiQuestionInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, GuessSongGameEmojiQuestionInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongGameEmojiQuestionInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    // parseWithIOException lets an IOException from the stream itself propagate as that
    // IOException instead of wrapping it.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static GuessSongGameEmojiQuestionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongGameEmojiQuestionInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read in turn from one stream. It returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static GuessSongGameEmojiQuestionInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, GuessSongGameEmojiQuestionInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameEmojiQuestionInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameEmojiQuestionInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (GuessSongGameEmojiQuestionInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, GuessSongGameEmojiQuestionInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Goes through toBuilder on the default instance, which yields an empty Builder without any
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GuessSongGameEmojiQuestionInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, GuessSongGameEmojiQuestionInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies each non-default field of prototype into a fresh Builder, following the rules of
    // Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so a plain Builder is enough. Any other instance
    // is copied through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, GuessSongGameEmojiQuestionInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A Builder created with a parent reports its edits to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public Parser<GuessSongGameEmojiQuestionInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public GuessSongGameEmojiQuestionInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Mutable counterpart of the message. Its four fields start at the same defaults, setters change
   * them, and build or buildPartial copies them into a new immutable message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      GuessSongGameEmojiQuestionInfoOrBuilder {

      /**
       * There are no required fields, so a Builder always counts as ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * <code>string emoji_pic_url = 1;</code>
       * @return The emojiPicUrl.
       */
      @Override
      public String getEmojiPicUrl() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (String) proxyResult;
        }
        // Same lazy String/ByteString swap as the message getter, applied to the Builder's own
        // field.
        Object ref = emojiPicUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          emojiPicUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string emoji_pic_url = 1;</code>
       * @return The bytes for emojiPicUrl.
       */
      @Override
      public ByteString
          getEmojiPicUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "17");
        if (proxyResult != PatchProxyResult.class) {
          return (ByteString) proxyResult;
        }
        Object ref = emojiPicUrl_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          emojiPicUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string emoji_pic_url = 1;</code>
       * @param value The emojiPicUrl to set.
       * @return This builder for chaining.
       */
      public Builder setEmojiPicUrl(
          String value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "18");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Null is refused. An empty string is accepted and is simply not written on serialization.
        if (value == null) { throw new NullPointerException(); }

        emojiPicUrl_ = value;
        // onChanged tells the parent builder, if there is one, that this Builder was edited.
        onChanged();
        return this;
      }
      /**
       * <code>string emoji_pic_url = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEmojiPicUrl() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "19");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        // Resets the field to the default instance's value, the empty string.
        emojiPicUrl_ = getDefaultInstance().getEmojiPicUrl();
        onChanged();
        return this;
      }
      /**
       * <code>string emoji_pic_url = 1;</code>
       * @param value The bytes for emojiPicUrl to set.
       * @return This builder for chaining.
       */
      public Builder setEmojiPicUrlBytes(
          ByteString value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (value == null) { throw new NullPointerException(); }
        // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
        // UTF-8. Later decoding by getEmojiPicUrl therefore always starts from valid UTF-8.
        checkByteStringIsUtf8(value);

        emojiPicUrl_ = value;
        onChanged();
        return this;
      }

      /**
       * Holds a String from setEmojiPicUrl or a ByteString from setEmojiPicUrlBytes until a getter
       * converts it.
       */
      public Object emojiPicUrl_ = "";

      /**
       * <pre>
       *正确答案
       * </pre>
       *
       * <code>string answer = 2;</code>
       * @return The answer.
       */
      @Override
      public String getAnswer() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (String) proxyResult;
        }
        Object ref = answer_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          answer_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       *正确答案
       * </pre>
       *
       * <code>string answer = 2;</code>
       * @return The bytes for answer.
       */
      @Override
      public ByteString
          getAnswerBytes() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (ByteString) proxyResult;
        }
        Object ref = answer_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          answer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       *正确答案
       * </pre>
       *
       * <code>string answer = 2;</code>
       * @param value The answer to set.
       * @return This builder for chaining.
       */
      public Builder setAnswer(
          String value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (value == null) { throw new NullPointerException(); }

        // Stored as given. Encoding to bytes waits until getAnswerBytes or serialization of the
        // built message needs it.
        answer_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *正确答案
       * </pre>
       *
       * <code>string answer = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAnswer() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        answer_ = getDefaultInstance().getAnswer();
        onChanged();
        return this;
      }
      /**
       * <pre>
       *正确答案
       * </pre>
       *
       * <code>string answer = 2;</code>
       * @param value The bytes for answer to set.
       * @return This builder for chaining.
       */
      public Builder setAnswerBytes(
          ByteString value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);

        // Stored as the validated ByteString. getAnswer decodes and caches it on first read.
        answer_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the empty string, matching the message default.
       */
      public Object answer_ = "";

      /**
       * <pre>
       *候选词
       * </pre>
       *
       * <code>string candidate_words = 3;</code>
       * @return The candidateWords.
       */
      @Override
      public String getCandidateWords() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (String) proxyResult;
        }
        Object ref = candidateWords_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          candidateWords_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       *候选词
       * </pre>
       *
       * <code>string candidate_words = 3;</code>
       * @return The bytes for candidateWords.
       */
      @Override
      public ByteString
          getCandidateWordsBytes() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (ByteString) proxyResult;
        }
        Object ref = candidateWords_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          candidateWords_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       *候选词
       * </pre>
       *
       * <code>string candidate_words = 3;</code>
       * @param value The candidateWords to set.
       * @return This builder for chaining.
       */
      public Builder setCandidateWords(
          String value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (value == null) { throw new NullPointerException(); }

        // Stored as given, with encoding deferred as for the other string setters.
        candidateWords_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *候选词
       * </pre>
       *
       * <code>string candidate_words = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearCandidateWords() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "29");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        candidateWords_ = getDefaultInstance().getCandidateWords();
        onChanged();
        return this;
      }
      /**
       * <pre>
       *候选词
       * </pre>
       *
       * <code>string candidate_words = 3;</code>
       * @param value The bytes for candidateWords to set.
       * @return This builder for chaining.
       */
      public Builder setCandidateWordsBytes(
          ByteString value) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);

        candidateWords_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the empty string, matching the message default.
       */
      public Object candidateWords_ = "";

      /**
       * <pre>
       *正确答案长度
       * </pre>
       *
       * <code>int32 answer_length = 4;</code>
       * @return The answerLength.
       */
      @Override
      public int getAnswerLength() {
        return answerLength_;
      }
      /**
       * <pre>
       *正确答案长度
       * </pre>
       *
       * <code>int32 answer_length = 4;</code>
       * @param value The answerLength to set.
       * @return This builder for chaining.
       */
      public Builder setAnswerLength(int value) {
        // The hook is consulted only when PatchProxy.isSupport reports this class as supported.
        // Otherwise the setter body runs directly.
        if (PatchProxy.isSupport(GuessSongGameEmojiQuestionInfo.Builder.class)) {
          Object proxyResult = PatchProxy.applyOneRefs(value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "31");
          if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
          }
        }

        // Any int is accepted, including zero and negatives. Only a non-zero value is written or
        // copied by mergeFrom.
        answerLength_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *正确答案长度
       * </pre>
       *
       * <code>int32 answer_length = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAnswerLength() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }

        // 0 is the default, so after this call the field is left out of the serialized bytes.
        answerLength_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, the proto3 default.
       */
      public int answerLength_;
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, GuessSongGameEmojiQuestionInfo.Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Replaces the Builder's unknown-field set using the proto3 variant of the superclass
        // setter.
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, GuessSongGameEmojiQuestionInfo.Builder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Merges the given set into the existing unknown fields instead of replacing them.
        return super.mergeUnknownFields(unknownFields);
      }

      public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.guessSongGameEmojiQuestionInfoDescriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.guessSongGameEmojiQuestionInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GuessSongGameEmojiQuestionInfo.class, GuessSongGameEmojiQuestionInfo.Builder.class);
      }

      private Builder() {
        // Both constructors end here. One Builder is made by toBuilder and newBuilder, the other
        // by newBuilderForType(parent).
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public final void maybeForceBuilderInitialization() {
        if (PatchProxy.applyVoid(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "2")) {
          return;
        }
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Builder clear() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "3");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // super.clear resets the unknown fields and notifies the parent. The four fields are then
        // set back to their defaults.
        super.clear();
        emojiPicUrl_ = "";

        answer_ = "";

        candidateWords_ = "";

        answerLength_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HisenseKlinkMsgProto.guessSongGameEmojiQuestionInfoDescriptor;
      }

      @Override
      public GuessSongGameEmojiQuestionInfo getDefaultInstanceForType() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "4");
        if (proxyResult != PatchProxyResult.class) {
          return (GuessSongGameEmojiQuestionInfo) proxyResult;
        }
        return GuessSongGameEmojiQuestionInfo.getDefaultInstance();
      }

      @Override
      public GuessSongGameEmojiQuestionInfo build() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "5");
        if (proxyResult != PatchProxyResult.class) {
          return (GuessSongGameEmojiQuestionInfo) proxyResult;
        }
        // Builds first and checks afterwards. isInitialized returns true for a freshly built
        // message of this type, so the exception branch is not reached from this Builder's state.
        GuessSongGameEmojiQuestionInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GuessSongGameEmojiQuestionInfo buildPartial() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "6");
        if (proxyResult != PatchProxyResult.class) {
          return (GuessSongGameEmojiQuestionInfo) proxyResult;
        }
        // Copies the field references, not the content. Strings and ByteStrings are immutable, so
        // later setter calls on the Builder do not change the built message.
        GuessSongGameEmojiQuestionInfo result = new GuessSongGameEmojiQuestionInfo(this);
        result.emojiPicUrl_ = emojiPicUrl_;
        result.answer_ = answer_;
        result.candidateWords_ = candidateWords_;
        result.answerLength_ = answerLength_;
        // onBuilt marks the Builder as clean toward its parent, if it has one.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        Object proxyResult = PatchProxy.apply(null, this, GuessSongGameEmojiQuestionInfo.Builder.class, "7");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // The superclass clone builds a partial message and merges it into a new Builder. The copy
        // therefore follows the same merge rules.
        return super.clone();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "8");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Reflection setters defer to the accessor table from internalGetFieldAccessorTable, so
        // they reach the same fields as the typed setters.
        return super.setField(field, value);
      }

      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        Object proxyResult = PatchProxy.applyOneRefs(field, this, GuessSongGameEmojiQuestionInfo.Builder.class, "9");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.clearField(field);
      }

      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        Object proxyResult = PatchProxy.applyOneRefs(oneof, this, GuessSongGameEmojiQuestionInfo.Builder.class, "10");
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
        if (PatchProxy.isSupport(GuessSongGameEmojiQuestionInfo.Builder.class)) {
          Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this,
              GuessSongGameEmojiQuestionInfo.Builder.class, "11");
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
        Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, GuessSongGameEmojiQuestionInfo.Builder.class, "12");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(Message other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, GuessSongGameEmojiQuestionInfo.Builder.class, "13");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // A message of this exact type takes the typed path below. Any other Message is merged by
        // the superclass through reflection.
        if (other instanceof GuessSongGameEmojiQuestionInfo) {
          return mergeFrom((GuessSongGameEmojiQuestionInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GuessSongGameEmojiQuestionInfo other) {
        Object proxyResult = PatchProxy.applyOneRefs(other, this, GuessSongGameEmojiQuestionInfo.Builder.class, "14");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Merging the default instance would change nothing, so the method returns at once.
        if (other == GuessSongGameEmojiQuestionInfo.getDefaultInstance()) return this;
        // Only non-default values overwrite. If this Builder holds answer "x" and other holds "",
        // the answer stays "x", so an empty string in other can never clear a field here.
        if (!other.getEmojiPicUrl().isEmpty()) {
          // Takes other's stored form, String or ByteString, without converting it.
          emojiPicUrl_ = other.emojiPicUrl_;
          onChanged();
        }
        if (!other.getAnswer().isEmpty()) {
          answer_ = other.answer_;
          onChanged();
        }
        if (!other.getCandidateWords().isEmpty()) {
          candidateWords_ = other.candidateWords_;
          onChanged();
        }
        if (other.getAnswerLength() != 0) {
          // Goes through setAnswerLength, so that setter's PatchProxy hook also applies here.
          setAnswerLength(other.getAnswerLength());
        }
        // Unknown fields are merged, not replaced. onChanged then runs once more, whether or not
        // any field was copied.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, GuessSongGameEmojiQuestionInfo.Builder.class, "15");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
        // Starts as null so that the finally block merges only when a message was produced.
        GuessSongGameEmojiQuestionInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partly read message. The finally block merges it before the exception
          // leaves, so the Builder ends up with every field read before the failure.
          parsedMessage = (GuessSongGameEmojiQuestionInfo) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the failure came from the
          // stream rather than from malformed data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Merging through the typed mergeFrom means that empty strings and zero read from the
            // wire do not clear values already in the Builder.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
  }
}
