/*
 * Defines a proto3 message holding an int rank and three string fields, together with its Builder,
 * and converts it to and from the protobuf wire format. Parsing goes through PARSER into the
 * private stream constructor, which reads tags until end of input and keeps fields it does not
 * recognize in unknownFields. writeTo and getSerializedSize emit only fields that differ from
 * their defaults. Each string field holds either a String or a ByteString and is converted lazily
 * the first time the other form is asked for, with the result cached back into the field. Most
 * methods first ask PatchProxy for a replacement result and run their own body only when the hook
 * returns the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import java.util.Objects;

/**
 * Field values are set only by the constructors and by Builder.buildPartial. Later writes from the
 * getters only swap a value between its String and ByteString forms without changing its content.
 * The memoized size, hash and init flag are caches.
 */
public final class PopularityBoardEffect extends GeneratedMessageV3 implements PopularityBoardEffectOrBuilder {
  /**
   * Shared empty message built by the no-arg constructor; toBuilder and Builder.mergeFrom compare
   * against it by identity to skip work.
   */
  public static final PopularityBoardEffect DEFAULT_INSTANCE;
  /**
   * Stateless parser whose parsePartialFrom delegates to the private stream constructor; when no
   * hook result intervenes, every static parseFrom and parseDelimitedFrom overload routes through
   * it.
   */
  public static final Parser<PopularityBoardEffect> PARSER;
  /**
   * These numbers match the tags read by the stream constructor: a tag is the field number shifted
   * left three bits plus the wire type, so field 3 as a length-delimited string gives 3*8+2 = 26.
   */
  public static final int BOARD_TIME_KEY_FIELD_NUMBER = 3;
  public static final int EFFECT_IMAGE_URL_FIELD_NUMBER = 4;
  public static final int EFFECT_URL_FIELD_NUMBER = 2;
  public static final int RANK_FIELD_NUMBER = 1;
  public static final long serialVersionUID = 0L;
  /**
   * Each string field holds a String or a ByteString, and either form yields the same value;
   * volatile makes a cached conversion written by one thread visible to others.
   */
  public volatile Object boardTimeKey_;
  public volatile Object effectImageUrl_;
  public volatile Object effectUrl_;
  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized;
  /**
   * Zero is the proto3 default and is never written to the wire, so after a round trip an explicit
   * rank of 0 cannot be told apart from an absent one.
   */
  public int rank_;

  static {
    PopularityBoardEffect popularityBoardEffect = new PopularityBoardEffect();
    DEFAULT_INSTANCE = popularityBoardEffect;
    PARSER = new AbstractParser<PopularityBoardEffect>() {
      @Override
      public PopularityBoardEffect parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // If the hook returns anything other than the PatchProxyResult.class sentinel, that object
        // is used as the parsed message and the stream is not read here.
        Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (PopularityBoardEffect) result;
        }
        // On failure the constructor throws InvalidProtocolBufferException with the partly read
        // message attached, so callers can recover what was parsed before the error.
        return new PopularityBoardEffect(codedInputStream, extensionRegistryLite);
      }
    };
  }

  public static PopularityBoardEffect getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.m0;
  }

  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, PopularityBoardEffect.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Goes through toBuilder on the default instance, which hands back a fresh empty Builder
    // without running a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static PopularityBoardEffect parseDelimitedFrom(InputStream inputStream) throws IOException {
    Object result = PatchProxy.applyOneRefs(inputStream, null, PopularityBoardEffect.class, "20");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from the same stream; returns null if the stream is already at its
    // end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
  }

  public static PopularityBoardEffect parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(byteBuffer, null, PopularityBoardEffect.class, "12");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(byteBuffer);
  }

  public static Parser<PopularityBoardEffect> parser() {
    return PARSER;
  }

  @Override
  public boolean equals(Object object) {
    Object result = PatchProxy.applyOneRefs(object, this, PopularityBoardEffect.class, "10");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The identity check avoids comparing four fields and the unknown-field set when both
    // references are the same object.
    if (object == this) {
      return true;
    }
    if (!(object instanceof PopularityBoardEffect)) {
      // Other message types fall back to the descriptor-based comparison in the superclass, which
      // compares field values rather than the concrete class.
      return super.equals(object);
    }
    PopularityBoardEffect popularityBoardEffect = (PopularityBoardEffect) object;
    // Compares through the String getters, so a message holding a ByteString still matches one
    // holding the equal String. Unknown fields take part, so two messages with the same known
    // fields but different unrecognized data are not equal.
    return ((getRank() == popularityBoardEffect.getRank()) && getEffectUrl().equals(popularityBoardEffect.getEffectUrl())) && getBoardTimeKey().equals(popularityBoardEffect.getBoardTimeKey()) && getEffectImageUrl().equals(popularityBoardEffect.getEffectImageUrl()) && this.unknownFields.equals(popularityBoardEffect.unknownFields);
  }

  @Override
  public String getBoardTimeKey() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // A String is returned as is. A ByteString, as left by getBoardTimeKeyBytes or by a builder's
    // setBoardTimeKeyBytes, is decoded once and the String replaces it in the field.
    Object obj = this.boardTimeKey_;
    if (obj instanceof String) {
      return (String) obj;
    }
    String stringUtf8 = ((ByteString) obj).toStringUtf8();
    this.boardTimeKey_ = stringUtf8;
    return stringUtf8;
  }

  @Override
  public ByteString getBoardTimeKeyBytes() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "5");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    // This is the reverse of getBoardTimeKey: the String is encoded to UTF-8 once and the
    // ByteString is cached, so writeTo and getSerializedSize, which both call this, do not
    // re-encode on later calls.
    Object obj = this.boardTimeKey_;
    if (!(obj instanceof String)) {
      return (ByteString) obj;
    }
    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
    this.boardTimeKey_ = copyFromUtf8;
    return copyFromUtf8;
  }

  @Override
  public String getEffectImageUrl() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Uses the same lazy String caching as getBoardTimeKey, applied to effectImageUrl_.
    Object obj = this.effectImageUrl_;
    if (obj instanceof String) {
      return (String) obj;
    }
    String stringUtf8 = ((ByteString) obj).toStringUtf8();
    this.effectImageUrl_ = stringUtf8;
    return stringUtf8;
  }

  @Override
  public ByteString getEffectImageUrlBytes() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "7");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object obj = this.effectImageUrl_;
    if (!(obj instanceof String)) {
      return (ByteString) obj;
    }
    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
    this.effectImageUrl_ = copyFromUtf8;
    return copyFromUtf8;
  }

  @Override
  public String getEffectUrl() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Uses the same lazy String caching as getBoardTimeKey, applied to effectUrl_.
    Object obj = this.effectUrl_;
    if (obj instanceof String) {
      return (String) obj;
    }
    String stringUtf8 = ((ByteString) obj).toStringUtf8();
    this.effectUrl_ = stringUtf8;
    return stringUtf8;
  }

  @Override
  public ByteString getEffectUrlBytes() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object obj = this.effectUrl_;
    if (!(obj instanceof String)) {
      return (ByteString) obj;
    }
    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
    this.effectUrl_ = copyFromUtf8;
    return copyFromUtf8;
  }

  @Override
  public Parser<PopularityBoardEffect> getParserForType() {
    return PARSER;
  }

  @Override
  public int getRank() {
    return this.rank_;
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize is -1 until the first computation; the message's field contents do not change
    // afterwards, so the cached value stays valid.
    int i = this.memoizedSize;
    if (i != -1) {
      return i;
    }
    // Rank contributes only when non-zero, matching writeTo. For example, rank 5 costs one tag
    // byte plus one varint byte, 2 bytes in all, while a negative int32 is sign-extended and costs
    // 1 + 10 = 11 bytes.
    int size = this.rank_ != 0 ? 0 + CodedOutputStream.computeInt32Size(1, this.rank_) : 0;
    // Emptiness is tested on the byte form, which also caches the ByteString that
    // computeStringSize then measures.
    if (!getEffectUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, this.effectUrl_);
    }
    if (!getBoardTimeKeyBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, this.boardTimeKey_);
    }
    if (!getEffectImageUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, this.effectImageUrl_);
    }
    // Unknown fields kept from parsing are re-emitted by writeTo, so their size counts as well.
    int serializedSize = size + this.unknownFields.getSerializedSize();
    this.memoizedSize = serializedSize;
    return serializedSize;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Zero means not yet computed, so a hash that happens to be 0 is recomputed on every call.
    int i = this.memoizedHashCode;
    if (i != 0) {
      return i;
    }
    // Seeds with 779 plus the descriptor hash, then mixes in each field as (h*37 + fieldNumber)*53
    // + valueHash; the total is multiplied by 29 and added to the unknown fields' hash. For
    // example, with seed h and rank 1, the rank step gives (h*37+1)*53+1. It uses the same values
    // as equals, so equal messages hash alike.
    int hashCode = this.unknownFields.hashCode() + ((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getRank()) * 37) + 2) * 53) + getEffectUrl().hashCode()) * 37) + 3) * 53) + getBoardTimeKey().hashCode()) * 37) + 4) * 53) + getEffectImageUrl().hashCode()) * 29);
    this.memoizedHashCode = hashCode;
    return hashCode;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "1");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.n0.ensureFieldAccessorsInitialized(PopularityBoardEffect.class, Builder.class);
  }

  @Override
  public final boolean isInitialized() {
    // The message has no required fields, so the check has nothing to test and settles on 1 at the
    // first call.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
    if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, PopularityBoardEffect.class, "8")) {
      return;
    }
    // Fields are written in ascending field-number order and only when non-default.
    // getSerializedSize uses the same conditions, so the computed size matches the bytes written.
    int i = this.rank_;
    if (i != 0) {
      codedOutputStream.writeInt32(1, i);
    }
    if (!getEffectUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(codedOutputStream, 2, this.effectUrl_);
    }
    if (!getBoardTimeKeyBytes().isEmpty()) {
      GeneratedMessageV3.writeString(codedOutputStream, 3, this.boardTimeKey_);
    }
    if (!getEffectImageUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(codedOutputStream, 4, this.effectImageUrl_);
    }
    // Fields this class does not know, read during parsing, are written back after the known ones,
    // so they survive a parse and reserialize.
    this.unknownFields.writeTo(codedOutputStream);
  }

  public static Builder newBuilder(PopularityBoardEffect popularityBoardEffect) {
    Object result = PatchProxy.applyOneRefs(popularityBoardEffect, null, PopularityBoardEffect.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Starts from an empty builder and merges the given message, so only its non-default fields
    // and its unknown fields are copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(popularityBoardEffect);
  }

  public static PopularityBoardEffect parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, PopularityBoardEffect.class, "13");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
  }

  /**
   * Used by Builder.buildPartial, which assigns the four fields right after. The superclass
   * constructor takes the builder's unknown fields.
   */
  private PopularityBoardEffect(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }

  public static PopularityBoardEffect parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, PopularityBoardEffect.class, "21");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
  }

  public static PopularityBoardEffect parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(byteString, null, PopularityBoardEffect.class, "14");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(byteString);
  }

  @Override
  public PopularityBoardEffect getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "27");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so it gets a fresh builder; any other message is
    // merged into a new one.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  public static PopularityBoardEffect parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, PopularityBoardEffect.class, "15");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(byteString, extensionRegistryLite);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, PopularityBoardEffect.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }

  /**
   * Sets the proto3 defaults. The stream constructor calls this first, so fields absent from the
   * input keep these values.
   */
  public PopularityBoardEffect() {
    this.memoizedIsInitialized = -1;
    this.rank_ = 0;
    this.effectUrl_ = "";
    this.boardTimeKey_ = "";
    this.effectImageUrl_ = "";
  }

  public static PopularityBoardEffect parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(bytes, null, PopularityBoardEffect.class, "16");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(bytes);
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
    Object result = PatchProxy.applyOneRefs(builderParent, this, PopularityBoardEffect.class, "28");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return new Builder(builderParent);
  }

  public static PopularityBoardEffect parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, PopularityBoardEffect.class, "17");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return PARSER.parseFrom(bytes, extensionRegistryLite);
  }

  public static PopularityBoardEffect parseFrom(InputStream inputStream) throws IOException {
    Object result = PatchProxy.applyOneRefs(inputStream, null, PopularityBoardEffect.class, "18");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
  }

  public static PopularityBoardEffect parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, PopularityBoardEffect.class, "19");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
  }

  /**
   * Reads tag after tag until readTag returns 0 at end of input. A later occurrence of the same
   * field overwrites the earlier one, so for these scalar fields the last value wins.
   */
  private PopularityBoardEffect(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistryLite);
    UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    while (!done) {
      try {
        try {
          int readTag = codedInputStream.readTag();
          if (readTag == 0) {
            done = true;
          } else if (readTag == 8) {
            // Field 1 with wire type 0 (varint): 1*8+0 = 8.
            this.rank_ = codedInputStream.readInt32();
          } else if (readTag == 18) {
            // Field 2 with wire type 2 (length-delimited): 2*8+2 = 18. The read rejects invalid
            // UTF-8 with InvalidProtocolBufferException, and tags 26 and 34 below follow the same
            // rule for fields 3 and 4.
            this.effectUrl_ = codedInputStream.readStringRequireUtf8();
          } else if (readTag == 26) {
            this.boardTimeKey_ = codedInputStream.readStringRequireUtf8();
          } else if (readTag == 34) {
            this.effectImageUrl_ = codedInputStream.readStringRequireUtf8();
          } else if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
            // parseUnknownFieldProto3 stores any other field in the unknown-field builder and
            // returns false when the tag ends the message, which stops the loop.
            done = true;
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches this half-filled message so callers can read what was parsed before the
          // error.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Plain I/O failures are wrapped, so every failure out of here is an
          // InvalidProtocolBufferException carrying the partial message.
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
      } catch (Throwable t) {
        // Even on failure, the unknown fields gathered so far are attached before rethrowing, so
        // the unfinished message carries them too.
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
        throw t;
      }
    }
    // Normal completion freezes the collected unknown fields into the message.
    this.unknownFields = newBuilder.build();
    makeExtensionsImmutable();
  }

  public static PopularityBoardEffect parseFrom(CodedInputStream codedInputStream) throws IOException {
    Object result = PatchProxy.applyOneRefs(codedInputStream, null, PopularityBoardEffect.class, "22");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
  }

  public static PopularityBoardEffect parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, PopularityBoardEffect.class, "23");
    if (result != PatchProxyResult.class) {
      return (PopularityBoardEffect) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
  }

  /**
   * Mutable counterpart holding the same four fields. Setters validate their input and call
   * onChanged, and buildPartial copies the current values into a new message without resetting the
   * builder.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PopularityBoardEffectOrBuilder {
    public Object boardTimeKey_;
    public Object effectImageUrl_;
    public Object effectUrl_;
    public int rank_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.m0;
    }

    public Builder clearBoardTimeKey() {
      Object result = PatchProxy.apply(null, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Resets to the default instance's value, which is the empty string set by the no-arg
      // constructor.
      this.boardTimeKey_ = PopularityBoardEffect.getDefaultInstance().getBoardTimeKey();
      onChanged();
      return this;
    }

    public Builder clearEffectImageUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      this.effectImageUrl_ = PopularityBoardEffect.getDefaultInstance().getEffectImageUrl();
      onChanged();
      return this;
    }

    public Builder clearEffectUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      this.effectUrl_ = PopularityBoardEffect.getDefaultInstance().getEffectUrl();
      onChanged();
      return this;
    }

    public Builder clearRank() {
      Object result = PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      this.rank_ = 0;
      onChanged();
      return this;
    }

    @Override
    public String getBoardTimeKey() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Same String/ByteString caching as in the message class, applied to the builder's own
      // field.
      Object obj = this.boardTimeKey_;
      if (obj instanceof String) {
        return (String) obj;
      }
      String stringUtf8 = ((ByteString) obj).toStringUtf8();
      this.boardTimeKey_ = stringUtf8;
      return stringUtf8;
    }

    @Override
    public ByteString getBoardTimeKeyBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object obj = this.boardTimeKey_;
      if (!(obj instanceof String)) {
        return (ByteString) obj;
      }
      ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
      this.boardTimeKey_ = copyFromUtf8;
      return copyFromUtf8;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.m0;
    }

    @Override
    public String getEffectImageUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object obj = this.effectImageUrl_;
      if (obj instanceof String) {
        return (String) obj;
      }
      String stringUtf8 = ((ByteString) obj).toStringUtf8();
      this.effectImageUrl_ = stringUtf8;
      return stringUtf8;
    }

    @Override
    public ByteString getEffectImageUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object obj = this.effectImageUrl_;
      if (!(obj instanceof String)) {
        return (ByteString) obj;
      }
      ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
      this.effectImageUrl_ = copyFromUtf8;
      return copyFromUtf8;
    }

    @Override
    public String getEffectUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object obj = this.effectUrl_;
      if (obj instanceof String) {
        return (String) obj;
      }
      String stringUtf8 = ((ByteString) obj).toStringUtf8();
      this.effectUrl_ = stringUtf8;
      return stringUtf8;
    }

    @Override
    public ByteString getEffectUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object obj = this.effectUrl_;
      if (!(obj instanceof String)) {
        return (ByteString) obj;
      }
      ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
      this.effectUrl_ = copyFromUtf8;
      return copyFromUtf8;
    }

    @Override
    public int getRank() {
      return this.rank_;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.n0.ensureFieldAccessorsInitialized(PopularityBoardEffect.class, Builder.class);
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    public Builder setBoardTimeKey(String str) {
      Object result = PatchProxy.applyOneRefs(str, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected with NullPointerException; to reset the field, use clearBoardTimeKey
      // instead.
      Objects.requireNonNull(str);
      this.boardTimeKey_ = str;
      onChanged();
      return this;
    }

    public Builder setBoardTimeKeyBytes(ByteString byteString) {
      Object result = PatchProxy.applyOneRefs(byteString, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(byteString);
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, so the getter
      // can always decode what is stored.
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.boardTimeKey_ = byteString;
      onChanged();
      return this;
    }

    public Builder setEffectImageUrl(String str) {
      Object result = PatchProxy.applyOneRefs(str, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(str);
      this.effectImageUrl_ = str;
      onChanged();
      return this;
    }

    public Builder setEffectImageUrlBytes(ByteString byteString) {
      Object result = PatchProxy.applyOneRefs(byteString, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(byteString);
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.effectImageUrl_ = byteString;
      onChanged();
      return this;
    }

    public Builder setEffectUrl(String str) {
      Object result = PatchProxy.applyOneRefs(str, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(str);
      this.effectUrl_ = str;
      onChanged();
      return this;
    }

    public Builder setEffectUrlBytes(ByteString byteString) {
      Object result = PatchProxy.applyOneRefs(byteString, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(byteString);
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.effectUrl_ = byteString;
      onChanged();
      return this;
    }

    public Builder setRank(int i) {
      // isSupport is checked before the int is boxed, so the boxed call into the hook happens only
      // when isSupport reports the class supported.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      this.rank_ = i;
      onChanged();
      return this;
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
      Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public PopularityBoardEffect build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (PopularityBoardEffect) result;
      }
      // With no required fields, the isInitialized check passes for messages built here, and the
      // partial message is returned as the result.
      PopularityBoardEffect buildPartial = buildPartial();
      if (buildPartial.isInitialized()) {
        return buildPartial;
      }
      throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public PopularityBoardEffect buildPartial() {
      Object result = PatchProxy.apply(null, this, Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (PopularityBoardEffect) result;
      }
      // The private constructor takes the builder's unknown fields. The String or ByteString
      // references are then shared, and because both types are immutable, later builder changes
      // replace references rather than alter the built message.
      PopularityBoardEffect popularityBoardEffect = new PopularityBoardEffect(this);
      popularityBoardEffect.rank_ = this.rank_;
      popularityBoardEffect.effectUrl_ = this.effectUrl_;
      popularityBoardEffect.boardTimeKey_ = this.boardTimeKey_;
      popularityBoardEffect.effectImageUrl_ = this.effectImageUrl_;
      onBuilt();
      return popularityBoardEffect;
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
      Object result = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(fieldDescriptor);
    }

    @Override
    public PopularityBoardEffect getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (PopularityBoardEffect) result;
      }
      return PopularityBoardEffect.getDefaultInstance();
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
      Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(fieldDescriptor, obj);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(fieldDescriptor, i, obj);
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
      Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFieldSet);
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
      Object result = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneofDescriptor);
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
      Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear resets the unknown fields, and the four fields are then reset to their proto3
      // defaults.
      super.clear();
      this.rank_ = 0;
      this.effectUrl_ = "";
      this.boardTimeKey_ = "";
      this.effectImageUrl_ = "";
      return this;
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
    public Builder mergeFrom(Message message) {
      Object result = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A message of this exact type takes the typed merge below; any other Message goes through
      // the reflective superclass merge, which matches fields by descriptor.
      if (message instanceof PopularityBoardEffect) {
        return mergeFrom((PopularityBoardEffect) message);
      }
      super.mergeFrom(message);
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Sets the empty-string defaults; rank starts at Java's default of 0.
     */
    private Builder() {
      this.effectUrl_ = "";
      this.boardTimeKey_ = "";
      this.effectImageUrl_ = "";
      maybeForceBuilderInitialization();
    }

    public Builder mergeFrom(PopularityBoardEffect popularityBoardEffect) {
      Object result = PatchProxy.applyOneRefs(popularityBoardEffect, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance changes nothing, and this is detected by identity.
      if (popularityBoardEffect == PopularityBoardEffect.getDefaultInstance()) {
        return this;
      }
      // A proto3 merge copies only non-default values, so merging a message whose rank is 0 or
      // whose strings are empty never clears what this builder already holds. For example, a
      // builder with rank 3 merged with a rank-0 message keeps 3.
      if (popularityBoardEffect.getRank() != 0) {
        setRank(popularityBoardEffect.getRank());
      }
      // The stored object is copied as is, String or ByteString, so no conversion happens; the
      // getter call serves only the emptiness test.
      if (!popularityBoardEffect.getEffectUrl().isEmpty()) {
        this.effectUrl_ = popularityBoardEffect.effectUrl_;
        onChanged();
      }
      if (!popularityBoardEffect.getBoardTimeKey().isEmpty()) {
        this.boardTimeKey_ = popularityBoardEffect.boardTimeKey_;
        onChanged();
      }
      if (!popularityBoardEffect.getEffectImageUrl().isEmpty()) {
        this.effectImageUrl_ = popularityBoardEffect.effectImageUrl_;
        onChanged();
      }
      // Unknown fields from the source are merged with those already in the builder rather than
      // replacing them.
      mergeUnknownFields(popularityBoardEffect.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
      Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Holds the partial message recovered from a parse failure so it can be merged before the
      // exception propagates.
      PopularityBoardEffect popularityBoardEffect = null;
      try {
        try {
          // Parses a whole separate message and then merges it in, so fields already in the
          // builder survive unless the input sets them to non-default values.
          PopularityBoardEffect parsed = (PopularityBoardEffect) PopularityBoardEffect.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
          if (parsed != null) {
            mergeFrom(parsed);
          }
          return this;
        } catch (InvalidProtocolBufferException e) {
          popularityBoardEffect = (PopularityBoardEffect) e.getUnfinishedMessage();
          // unwrapIOException hands back the original IOException when the parse failure was
          // caused by one.
          throw e.unwrapIOException();
        }
      } catch (Throwable t) {
        // Merging the partial result first leaves the builder holding every non-default field read
        // before the error.
        if (popularityBoardEffect != null) {
          mergeFrom(popularityBoardEffect);
        }
        throw t;
      }
    }

    /**
     * Builder nested under a parent builder; the parent is passed to the superclass so that
     * onChanged notifies it of changes.
     */
    private Builder(GeneratedMessageV3.BuilderParent builderParent) {
      super(builderParent);
      this.effectUrl_ = "";
      this.boardTimeKey_ = "";
      this.effectImageUrl_ = "";
      maybeForceBuilderInitialization();
    }
  }
}
